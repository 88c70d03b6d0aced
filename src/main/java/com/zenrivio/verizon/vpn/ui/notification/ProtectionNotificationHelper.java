package com.zenrivio.verizon.vpn.ui.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zenrivio.verizon.vpn.R;
import com.zenrivio.verizon.vpn.ui.activity.MainVPNActivity;

/**
 * The Safe Wi-Fi notification: posted under the id the connectivity service uses for its
 * foreground notification, so it replaces that one; a tap opens the VPN screen.
 */
public class ProtectionNotificationHelper {

    private final Context context;

    public ProtectionNotificationHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private NotificationManager getManager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * @param ongoing true while the VPN protects the network (the notification can't be swiped away)
     */
    public void showNotification(String title, String message, boolean ongoing) {
        NotificationManager manager = getManager();
        if (manager == null) {
            return;
        }
        String channelId = context.getString(R.string.safe_wifi_channel_id);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(new NotificationChannel(channelId,
                    context.getString(R.string.safe_wifi_channel_name), NotificationManager.IMPORTANCE_LOW));
        }
        Intent open = new Intent(context, MainVPNActivity.class);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_as_ntf)
                .setContentTitle(title)
                .setContentText(message)
                .setOngoing(ongoing)
                .setAutoCancel(!ongoing)
                .setContentIntent(PendingIntent.getActivity(context, 0, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        manager.notify(R.integer.safe_wifi_on_notification, builder.build());
    }

    public void cancelNotification() {
        NotificationManager manager = getManager();
        if (manager != null) {
            manager.cancel(R.integer.safe_wifi_on_notification);
        }
    }
}
