package com.symevel.smart.host;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.symevel.business.utils.CommonUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Another phone with its own account: it registers and signs in to the stand-in cloud over HTTP
 * and makes the calls its app would (e.g. a home owner inviting the user of the phone under test).
 */
public class OtherPhone {

    public final String phone;
    public final long userId;
    private final String token;

    /** Registers the phone (password abc123) and signs it in. */
    public OtherPhone(String phone) {
        this.phone = phone;
        String password = CommonUtil.getMD5("abc123");
        call("/code/send", "{\"phone\":\"" + phone + "\",\"sendType\":\"register\"}", null);
        call("/user/register", "{\"phone\":\"" + phone + "\",\"password\":\"" + password + "\",\"code\":\""
                + Host.cloud().users.sentCode(phone, "register") + "\"}", null);
        JsonObject user = call("/user/login", "{\"phone\":\"" + phone + "\",\"password\":\"" + password + "\"}", null)
                .getAsJsonObject("data");
        token = user.get("token").getAsString();
        userId = user.get("userId").getAsLong();
    }

    /** Makes a v3 call with the given params; answers the whole reply ({code, msg, data}). */
    public JsonObject call(String path, String params) {
        return call(path, params, token);
    }

    /** Creates a home with these rooms; answers its homeId. */
    public long createHome(String name, String... rooms) {
        call("/home/create", "{\"homeName\":\"" + name + "\",\"rooms\":" + new Gson().toJson(rooms) + "}");
        JsonArray homes = call("/home/list", "{}").getAsJsonArray("data");
        return homes.get(homes.size() - 1).getAsJsonObject().get("homeId").getAsLong();
    }

    static JsonObject call(String path, String params, String token) {
        String body = "{\"v\":\"3.0\",\"token\":" + (token == null ? "null" : "\"" + token + "\"") + ",\"params\":" + params + "}";
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Host.cloud().baseUrl() + "v3" + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
