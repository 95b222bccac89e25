/*
 * Serializable school profile with a logo, description, website, lists of addresses and phone
 * entries, and image URLs.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 专业院校实体
 */
public class ETZykSchool implements Serializable {

    public String logo;
    public String organization;
    public String simpleDesc;
    public String website;
    public String organizationId;

    public List<SchoolAddressInfo> organizationAddressDTOS;
    public List<SchoolTelInfo> organizationTelDTOS;

    public List<String> ercodeUrl;

    /**
     * Each phone entry pairs a description with a number. It is Serializable so the list can
     * serialize with its parent.
     */
    public static class SchoolTelInfo implements Serializable {
        public String telDesc;
        public String telNum;
    }

    public static class SchoolAddressInfo implements Serializable {
        public String address;
        public String addressName;
    }
}
