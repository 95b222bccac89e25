/*
 * Holds the server, socket, image, video and document-preview base addresses that request and
 * resource URLs are built from. The API roots are formed by appending a path to BASE_URL once,
 * when the class initializes.
 */
package com.taltalio.commonsdk.consts;

/**
 * 常量类
 */
public class Constant {
    /**
     * BASE_URL is not final; assigning it later does not change the API roots below, which already
     * hold the value concatenated at class initialization.
     */
    public static String BASE_URL = "https://www.learning-portal.example/";
    public static String BASE_URL_UCENTER = BASE_URL + "api/ucenter/";
    public static String BASE_URL_GONGYONG = BASE_URL + "api/gongyong/";
    public static String BASE_URL_TEACHING = BASE_URL + "api/teaching/";
    public static String BASE_URL_TRAINING = BASE_URL+"api/peixun/";
    public static String BASE_URL_SCHOOL_SPACE = BASE_URL + "api/schoolSpace/";
    /**
     * Uses the plain ws scheme with an explicit port, unlike the https API roots.
     */
    public static String SOCKET_URL = "ws://203.0.113.18:8800";

    /**
     * 图片地址
     */
    public static final String BASE_RESOURCES_ROOT = "zjyd-front-img/";
    /**
     * Built only from literals, so this is a compile-time constant and callers get the
     * concatenated value inlined.
     */
    public static final String BASE_IMG_URL = "http://www.static-host.example/public_resource/"+BASE_RESOURCES_ROOT;
    public static final String BASE_HEADER_IMG_URL = "http://www.static-host.example/public_resource/";// 头像
    public static final String BASE_VIDEO_URL = "https://media-bucket.oss-cn-beijing.aliyuncs.com/";

    /**
     * Ends at the download path with a trailing slash, so appended text forms the final path
     * segment; the PDF variant differs only by two extra query parameters.
     */
    public static final String BASE_OFFICE365_NORMAL = "http://office.doc-preview.example:8088/?furl=http://files.doc-preview.example/api/gongyong/api/v1/sdk/gongYong/media/downloadFile/";//office365
    public static final String BASE_OFFICE365_PDF = "http://office.doc-preview.example:8088/?words=1&info=2&furl=http://files.doc-preview.example/api/gongyong/api/v1/sdk/gongYong/media/downloadFile/";//office365-pdf

    /**
     * 文档预览地址
     */
    public static final String BASE_DOC_URL = "http://office.doc-preview.example:8088/?furl=http://files.doc-preview.example/api/gongyong/api/v1/sdk/gongYong/media/downloadFile/";
    /**
     * Same value as BASE_OFFICE365_NORMAL and BASE_DOC_URL; the PDF line below equals
     * BASE_OFFICE365_PDF.
     */
    public static final String BASE_WT_DOC_URL = "http://office.doc-preview.example:8088/?furl=http://files.doc-preview.example/api/gongyong/api/v1/sdk/gongYong/media/downloadFile/";
    public static final String BASE_WT_PDF_URL = "http://office.doc-preview.example:8088/?words=1&info=2&furl=http://files.doc-preview.example/api/gongyong/api/v1/sdk/gongYong/media/downloadFile/";

    /**
     * 图片压缩参数-原图
     */
    public static final String IMG_ORIGINAL = "";

    /**
     * 图片压缩参数-缩略图
     */
    public static final String IMG_THUMBNAIL = "";
}
