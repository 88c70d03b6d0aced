package com.zenrivio.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base of the app's broadcast receivers: each broadcast is handed to handleBroadcast.
 */
public abstract class BaseReceiver extends BroadcastReceiver {

    protected abstract void handleBroadcast(Context context, Intent intent);

    @Override
    public void onReceive(final Context context, final Intent intent) {
        handleBroadcast(context, intent);
    }
}
