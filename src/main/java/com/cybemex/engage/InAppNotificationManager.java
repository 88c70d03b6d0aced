package com.cybemex.engage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shows queued in-app notifications to the app's listener. The in-app poll server is not
 * rebuilt: a poll records its date and brings no new notifications.
 */
final class InAppNotificationManager {
    private static InAppNotificationManager instance;

    EngageInAppNotificationListener listener;
    boolean clearRequested;
    final List<String> currentNotifications = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    static synchronized InAppNotificationManager getInstance() {
        if (instance == null) {
            instance = new InAppNotificationManager();
        }
        return instance;
    }

    /** Shows the user's pending notifications after delaySeconds, if the app is in the foreground. */
    void display(final Activity activity, final View parentView, final UUID userId, long delaySeconds,
                 final boolean inForeground, final boolean userRequested, final String activityName) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<JSONObject> pending = SdkPreferences.forContext(activity).getPendingNotifications();
                if (pending == null || !EngageActivityLifecycleCallbacks.getInstance().isAppInForeground()) {
                    return;
                }
                List<JSONObject> forUser = new ArrayList<>();
                for (JSONObject notification : pending) {
                    String owner = notification.optString("userId", null);
                    if (owner == null || owner.equals(userId.toString())) {
                        forUser.add(notification);
                    }
                }
                show(activity, parentView, forUser, 0, inForeground, userRequested, activityName);
            }
        }, delaySeconds * 1000L);
    }

    /** Hands each notification to the listener once and takes the handled ones off the queue. */
    void show(Activity activity, View parentView, List<JSONObject> notifications, int showMode,
              boolean inForeground, boolean userRequested, String activityName) {
        if (notifications == null || notifications.isEmpty()) {
            return;
        }
        clearRequested = false;
        List<JSONObject> remaining = new ArrayList<>();
        List<JSONObject> pending = SdkPreferences.forContext(activity).getPendingNotifications();
        if (pending != null) {
            remaining.addAll(pending);
        }
        for (JSONObject notification : notifications) {
            NotificationPayload payload = new NotificationPayload(notification);
            if (payload.notificationId != null && currentNotifications.contains(payload.notificationId)) {
                continue;
            }
            EngageNotificationActionType type = EngageNotificationActionType.parse(
                    notification.optString("type", EngageNotificationActionType.IN_APP_BANNER.toString()));
            boolean handled = listener != null && listener.onReceive(new EngageNotificationAction(payload, type));
            if (handled) {
                if (payload.notificationId != null) {
                    currentNotifications.add(payload.notificationId);
                }
                for (int i = remaining.size() - 1; i >= 0; i--) {
                    if (remaining.get(i).optString("notificationId").equals(notification.optString("notificationId"))) {
                        remaining.remove(i);
                    }
                }
            }
        }
        SdkPreferences.forContext(activity).setPendingNotifications(remaining);
    }

    /** The foreground poll of in-app notifications. */
    final class PollCallback implements Runnable {
        private final Activity activity;

        PollCallback(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            SdkPreferences.forContext(activity.getApplicationContext()).setInAppPollDate(System.currentTimeMillis());
            final List<JSONObject> pending = SdkPreferences.forContext(activity).getPendingNotifications();
            if (pending != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        show(activity, null, pending, 0, true, false, null);
                    }
                });
            }
        }
    }
}
