package com.taltalio.commonsdk.consts;

/**
 * description：阿里云图片资源管理
 */
public class ImageModuleConstant {
    // app-反馈
    public static final String MODULE_FEEDBACK = "app-feedback/";
    // 个人空间[空间前台]
    public static final String MODULE_GEREN = "zjyd-space-front-geren/";
}
