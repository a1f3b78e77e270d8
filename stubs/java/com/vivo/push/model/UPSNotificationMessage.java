// Stand-in for the vivo push SDK (not served by a registry): a notification message.
package com.vivo.push.model;

public class UPSNotificationMessage {
    private final String skipContent;

    /** skipContent is what a click on the notification opens. */
    public UPSNotificationMessage(String skipContent) {
        this.skipContent = skipContent;
    }

    public String getSkipContent() {
        return skipContent;
    }
}
