package com.taltalio.commonsdk.util;

/**
 * 图片地址工具
 */
public class ImageUrlUtils {

    /**
     * Full image URL for an id, on the image address SPManager keeps.
     */
    public static String parseImageUrl(String url) {
        return DGJUrlUtils.parseImageUrl(url);
    }

    /**
     * Full URL for a resource picture, on the media address SPManager keeps.
     */
    public static String parseImageUrlForRes(String url) {
        return DGJUrlUtils.parseImageUrlForRes(url);
    }
}
