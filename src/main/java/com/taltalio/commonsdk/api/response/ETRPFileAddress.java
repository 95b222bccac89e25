/*
 * Read-only holder of a file's type code and URL; nothing in the class assigns either field.
 */
package com.taltalio.commonsdk.api.response;

/**
 * 文件地址
 */
public class ETRPFileAddress {

    /**
     * 100001 视频 100002 图片 100003 pdf预览 100004 普通文件预览 100005 头像
     */
    private String type;
    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
