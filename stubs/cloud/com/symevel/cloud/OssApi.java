// Stand-in for the Aliyun OSS object store: a small HTTP server on the JDK's own server classes,
// on its own loopback port, that keeps objects in memory. Its endpoint stands for the bucket's own
// domain (as a CNAME does), so the app's OSS client puts its log files here as PUT /key; the cloud
// keeps the pictures and packages that it hands out as URLs here too (GET /key).
package com.symevel.cloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class OssApi {

    /** The system property that points the app's OSS client at an endpoint; the app's written one is its default. */
    public static final String ENDPOINT_PROPERTY = "symevel.oss";

    /** The kept objects by key. */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final HttpServer server;

    OssApi() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** The endpoint that the app's OSS client takes from {@link #ENDPOINT_PROPERTY}. */
    public String endpoint() {
        // A name, not an address: the client sends an address's requests with no Host header.
        return "http://localhost:" + server.getAddress().getPort();
    }

    /** Keeps an object and answers the URL it is served at. */
    public String put(String path, byte[] bytes) {
        objects.put(path, bytes);
        System.out.println("[oss] kept " + path + " (" + bytes.length + " bytes)");
        return endpoint() + "/" + path;
    }

    void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        int status = 200;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        if ("PUT".equals(exchange.getRequestMethod())) {
            put(path, body);
            exchange.getResponseHeaders().set("ETag", '"' + md5(body) + '"');
            body = new byte[0];
        } else if (objects.containsKey(path)) {
            body = objects.get(path);
        } else {
            status = 404;
            body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code>"
                    + "<Message>The specified key does not exist.</Message></Error>").getBytes();
            exchange.getResponseHeaders().set("Content-Type", "application/xml");
        }
        exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
