/*
 * Holds the agreement text and an int type code sent with it.
 */
package com.taltalio.commonsdk.api.response;

/**
 * 获取隐私协议
 */
public class ETRPAppAgreement {
    /**
     * appagreement : 只读者欲之，学者赴之，言者颂之，行者变之
     * type : 2
     */

    public String appagreement;
    public int type;

}
