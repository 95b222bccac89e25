/*
 * Turns attachment paths into full URLs by putting one of several base addresses from SPManager in
 * front of them: image, video, header image, or the Office and PDF preview bases. Most parsers
 * return "" for null or empty input and return values starting with "http" unchanged, which also
 * covers "https". The image parsers also leave "/storage" local paths as they are. parseImageUrl's
 * suffix handling and paresImagePreviewUrl's stripping reverse each other for URLs under the image
 * address.
 */
package com.taltalio.commonsdk.util;

import android.util.Log;

import com.blankj.utilcode.util.EncodeUtils;
import com.taltalio.commonsdk.manager.SPManager;

import java.util.UUID;

public class DGJUrlUtils {
    public static String parseImageUrl(String url) {
        // With no default suffix, a URL without an extension only gets the image base put in
        // front.
        return parseImageUrl(url, null);
    }

    public static String parseImageUrl(String url, String defaultSuffix) {
        if (EmptyUtils.isNullOrEmpty(url)) {
            return "";
        }
        //网络地址和本地图片路径不做处理
        if (url.startsWith("http") || url.startsWith("/storage")) {
            return url;
        }
        //url已有后缀时再拼接一次该后缀，没有后缀时拼接默认后缀
        String temp = url.substring(url.lastIndexOf("/") + 1);
        String suffix = temp.lastIndexOf(".") != -1 ? temp.substring(temp.lastIndexOf(".") + 1) : "";
        if (suffix.length() > 0) {
            url += "." + suffix;
        } else {
            if (!EmptyUtils.isNullOrEmpty(defaultSuffix)) {
                url += "." + defaultSuffix;
            }
        }
        return SPManager.getCurrentImageAddress() + url;
    }
    public static String parseImageUrlForRes(String url) {
        if (EmptyUtils.isNullOrEmpty(url)) {
            return "";
        }
        //网络地址和本地图片路径不做处理
        if (url.startsWith("http") || url.startsWith("/storage")) {
            return url;
        }
        //url已有后缀时再拼接一次该后缀
        String temp = url.substring(url.lastIndexOf("/") + 1);
        String suffix = temp.lastIndexOf(".") != -1 ? temp.substring(temp.lastIndexOf(".") + 1) : "";
        if (suffix.length() > 0) {
            url += "." + suffix;
        }
        // Unlike parseImageUrl, there is no default suffix and the base is the video address.
        return SPManager.getCurrentVideoAddress() + url;
    }
    public static String parseHeaderImageUrl(String url) {
        if (EmptyUtils.isNullOrEmpty(url)) {
            return "";
        }
        //网络地址和本地图片路径不做处理
        if (url.startsWith("http") || url.startsWith("/storage")) {
            return url;
        }
        return SPManager.getCurrentImageAddress() + url;
    }

    public static String parseVerificationImageUrl(String url) {
        if (EmptyUtils.isNullOrEmpty(url)) {
            return "";
        }
        //网络地址和本地图片路径不做处理
        if (url.startsWith("http") || url.startsWith("/storage")) {
            return url;
        }
        // Uses the header-image base, whereas parseHeaderImageUrl above uses the plain image base.
        return SPManager.getCurrentHeaderImageAddress() + url;
    }

    public static String parseDocUrl(String url) {
        if (EmptyUtils.isNullOrEmpty(url)) {
            return "";
        }
        //网络地址不做处理
        if (url.startsWith("http")) {
            return url;
        }
        return SPManager.getCurrentOffice365PdfAddress() + url;
    }

    public static String parseDocUrl(String url, String name) {
        // Logs both arguments on every call, before the empty check.
        Log.d("文档预览", "parseDocUrl: url = " + url);
        Log.d("文档预览", "parseDocUrl: docName = " + name);
        if (EmptyUtils.isNullOrEmpty(url)) {
            return "";
        }
        //网络地址不做处理
        if (url.startsWith("http")) {
            return url;
        }
        // If the name is empty, a random UUID is used, so each such call gives a different URL.
        // The name is URL-encoded and ".pdf" is added, so url "x/1" with name "report" gives the
        // base + "x/1/report.pdf".
        return SPManager.getCurrentOffice365PdfAddress() + url + "/" + EncodeUtils.urlEncode(EmptyUtils.ifNullOrEmpty(name, UUID.randomUUID().toString())) + ".pdf";
    }

    public static String parseMediaUrl(String url) {
        if (EmptyUtils.isNullOrEmpty(url)) {
            return "";
        }
        //网络地址不做处理
        if (url.startsWith("http")) {
            return url;
        }
        // Local "/storage" paths are prefixed here too, unlike in the image parsers.
        return SPManager.getCurrentVideoAddress() + url;
    }

    public static String paresImagePreviewUrl(String path) {
        // path must not be null. Under the image address the last extension is removed once, so
        // base + "a/b.png.png" from parseImageUrl goes back to base + "a/b.png". Other paths are
        // returned unchanged.
        if (path.contains(SPManager.getCurrentImageAddress())) {
            String tempPath = path.substring(path.lastIndexOf("/") + 1);
            String suffix = tempPath.lastIndexOf(".") != -1 ? tempPath.substring(tempPath.lastIndexOf(".") + 1) : "";
            if (suffix.length() > 0) {
                path = path.substring(0, path.lastIndexOf("."));
            }
        }
        return path;
    }


    /**
     * 文件预览域名拼接路径
     * @param path 路径
     * @param name 文件名
     * @return 结果
     */
    public static String parseWtHomeworkDocUrl(String path, String name) {
        // path and name are joined as given, with no null check or encoding, under the fixed
        // "zjyd-front-img/" segment.
        return SPManager.getCurrentOffice365NormalAddress() + "zjyd-front-img/" + path + "/" + name;
    }


    /**
     * pdf文件预览域名拼接路径，文件名为空时使用随机名称
     * @param path 路径
     * @param name 文件名
     * @return 结果
     */
    public static String parseWtHomeworkPdfUrl(String path,String name) {
        // A generated name already ends in ".pdf", but a supplied name gets no extension added.
        // Only the name is URL-encoded, never the path.
        if (EmptyUtils.isNullOrEmpty(name)){
            name = UUID.randomUUID().toString() + ".pdf";
        }
        name = EncodeUtils.urlEncode(name);
        return SPManager.getCurrentOffice365PdfAddress() + "zjyd-front-img/" + path + "/" + name;
    }
}
