package com.cybemex.engage;

import android.content.Context;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;

/** Keeps each user's active (shown, not yet acted on) notifications. */
final class NotificationTracker {

    private NotificationTracker() {
    }

    static void track(Context context, User user, com.cybemex.engage.NotificationRecord record) {
        List<NotificationRecord> active = user.getActiveNotifications();
        active.add(new NotificationRecord(record.toJson()));
        user.saveActiveNotifications(context, active);
    }

    static void untrack(Context context, User user, String notificationId) {
        List<NotificationRecord> active = user.getActiveNotifications();
        Iterator<NotificationRecord> iterator = active.iterator();
        while (iterator.hasNext()) {
            if (notificationId != null && notificationId.equals(iterator.next().notificationId)) {
                iterator.remove();
            }
        }
        user.saveActiveNotifications(context, active);
    }

    /** The record form User stores. */
    static class NotificationRecord extends com.cybemex.engage.NotificationRecord {
        NotificationRecord(JSONObject o) {
            super(o);
        }
    }
}
