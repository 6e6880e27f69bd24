package com.belbevik.core.net;

/**
 * The backend's answer: {"code": ..., "msg": ..., "data": ...}.
 */
public class ApiResponse<T> {
    private T data;

    public T getData() {
        return data;
    }
}
