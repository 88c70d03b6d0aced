package com.ixsarix.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches for newly installed apps (not updates) and hands each to the event notifications.
 */
public final class InstallNotifier {

    private static BroadcastReceiver sReceiver;

    private InstallNotifier() {
    }

    public static synchronized void init(Context context) {
        if (sReceiver != null) {
            return;
        }
        sReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                if (intent != null && Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())
                        && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    EventBasedNotification.notifyPackageAdded(ctx.getApplicationContext());
                }
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        context.getApplicationContext().registerReceiver(sReceiver, filter);
    }
}
