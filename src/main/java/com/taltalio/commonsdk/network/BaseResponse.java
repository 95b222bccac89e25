/*
 * Envelope Gson fills for every response: payload plus status code and messages.
 */
package com.taltalio.commonsdk.network;

/**
 * description: 约定字段
 */
public class BaseResponse<T> {
    public T result;
    public String tipMsg;
    public String message;
    public int code;
}
