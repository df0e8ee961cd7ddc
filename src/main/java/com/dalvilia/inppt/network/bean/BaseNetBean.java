package com.dalvilia.inppt.network.bean;

/** Reply of the v3.0 API whose payload sits under "data". */
public class BaseNetBean<T> {
    private String status;
    private String descinfo;
    private T data;

    public String getStatus() {
        return status;
    }

    public String getDescinfo() {
        return descinfo;
    }

    public T getData() {
        return data;
    }
}
