/*
 * Marks a response whose code was zero but whose result was null.
 */
package com.taltalio.commonsdk.network;

/**
 * description: 数据为null
 */
public class ApiExceptionSuccess extends RuntimeException {

    public ApiExceptionSuccess(String detailMessage) {
        super(detailMessage);
    }

}
