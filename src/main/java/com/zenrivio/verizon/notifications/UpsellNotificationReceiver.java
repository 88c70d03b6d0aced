/*
 * Handles the alarm broadcasts that UpsellNotificationComponent uses below API 26 and passes the
 * notification_id extra to showUpsellNotification.
 */
package com.zenrivio.verizon.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenrivio.android.logging.Tracer;

public class UpsellNotificationReceiver extends BroadcastReceiver {
    private static final String TAG = UpsellNotificationReceiver.class.getSimpleName();

    public UpsellNotificationReceiver() {
    }

    public void onReceive(Context context, Intent intent) {
        // -1 when the extra is missing, which showUpsellNotification treats as unknown and answers
        // with its fallback notification.
        final int notificationId= intent.getIntExtra("notification_id", -1);

        if (Tracer.isLoggable(TAG, Log.DEBUG)) {
            Tracer.d(TAG, "Showing notification for Job Id " + notificationId);
        }

        UpsellNotificationComponent component = new UpsellNotificationComponent(
                context, null);
        component.showUpsellNotification(notificationId);
    }
}
