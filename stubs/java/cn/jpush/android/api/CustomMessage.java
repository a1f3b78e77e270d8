// Stand-in for the JPush SDK (not served by a registry): a custom (pass-through) message.
package cn.jpush.android.api;

import java.io.Serializable;

public class CustomMessage implements Serializable {
    public String title;
    public String message;
    public String contentType;
    public String extra;
}
