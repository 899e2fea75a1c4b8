/*
 * Paged wrapper; getList unwraps data.list and returns null, not an empty list, when data is
 * absent.
 */
package com.wb.baselib.bean;

import java.util.List;

/**
 * 分页列表的返回 {status, msg, data: {list: [...]}}
 */
public class ListItemResult<T> {
    private int status;
    private String msg;
    private Page<T> data;

    public List<T> getList() {
        return data == null ? null : data.list;
    }

    public static class Page<T> {
        private List<T> list;
    }
}
