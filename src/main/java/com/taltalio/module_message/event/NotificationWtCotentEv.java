/*
 * Serializable wrapper that carries a single text content string given to its constructor.
 */
package com.taltalio.module_message.event;

import java.io.Serializable;

public class NotificationWtCotentEv  implements Serializable {

    public String content;

    public NotificationWtCotentEv(String content) {
        this.content = content;
    }
}
