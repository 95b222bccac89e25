// A stand-in for the platform's REST API, running on this machine: routes requests and writes BaseResponse JSON.
package com.taltalio.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * API routes are keyed by method and full path ("POST /api/ucenter/api/v1/..."); each checks the
 * z-sign header and, where a user is needed, the token header. Other paths go to raw routes by prefix.
 */
final class Router implements HttpHandler {

    static final int BAD_SIGN = 551001;
    static final int BAD_TOKEN = 551004;
    static final int REFUSED = 500001;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    interface Endpoint {
        Object answer(Call call);
    }

    interface Raw {
        void serve(HttpExchange exchange, String rest) throws IOException;
    }

    /** A refusal: answered as BaseResponse with a non-zero code and the message. */
    static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Refusal refuse(String message) {
        return new Refusal(REFUSED, message);
    }

    /** The JSON body of a request and the user its token belongs to (null where no user is needed). */
    static final class Call {
        final JsonObject body;
        final Store.User user;

        Call(JsonObject body, Store.User user) {
            this.body = body;
            this.user = user;
        }

        String text(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        int number(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        }

        List<String> texts(String name) {
            List<String> list = new ArrayList<>();
            JsonElement e = body.get(name);
            if (e != null && e.isJsonArray()) {
                for (JsonElement item : e.getAsJsonArray()) list.add(item.getAsString());
            }
            return list;
        }

        /** Refuses unless the user belongs to the organisation. */
        void member(String organizationId) {
            if (!user.organizationIds.contains(organizationId)) throw refuse("您不是该机构的成员");
        }

        /** One page of the list as ETRPPagination, by pageNum (from 1) and pageSize (default 10) of the request. */
        Map<String, Object> page(List<?> all) {
            int pageSize = number("pageSize") > 0 ? number("pageSize") : 10;
            int pageNum = Math.max(number("pageNum"), 1);
            int from = (int) Math.min((long) (pageNum - 1) * pageSize, all.size());
            int to = Math.min(from + pageSize, all.size());
            return map("pageNum", pageNum, "pageSize", pageSize, "startRow", from < to ? from + 1 : 0, "endRow", from < to ? to : 0,
                    "total", all.size(), "pages", (all.size() + pageSize - 1) / pageSize,
                    "data", new ArrayList<>(all.subList(from, to)));
        }
    }

    private static final class Route {
        final boolean needsUser;
        final Endpoint endpoint;

        Route(boolean needsUser, Endpoint endpoint) {
            this.needsUser = needsUser;
            this.endpoint = endpoint;
        }
    }

    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Raw> raws = new LinkedHashMap<>();

    Router(Store store) {
        this.store = store;
    }

    void post(String path, boolean needsUser, Endpoint endpoint) {
        routes.put("POST " + path, new Route(needsUser, endpoint));
    }

    void get(String path, boolean needsUser, Endpoint endpoint) {
        routes.put("GET " + path, new Route(needsUser, endpoint));
    }

    /** Raw routes are tried in the order they were added. */
    void prefix(String prefix, Raw raw) {
        raws.put(prefix, raw);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Route route = routes.get(exchange.getRequestMethod() + " " + path);
            if (route != null) {
                answer(exchange, route);
                return;
            }
            if (!path.startsWith("/api/")) {
                for (Map.Entry<String, Raw> raw : raws.entrySet()) {
                    if (path.startsWith(raw.getKey())) {
                        raw.getValue().serve(exchange, path.substring(raw.getKey().length()));
                        return;
                    }
                }
            }
            System.err.println("stand-in: no route for " + exchange.getRequestMethod() + " " + path);
            send(exchange, 404, "application/json; charset=utf-8", json(response(404, "no such endpoint: " + path, null)));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "application/json; charset=utf-8", json(response(500, String.valueOf(e), null)));
        } finally {
            exchange.close();
        }
    }

    private void answer(HttpExchange exchange, Route route) throws IOException {
        Headers headers = exchange.getRequestHeaders();
        byte[] reply;
        synchronized (store) {
            Object response;
            try {
                String ts = headers.getFirst("z-ts");
                if (ts == null || !md5(ts).equals(headers.getFirst("z-sign"))) {
                    throw new Refusal(BAD_SIGN, "签名校验失败");
                }
                Store.User user = null;
                if (route.needsUser) {
                    user = store.userByToken(headers.getFirst("token"));
                    if (user == null) throw new Refusal(BAD_TOKEN, "登录已失效，请重新登录");
                }
                Object result = route.endpoint.answer(new Call(readJson(exchange), user));
                response = response(0, "成功", result);
            } catch (Refusal r) {
                response = response(r.code, r.getMessage(), null);
            }
            reply = json(response);
        }
        send(exchange, 200, "application/json; charset=utf-8", reply);
    }

    private static JsonObject readJson(HttpExchange exchange) throws IOException {
        String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (JsonSyntaxException | IllegalStateException e) {
            throw refuse("请求格式错误");
        }
    }

    private static Map<String, Object> response(int code, String message, Object result) {
        return map("code", code, "message", message, "tipMsg", message, "result", result);
    }

    private static byte[] json(Object value) {
        return GSON.toJson(value).getBytes(StandardCharsets.UTF_8);
    }

    /** A JSON object from name/value pairs, in order. */
    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        if (contentType != null) exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** Lower-case hex md5, as the app makes it (EncryptUtils.encryptMD5ToString(..).toLowerCase()). */
    static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
