/*
 * Seller identified by id alone: equals and hashCode ignore name, so two sellers with the same id
 * but different names count as one in sets and maps.
 */
package com.wb.baselib.bean;

/**
 * 销售人员
 */
public class SellerBean {
    private int id;
    private String name;

    public SellerBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SellerBean && ((SellerBean) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
