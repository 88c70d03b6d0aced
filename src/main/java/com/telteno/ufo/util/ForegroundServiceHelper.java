/*
 * Wraps starting a foreground service so that, above API 30, an IllegalStateException from the
 * start is reported through ExceptionReporter and announced by a permission-restricted broadcast
 * instead of reaching the caller. On API 30 and below the same calls run unguarded and any
 * exception propagates.
 */
package com.telteno.ufo.util;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.telteno.ufo.notification.ServiceController;

/**
 * Wrappers that handle foreground service start failures on Android 12+.
 */
public final class ForegroundServiceHelper {
    public static void startForegroundSafely(
            Context context,
            ServiceController service,
            int notificationId,
            Notification notification) {
        if (Build.VERSION.SDK_INT <= 30) {
            service.callStartForeground(notificationId, notification);
            return;
        }
        // From API 31 the platform refuses some foreground starts with
        // ForegroundServiceStartNotAllowedException, a subclass of IllegalStateException, which
        // this catch covers.
        try {
            service.callStartForeground(notificationId, notification);
        } catch (IllegalStateException e) {
            ExceptionReporter.reportException(e);
            sendForegroundErrorBroadcast(context);
            try {
                // Stops the service after a refused start; a failure here is dropped so the error
                // path still completes.
                service.forceStop();
            } catch (Exception ignored) {
                // Ignore service stop errors.
            }
        }
    }

    public static void startForegroundServiceSafely(
            Context context,
            Intent intent) {
        if (Build.VERSION.SDK_INT <= 30) {
            ContextCompat.startForegroundService(context, intent);
            return;
        }
        try {
            ContextCompat.startForegroundService(context, intent);
        } catch (IllegalStateException e) {
            ExceptionReporter.reportException(e);
            sendForegroundErrorBroadcast(context);
        }
    }

    private static void sendForegroundErrorBroadcast(Context context) {
        Intent intent = new Intent("com.telteno.action.service_foreground_error");
        // Only receivers holding the permission named after this app's own package receive the
        // broadcast.
        context.sendBroadcast(
                intent,
                context.getPackageName() + ".permission.PRIVATE_BROADCAST");
        AppLogger.logInfo("Ultralight", "Foreground error broadcast sent.");
    }
}
