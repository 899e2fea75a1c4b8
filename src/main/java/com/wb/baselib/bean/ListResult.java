/*
 * Wrapper whose data is the list itself; getCode returns the same status as getStatus, and getList
 * the same list as getData.
 */
package com.wb.baselib.bean;

import java.util.List;

/**
 * data 为列表的返回 {status, msg, data: [...]}
 */
public class ListResult<T> {
    private int status;
    private String msg;
    private List<T> data;

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }

    public List<T> getList() {
        return data;
    }
}
