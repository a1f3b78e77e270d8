// Stand-in for the app's cloud server (see ../shared/API.md): a small HTTP server on the JDK's own
// server classes that answers the calls the app makes, keeping its state in memory.
package com.symevel.cloud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StandInCloud {

    /** The system property that points the app at a server; the app's written address is its default. */
    public static final String SERVER_PROPERTY = "symevel.server";

    /** Answers one call: the data of a 200 reply, or a {@link CloudError}. */
    public interface Handler {
        Object handle(Call call);
    }

    /** One request: its params and, for calls that carry a known token, the signed-in user. */
    public static class Call {
        public final JsonObject params;
        public final UserApi.Account user;

        Call(JsonObject params, UserApi.Account user) {
            this.params = params;
            this.user = user;
        }

        public String string(String key) {
            JsonElement e = params.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public long number(String key) {
            String value = string(key);
            return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
        }
    }

    /** A refused call: the reply carries this code and message. */
    public static class CloudError extends RuntimeException {
        public final int code;

        public CloudError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    private final HttpServer server;
    public final UserApi users = new UserApi(this);
    public final HomeApi homes = new HomeApi(this);
    public final TuyaApi tuya = new TuyaApi(this);
    public final CommunityApi community = new CommunityApi(this);
    public final CameraApi cameras = new CameraApi(this);
    public final LightSceneApi lightScenes = new LightSceneApi(this);
    public final PushApi push = new PushApi(this);

    public StandInCloud(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** The base address the app takes from {@link #SERVER_PROPERTY}. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/multipaas/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds a call that needs a signed-in user's token. */
    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Adds a call that is answered without a token (sign-in, register, codes, reset). */
    void openRoute(String path, Handler handler) {
        routes.put(path, handler);
        open.put(path, true);
    }

    private void serve(HttpExchange exchange) throws IOException {
        // "/multipaas/v3/user/login" and "/multipaas//v1/device/details" both name "/user/login"-style paths.
        String path = exchange.getRequestURI().getPath().replaceFirst("^/multipaas/+(v\\d+/)?", "/");
        JsonObject reply = new JsonObject();
        try (InputStream in = exchange.getRequestBody()) {
            Handler handler = routes.get(path);
            if (handler == null) {
                throw new CloudError(404, "no such call: " + path);
            }
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JsonObject request = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            JsonElement params = request.get("params");
            UserApi.Account user = users.byToken(request.has("token") && !request.get("token").isJsonNull()
                    ? request.get("token").getAsString() : null);
            if (user == null && !open.containsKey(path)) {
                throw new CloudError(18001, "登录已失效，请重新登录");
            }
            Object data = handler.handle(new Call(params != null && params.isJsonObject()
                    ? params.getAsJsonObject() : new JsonObject(), user));
            reply.addProperty("code", 200);
            reply.addProperty("msg", "success");
            reply.add("data", GSON.toJsonTree(data));
        } catch (CloudError e) {
            reply.addProperty("code", e.code);
            reply.addProperty("msg", e.getMessage());
        }
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the stand-in on the port given (0: a free one) and prints its base address. */
    public static void main(String[] args) throws IOException {
        StandInCloud cloud = new StandInCloud(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(cloud.baseUrl());
    }
}
