// A stand-in for the platform's REST API, running on this machine (JDK HttpServer + Gson, data in memory from stubs/server/seed.json).
package com.taltalio.standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Paths;

/**
 * The app's base URLs are baseUrl() + "api/ucenter/", "api/gongyong/", "api/teaching/",
 * "api/peixun/", "api/schoolSpace/"; the OSS endpoint is ossEndpoint(). The seed file is the system
 * property standin.seed, else stubs/server/seed.json under the working directory.
 *
 * Seeded accounts (phone / password):
 *   13800000001 / Test1234  张伟 (u1001): organisations of enterpriseType 0, 1 and 6
 *   13800000002 / Test5678  李娜 (u1002): one organisation of enterpriseType 6
 *   13800000003 / Abcd2024  王芳 (u1003): no organisation
 */
public final class ApiStandIn {

    private final HttpServer server;
    private final Store store;
    private final String baseUrl;

    private ApiStandIn(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
        this.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public static ApiStandIn start(int port) {
        try {
            Store store = new Store(Paths.get(System.getProperty("standin.seed", "stubs/server/seed.json")));
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ApiStandIn standIn = new ApiStandIn(server, store);
            Router router = new Router(store);
            new Ucenter(store, router);
            new GongYong(store, router, standIn.baseUrl);
            new FileRoutes(store, router);
            server.createContext("/", router);
            server.start();
            return standIn;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** For example "http://127.0.0.1:PORT/". */
    public String baseUrl() {
        return baseUrl;
    }

    /** For OssConfig.ENDPOINT: an IP endpoint, so the OSS SDK uses path-style PUT /bucket/key. */
    public String ossEndpoint() {
        return baseUrl.substring(0, baseUrl.length() - 1);
    }

    public Store store() {
        return store;
    }

    /** Reloads the seed; tokens, SMS codes, feedback and uploads are forgotten. */
    public void reset() {
        store.reset();
    }

    /** The last SMS code sent to the number (no SMS leaves the machine), or null. */
    public String lastSmsCode(String telNum) {
        return store.lastSmsCode(telNum);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        ApiStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(standIn.baseUrl());
    }
}
