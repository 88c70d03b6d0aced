package com.zenrivio.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.logging.Logger;

/**
 * Base for the receivers that run once the app has been upgraded (MY_PACKAGE_REPLACED); subclasses
 * call super and then reset what the new version needs.
 */
public abstract class OnUpgradeBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "OnUpgradeBroadcast";

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug(TAG, "App upgraded: " + (intent != null ? intent.getAction() : null));
    }
}
