package com.zenrivio.android.wifi.event;

import com.zenrivio.sdk.wifi.content.AccessPoint;

import java.util.EventObject;

/**
 * Tells that the device connected to a Wi-Fi access point; the source is that access point.
 */
public class ConnectionEvent extends EventObject {

    public ConnectionEvent(AccessPoint accessPoint) {
        super(accessPoint);
    }
}
