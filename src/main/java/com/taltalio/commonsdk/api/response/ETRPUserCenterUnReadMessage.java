/*
 * Carries a single unread message count, with a fixed serialVersionUID so that serialized copies
 * stay compatible.
 */
package com.taltalio.commonsdk.api.response;

import java.io.Serializable;

public class ETRPUserCenterUnReadMessage implements Serializable {

    private static final long serialVersionUID = -6071348105173066354L;
    public int unReadNumber; //未读消息数量

}
