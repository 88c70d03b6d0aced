package com.zenrivio.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Blocks a background thread until the device has a connected network, the wait times out or it
 * is cancelled. One waiter serves one wait; release() stops listening for network changes.
 */
public class NetworkWaiter {

    private final ConnectivityManager connectivity;
    private final CountDownLatch done = new CountDownLatch(1);
    private ConnectivityManager.NetworkCallback callback;

    public NetworkWaiter(Context context) {
        connectivity = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** True when a network is connected now. */
    public boolean isConnected() {
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Waits up to timeoutMs for a connected network.
     *
     * @return true when a network is connected at the end of the wait
     */
    public boolean waitForNetwork(long timeoutMs) {
        if (connectivity == null) {
            return false;
        }
        synchronized (this) {
            if (callback == null && done.getCount() > 0) {
                callback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        done.countDown();
                    }
                };
                connectivity.registerDefaultNetworkCallback(callback);
            }
        }
        if (!isConnected()) {
            try {
                done.await(timeoutMs, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return isConnected();
    }

    /** Ends a wait in progress at once. */
    public void cancel() {
        done.countDown();
    }

    /** Stops listening for network changes and ends any wait. */
    public synchronized void release() {
        done.countDown();
        if (callback != null) {
            connectivity.unregisterNetworkCallback(callback);
            callback = null;
        }
    }
}
