/*
 * Read-only holder of a full name and phone number; both getters return null until the fields are
 * written.
 */
package com.taltalio.commonsdk.entity;

/**
 * 手机号绑定信息
 */
public class ETTelNumBindingInfo {

    private String fullName;
    private String telNum;

    public String getFullName() {
        return fullName;
    }

    public String getTelNum() {
        return telNum;
    }
}
