/*
 * Decides whether the network may be used, from the Wi-Fi setting in configuration and the
 * reachability of WiFi.
 */
package com.minonia.mobilecomponents.android.messageminder;

import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NetworkImpl implements Network {

    private final Reachability reachability;
    private final MmConfigurable mmConfigurable;

    @Inject
    public NetworkImpl(Reachability reachability, MmConfigurable mmConfigurable) {
        this.reachability = reachability;
        this.mmConfigurable = mmConfigurable;
    }

    @Override
    public boolean isAllowed() {
        // When the Wi-Fi setting is off, any network is allowed and reachability is not queried;
        // when it is on, only a reachable WiFi network is allowed.
        return !mmConfigurable.isWifiSettingEnabled() || reachability.isReachable("WiFi");
    }
}
