/*
 * One page of orders: total is the overall order count, and data holds the orders on this page.
 */
package com.soldetec.www.moduel_order.bean;

import java.util.List;

/**
 * 订单列表的一页: 订单总数和本页订单
 */
public class OrderBean {
    private int total;
    private List<OrderData> data;

    public int getTotal() {
        return total;
    }

    public List<OrderData> getData() {
        return data;
    }
}
