/*
 * Shared notification settings: the channel id and name, NONE (-1) marking "no progress bar", and
 * NOTIFY_ID. NOTIFY_ID is a mutable static that each show method reads when called.
 */
package com.taltalio.commonsdk.appUpdate;

public class AppUpdateConfig {
    public static final String CHANNEL_ID = "AppUpdate";
    public static final String CHANNEL_NAME = "AppUpdate Channel";
    public static final int NONE = -1;
    public static int NOTIFY_ID = 102;
}
