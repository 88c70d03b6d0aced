package com.telteno.ufo.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Starts the scan service. From Android 8 an app in the background may not start a plain
 * service, so there the service is started as a foreground service (it then posts its
 * notification itself).
 */
public final class ServiceStarter {

    private ServiceStarter() {
    }

    public static void startService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                context.startService(intent);
            } catch (IllegalStateException notAllowedInBackground) {
                context.startForegroundService(intent);
            }
        } else {
            context.startService(intent);
        }
    }
}
