package com.zenrivio.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * The broadcast service ("mfe.broadcast"): receivers subscribe to intents on named ports, given
 * as objects or by class name, and intents sent to a port reach the receivers whose filter
 * matches.
 */
public interface BroadcastManager {

    void registerReceiver(String port, BroadcastReceiver receiver, IntentFilter filter);

    void unregisterReceiver(BroadcastReceiver receiver);

    /** Registers a receiver by class name; it is created when a matching intent arrives. */
    void registerReceiver(String port, String receiver, IntentFilter filter);

    void unregisterReceiver(String receiver);

    /**
     * Delivers the intent to the port's matching receivers, in priority order when ordered; the
     * result receiver runs last.
     */
    void sendBroadcast(String port, Intent intent, boolean ordered, BroadcastReceiver resultReceiver);
}
