/*
 * Generic event holding an int code and a payload of type T.
 */
package com.taltalio.commonsdk.entity;

public class ETEvent<T> {
    public int code;
    public T data;

    public ETEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }
}
