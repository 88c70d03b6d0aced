package com.cybemex.engage;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** An event on a notification (delivered, opened, dismissed...) to report. */
final class NotificationEvent {
    String notificationId;
    String userId;
    String eventType;
    long time;

    NotificationEvent(String notificationId, String userId, String eventType) {
        this.notificationId = notificationId;
        this.userId = userId;
        this.eventType = eventType;
        this.time = System.currentTimeMillis();
    }

    JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put("notificationId", notificationId);
            o.put("userId", userId);
            o.put("eventType", eventType);
            o.put("time", time);
        } catch (JSONException ignored) {
        }
        return o;
    }

    static NotificationEvent fromJson(Context context, JSONObject o) throws JSONException {
        NotificationEvent event = new NotificationEvent(o.optString("notificationId", null),
                o.optString("userId", null), o.getString("eventType"));
        event.time = o.optLong("time", System.currentTimeMillis());
        return event;
    }
}
