/*
 * Wrapper whose data object holds a list; getList returns null, not an empty list, when data is
 * absent.
 */
package com.wb.baselib.bean;

import java.util.List;

/**
 * data 中带列表的返回 {status, msg, data: {list: [...]}}
 */
public class InfoResult<T> {
    private int status;
    private String msg;
    private Info<T> data;

    public List<T> getList() {
        return data == null ? null : data.list;
    }

    public static class Info<T> {
        private List<T> list;
    }
}
