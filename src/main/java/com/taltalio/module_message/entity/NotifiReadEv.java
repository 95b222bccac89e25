/*
 * Posted on EventBus by the announcement detail screen with the list position it was opened from,
 * so the list screen can flag that row read.
 */
package com.taltalio.module_message.entity;

import java.io.Serializable;

/**
 * 课程计划学习公告设为已读
 */

public class NotifiReadEv implements Serializable{

    private static final long serialVersionUID = -1698883096499370737L;
    public int position;

    public NotifiReadEv(int position) {
        this.position = position;
    }
}
