/*
 * Serializable wrapper that holds a single content string given to its constructor.
 */
package com.taltalio.module_message.event;

import java.io.Serializable;

public class NotificationWtEditContent implements Serializable {

    public String content;

    public NotificationWtEditContent(String content) {
        this.content = content;
    }
}
