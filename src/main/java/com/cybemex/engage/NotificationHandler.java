package com.cybemex.engage;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Shows Engage push messages as system notifications, or queues in-app ones. */
final class NotificationHandler {
    private static final String CHANNEL_ID = "engage_notifications";
    private final Context context;

    NotificationHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    void handleMessage(Map<String, String> data) {
        try {
            JSONObject payload = new JSONObject(data.get("engageSDKPayload"));
            if (data.containsKey("collapseKey") && !payload.has("notificationTag")) {
                payload.put("notificationTag", data.get("collapseKey"));
            }
            NotificationSource source = new NotificationSource(payload);
            String userId = payload.optString("userId", null);
            if ("inapp".equalsIgnoreCase(source.sourceType)) {
                SdkPreferences preferences = SdkPreferences.getInstance(context);
                List<JSONObject> pending = preferences.getPendingNotifications();
                if (pending == null) {
                    pending = new java.util.ArrayList<>();
                }
                pending.add(payload);
                preferences.setPendingNotifications(pending);
            } else {
                show(source.notificationId, source.content.notificationTag, source.content.title,
                        source.content.message, null, source.notificationId, userId, true);
            }
            if (userId != null) {
                User user = SdkPreferences.getInstance(context).getUser(UUID.fromString(userId));
                if (user != null) {
                    NotificationTracker.track(context, user, source);
                }
            }
            NotificationEventJobIntentService.enqueueEvent(context,
                    new NotificationEvent(source.notificationId, userId, "Delivered"));
        } catch (Exception e) {
            Log.e("ENGAGE-NotifHandler", "Error handling Engage message", e);
        }
    }

    void showDelayedNotification(String title, String message, String imageUrl, boolean showBigStyle, UUID openAppActivityId) {
        show(null, null, title, message, imageUrl,
                openAppActivityId != null ? openAppActivityId.toString() : null, null, showBigStyle);
    }

    private void show(String notificationId, String tag, String title, String message, String imageUrl,
                      String activityId, String userId, boolean bigStyle) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null || (TextUtils.isEmpty(title) && TextUtils.isEmpty(message))) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            launch = new Intent();
        }
        launch.putExtra("notificationId", notificationId);
        launch.putExtra("openAppActivityId", activityId);
        launch.putExtra("userId", userId);
        launch.putExtra("imageUrl", imageUrl);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, launch,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        if (bigStyle) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        }
        int id = notificationId != null ? notificationId.hashCode() : (int) System.currentTimeMillis();
        manager.notify(tag, id, builder.build());
    }
}
