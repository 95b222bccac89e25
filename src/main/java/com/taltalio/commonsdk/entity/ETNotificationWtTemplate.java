/*
 * Serializable notice template; its fixed serialVersionUID keeps serialized forms readable after
 * compatible class changes.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETNotificationWtTemplate implements Serializable {
    public String templateId;
    public String templateName;
    public String title;
    public String content;


    private static final long serialVersionUID = 5741059934716025033L;
}
