// A stand-in for the platform's REST API, running on this machine: the file addresses and the OSS bucket (path style).
package com.taltalio.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLConnection;

/**
 * GET file/&lt;kind&gt;/&lt;key&gt; serves an uploaded object or a file under files/. The OSS SDK, given an
 * IP endpoint, sends PUT /&lt;bucket&gt;/&lt;key&gt;; the bytes are kept under the key and served back by
 * GET on the same path and through the file addresses.
 */
final class FileRoutes {

    /** getFileAddress: type code and path under the base URL (SplashActivity stores them in SPManager). */
    static final String[][] ADDRESSES = {
            {"100001", "file/video/"},
            {"100002", "file/image/"},
            {"100003", "file/pdf/"},
            {"100004", "file/office/"},
            {"100005", "file/header/"},
    };

    private final Store store;

    FileRoutes(Store store, Router router) {
        this.store = store;
        for (String[] address : ADDRESSES) router.prefix("/" + address[1], this::file);
        router.prefix("/", this::oss);
    }

    /**
     * DGJUrlUtils.parseImageUrl appends the key's suffix once more (or a default one): a key not found
     * loses its last suffix, then its last path part.
     */
    private void file(HttpExchange exchange, String key) throws IOException {
        // Homework attachment previews put the key under zjyd-front-img/.
        if (key.startsWith("zjyd-front-img/")) key = key.substring("zjyd-front-img/".length());
        byte[] data = store.file(key);
        if (data == null && key.lastIndexOf('.') > key.lastIndexOf('/')) {
            key = key.substring(0, key.lastIndexOf('.'));
            data = store.file(key);
        }
        // The document preview address is <fileId>/<name>.pdf.
        if (data == null && key.lastIndexOf('/') > 0) {
            key = key.substring(0, key.lastIndexOf('/'));
            data = store.file(key);
        }
        if (data == null || !"GET".equals(exchange.getRequestMethod())) {
            Router.send(exchange, 404, null, new byte[0]);
        } else {
            Router.send(exchange, 200, contentType(key, data), data);
        }
    }

    private void oss(HttpExchange exchange, String path) throws IOException {
        int slash = path.indexOf('/');
        String key = slash < 0 ? "" : path.substring(slash + 1);
        if (slash < 0 || key.isEmpty() || !path.substring(0, slash).equals(store.oss().bucket)) {
            Router.send(exchange, 404, null, new byte[0]);
        } else if ("PUT".equals(exchange.getRequestMethod())) {
            byte[] data = Router.readAll(exchange.getRequestBody());
            store.putObject(key, data);
            exchange.getResponseHeaders().set("ETag", "\"" + Router.md5(data).toUpperCase() + "\"");
            exchange.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
            Router.send(exchange, 200, null, new byte[0]);
        } else if ("GET".equals(exchange.getRequestMethod()) && store.object(key) != null) {
            Router.send(exchange, 200, contentType(key, store.object(key)), store.object(key));
        } else {
            Router.send(exchange, 404, null, new byte[0]);
        }
    }

    private static String contentType(String key, byte[] data) throws IOException {
        String type = URLConnection.guessContentTypeFromName(key);
        if (type == null) type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(data));
        if (type == null) return "application/octet-stream";
        return type.startsWith("text/") ? type + "; charset=utf-8" : type;
    }
}
