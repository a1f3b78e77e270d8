// Stand-in for the JPush SDK (not served by a registry): a custom (pass-through) message.
package cn.jpush.android.api;

public class CustomMessage {
    public String title;
    public String message;
    public String contentType;
    public String extra;
}
