/*
 * Keeps one shared store that reads the checked-network history from WifiSdkManager on every
 * getInfos call, with no copy of its own, and passes each protection-scan result on to its
 * listeners as a bare change signal. The first getInstance call registers the store with
 * WifiProtectionService, so listeners hear nothing until some code has fetched the instance.
 */
package com.zenrivio.wifi.ui;

import android.content.Context;

import com.zenrivio.sdk.wifi.WifiHistoryData;
import com.zenrivio.sdk.wifi.WifiScanData;
import com.zenrivio.sdk.wifi.WifiSdkManager;
import com.zenrivio.wifi.WifiProtectionService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Wi-Fi networks the engine has checked (its history, newest first). Listeners hear when a
 * protection scan has added to it.
 */
public final class WifiActionStore implements WifiProtectionService.Listener {

    public interface Listener {
        void onChange();
    }

    private static WifiActionStore instance;

    private final Context context;
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<Listener>();

    private WifiActionStore(Context context) {
        this.context = context;
    }

    public static synchronized WifiActionStore getInstance(Context context) {
        if (instance == null) {
            // Holding the application context keeps this long-lived singleton from holding on to
            // the caller's activity.
            instance = new WifiActionStore(context.getApplicationContext());
            WifiProtectionService.getInstance(instance.context).addListener(instance);
        }
        return instance;
    }

    public List<WifiHistoryData> getInfos() {
        return WifiSdkManager.getInstance(context).getAllWifiHistoryList(0);
    }

    public void registerListener(Listener listener) {
        // A repeated registration is ignored, so a listener hears each scan once.
        listeners.addIfAbsent(listener);
    }

    public void unregisterListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onWifiScanInfo(WifiScanData info) {
        // The copy-on-write list hands out a snapshot, so a listener may unregister inside
        // onChange.
        for (Listener listener : listeners) {
            listener.onChange();
        }
    }
}
