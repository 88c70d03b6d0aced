package com.zenrivio.android.wifi.events;

import com.zenrivio.android.wifi.event.ConnectionEvent;
import com.zenrivio.sdk.wifi.content.AccessPoint;

/**
 * The connection event as WifiProtectionService.WifiEventListener receives it.
 */
public class WifiConnectEvent extends ConnectionEvent {

    public WifiConnectEvent(AccessPoint accessPoint) {
        super(accessPoint);
    }
}
