package com.zenrivio.vsm.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.concurrent.SnapshotArrayList;

import java.util.Collection;

/**
 * Receives package added, removed and replaced broadcasts and hands each one to the registered
 * package listeners (the package scanner, the trusted-threat manager ...).
 */
public class PackageBroadcastReceiver extends BroadcastReceiver {

    /**
     * Told of every package broadcast this receiver gets.
     */
    public interface PackageListener {
        void onReceive(Context context, Intent intent);
    }

    private static final SnapshotArrayList<PackageListener> sListeners = new SnapshotArrayList<PackageListener>();

    public static void addListener(PackageListener listener) {
        if (listener != null && !sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static void removeListener(PackageListener listener) {
        sListeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        for (PackageListener listener : (Collection<PackageListener>) sListeners.getSnapshot()) {
            listener.onReceive(context, intent);
        }
    }
}
