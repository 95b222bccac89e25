package com.taltalio.commonsdk.util;

/**
 * HTML工具
 */
public class HTMLUtils {

    /**
     * Wraps an HTML fragment into a page for WebView.loadDataWithBaseURL: the page fits the
     * screen width and images never grow wider than it.
     */
    public static String parseText(String html) {
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=no\">"
                + "<style>img{max-width:100% !important;height:auto !important;}body{margin:0;padding:0;word-wrap:break-word;}</style>"
                + "</head><body>" + EmptyUtils.ifNullOrEmpty(html) + "</body></html>";
    }
}
