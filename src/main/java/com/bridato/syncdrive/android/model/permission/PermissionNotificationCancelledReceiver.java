/*
 * Answers a cancelled permission notification by sending the caller a result that denies every
 * requested permission. The broadcast carries a PendingIntent and a PermissionRequest as extras.
 * The receiver builds a result intent from the permission names, an all-denied grant array of the
 * same length and the request code, then fires it through the PendingIntent. Injection must
 * succeed first, because intentFactory and log are filled in by it.
 */
package com.bridato.syncdrive.android.model.permission;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.minonia.android.common.injection.InjectedBroadcastReceiver;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.IntentFactory;

import java.util.Arrays;

import javax.inject.Inject;

/**
 * Broadcast receiver for intercepting {@code NOTIFICATION_CANCELLED} action and send error response to caller process
 * through stored {@code PendingIntent}.
 */
public class PermissionNotificationCancelledReceiver extends InjectedBroadcastReceiver {

    static final String LOG_TAG = PermissionNotificationCancelledReceiver.class.getSimpleName();

    @Inject
    IntentFactory intentFactory;

    @Inject
    Log log;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The injected fields stay null until injectApp succeeds, so the receiver does nothing
        // when injection fails.
        if (!injectApp(context)) {
            return;
        }
        if ("com.minonia.syncdrive.action.NOTIFICATION_CANCELLED".equals(intent.getAction())) {
            PendingIntent pendingIntent = intent.getParcelableExtra(
                    "com.minonia.syncdrive.extra.PERMISSION_CALLBACK");
            PermissionRequest request = intent.getParcelableExtra(
                    "com.minonia.syncdrive.extra.PERMISSION_REQUEST");
            // A missing request extra gives null here, so one check covers both a missing request
            // and an empty permission list.
            String[] permissions = request == null ? null : request.getPermissions();
            if (permissions != null && permissions.length > 0) {
                int requestCode = request.getRequestCode();
                // For two permissions, grantResults becomes {DENIED, DENIED}: one entry per name,
                // in the same order.
                int[] grantResults = new int[permissions.length];
                Arrays.fill(grantResults, PackageManager.PERMISSION_DENIED);
                Intent permissionResultIntent = intentFactory.create()
                        .putExtra("com.bridato.syncdrive.android.permission.extra.PERMISSIONS", permissions)
                        .putExtra("com.bridato.syncdrive.android.permission.extra.GRANT_RESULTS", grantResults)
                        .putExtra("com.bridato.syncdrive.android.permission.extra.REQUEST_CODE", requestCode);
                try {
                    // The extras are filled into the caller's intent; if the PendingIntent was
                    // cancelled, the result is dropped and only logged.
                    pendingIntent.send(context, 0, permissionResultIntent);
                } catch (PendingIntent.CanceledException e) {
                    log.e(LOG_TAG, "background permission request cancelled", e);
                }
            } else {
                // With no permissions to report, the caller gets no reply, only this log line.
                log.e(LOG_TAG, "background permission request cancelled");
            }
        }
    }
}
