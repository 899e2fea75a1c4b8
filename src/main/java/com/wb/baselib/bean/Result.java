/*
 * Envelope with a status, a message and a typed payload; toString prints all three, delegating to
 * the payload's own toString.
 */
package com.wb.baselib.bean;

/**
 * 接口返回的统一格式 {status, msg, data}
 */
public class Result<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // A null msg prints as 'null' inside the quotes.
        return "Result{status=" + status + ", msg='" + msg + "', data=" + data + '}';
    }
}
