/*
 * Serializable holder that pairs a display name with an int selection flag, both public and set
 * once by the constructor.
 */
package com.taltalio.module_message.entity;

import java.io.Serializable;

public class MessageCenterPopData implements Serializable{

    private static final long serialVersionUID = -3403097078942573115L;
    public String name;
    public int isSel;

    public MessageCenterPopData(String name, int isSel) {
        this.name = name;
        this.isSel = isSel;
    }
}
