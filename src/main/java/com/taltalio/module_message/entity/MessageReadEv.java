/*
 * Serializable value object whose only state is a public int position, set by the constructor and
 * freely writable afterwards.
 */
package com.taltalio.module_message.entity;

import java.io.Serializable;

/**
 * 消息中点击条目的position
 */

public class MessageReadEv implements Serializable{

    private static final long serialVersionUID = -7891537211526547622L;
    public int position;

    public MessageReadEv(int position) {
        this.position = position;
    }
}
