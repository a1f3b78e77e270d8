// Stand-in for the UMeng push SDK (not served by a registry): a push message.
package com.umeng.message.entity;

import org.json.JSONObject;

/**
 * Built from the message JSON, whose "body" object holds "title", "text" and "custom"; a missing
 * value reads as "".
 */
public class UMessage {
    public String title;
    public String text;
    public String custom;
    private final JSONObject raw;

    public UMessage(JSONObject json) {
        raw = json;
        JSONObject body = json.optJSONObject("body");
        if (body == null) {
            body = new JSONObject();
        }
        title = body.optString("title");
        text = body.optString("text");
        custom = body.optString("custom");
    }

    public JSONObject getRaw() {
        return raw;
    }
}
