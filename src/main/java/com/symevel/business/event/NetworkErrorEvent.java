/*
 * Plain event object reporting, through a public field, whether the network is connected.
 */
package com.symevel.business.event;

public class NetworkErrorEvent{
    public boolean isConnected;

    public NetworkErrorEvent(boolean isConnected) {
        this.isConnected = isConnected;
    }
}
