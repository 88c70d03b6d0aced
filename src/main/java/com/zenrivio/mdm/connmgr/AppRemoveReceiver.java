/*
 * Passes package-removal broadcasts to registered listeners on a background thread. The listener
 * list is guarded by lock. onReceive hands the intent to the background executor, and
 * notifyListeners takes a snapshot of the list before it calls each listener with the package name
 * taken from the intent.
 */
package com.zenrivio.mdm.connmgr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.concurrent.BackgroundExecutor;

import java.util.LinkedList;
import java.util.List;

/**
 * Receiver to monitor removal of packages
 *
 */
public class AppRemoveReceiver extends BroadcastReceiver {

    interface PackageRemovedListener {
        /**
         * This function will run on a background thread.
         */
        public void onPackageRemoved(String packageName);
    }

    protected List<PackageRemovedListener> listeners = new LinkedList<AppRemoveReceiver.PackageRemovedListener>();
    protected Object lock = new Object();

    protected void notifyListeners(Intent intent) {
        // Listeners are copied under the lock and called outside it, so a callback can add or
        // remove listeners without altering the list being iterated or blocking other threads.
        List<PackageRemovedListener> callbacks = new LinkedList<PackageRemovedListener>();
        synchronized (lock) {
            callbacks.addAll(listeners);
        }
        for (PackageRemovedListener l: callbacks) {
            l.onPackageRemoved(extractPackageName(intent));
        }
    }

    public void addListener(PackageRemovedListener l) {
        synchronized (lock) {
            // Adding the same listener twice has no effect.
            if (!listeners.contains(l)) {
                listeners.add(l);
            }
        }
    }

    public String extractPackageName(Intent i) {
        // Example: "package:com.example.app" gives "com.example.app". A null data string stays
        // null, and a string without the prefix is returned unchanged.
        String name = i.getDataString();
        if (name != null && name.startsWith("package:")) {
            name = name.substring("package:".length());
        }
        return name;
    }

    public void removeListener(PackageRemovedListener l) {
        synchronized (lock) {
            listeners.remove(l);
        }
    }

    @Override
    public void onReceive(final Context c, final Intent intent) {
        // A null intent is ignored and no task is queued.
        if (intent != null) {
            BackgroundExecutor.executeWithPriority(new Runnable() {
                @Override
                public void run() {
                    notifyListeners(intent);
                }
            }, 1);
        }
    }

}
