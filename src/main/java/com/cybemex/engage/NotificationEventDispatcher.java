package com.cybemex.engage;

import android.content.Context;
import android.content.Intent;

/** Turns a notification's action intent into an event to report, and untracks the notification. */
final class NotificationEventDispatcher {
    private final Context context;

    NotificationEventDispatcher(Context context) {
        this.context = context;
    }

    void handleIntent(Intent intent) {
        String notificationId = intent.getStringExtra("notificationId");
        String userId = intent.getStringExtra("userId");
        String eventType = intent.getStringExtra("eventType");
        if (eventType == null) {
            eventType = intent.getAction() != null ? intent.getAction() : "Unknown";
        }
        if (userId != null && notificationId != null) {
            try {
                User user = SdkPreferences.getInstance(context).getUser(java.util.UUID.fromString(userId));
                if (user != null) {
                    NotificationTracker.untrack(context, user, notificationId);
                }
            } catch (IllegalArgumentException ignored) {
            }
        }
        NotificationEventJobIntentService.enqueueEvent(context,
                new NotificationEvent(notificationId, userId, eventType));
    }
}
