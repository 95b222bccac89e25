/*
 * Error message with an int code; constructors that take no code leave it at 0.
 */
package com.taltalio.commonsdk.entity;

public class ETErrorHandlingInfo {

    public String message;
    public int code;

    public ETErrorHandlingInfo(int code, String message) {
        this.message = message;
        this.code = code;
    }

    /**
     * code stays 0 here.
     */
    public ETErrorHandlingInfo(String message) {
        this.message = message;
    }

    public ETErrorHandlingInfo() {
    }
}
