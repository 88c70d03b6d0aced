package com.ixsarix.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches the device events that the event notifications count: a memory card put in and contacts
 * added (EventBasedNotification decides whether a notification is shown).
 */
public final class DeviceNotifier {

    private static BroadcastReceiver sReceiver;

    private DeviceNotifier() {
    }

    public static synchronized void init(Context context) {
        Context appContext = context.getApplicationContext();
        if (sReceiver == null) {
            sReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctx, Intent intent) {
                    if (intent != null && Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction())) {
                        EventBasedNotification.isSdCardEventEnabled(ctx.getApplicationContext());
                    }
                }
            };
            IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
            filter.addDataScheme("file");
            appContext.registerReceiver(sReceiver, filter);
        }
        EventBasedNotification.watchContactAddition(appContext);
    }
}
