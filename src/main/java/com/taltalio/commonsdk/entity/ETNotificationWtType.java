/*
 * Notification type with a name and an id; selType is an int that stays 0 after construction.
 */
package com.taltalio.commonsdk.entity;

public class ETNotificationWtType {
    public String typeName;
    public String typeId;
    public int selType;

    public ETNotificationWtType(String typeName, String typeId) {
        this.typeName = typeName;
        this.selType = selType;
        this.typeId = typeId;
    }

}
