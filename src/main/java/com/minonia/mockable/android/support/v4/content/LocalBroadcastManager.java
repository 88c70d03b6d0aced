/*
 * Wraps the androidx LocalBroadcastManager for the injected context and fetches that instance
 * again on each call instead of storing it. Both register methods and both send methods reach the
 * same androidx instance through getInstance, so a receiver registered under either name is
 * removed with unregisterReceiver.
 */
package com.minonia.mockable.android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LocalBroadcastManager {

    private final Context context;

    @Inject
    public LocalBroadcastManager(Context context) {
        this.context = context;
    }

    @ExcludeNotGeneratedFromCodeCoverage
    public androidx.localbroadcastmanager.content.LocalBroadcastManager getInstance() {
        return androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context);
    }

    public void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        getInstance().registerReceiver(receiver, filter);
    }

    /**
     * Delegates to registerLocalReceiver, so both names behave identically.
     */
    @Deprecated
    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        registerLocalReceiver(receiver, filter);
    }

    /**
     * Behaves the same as sendLocalBroadcast.
     */
    @Deprecated
    public void sendBroadcast(Intent intent) {
        sendLocalBroadcast(intent);
    }

    public void sendLocalBroadcast(Intent intent) {
        getInstance().sendBroadcast(intent);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        getInstance().unregisterReceiver(receiver);
    }
}
