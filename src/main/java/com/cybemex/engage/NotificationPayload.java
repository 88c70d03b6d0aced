package com.cybemex.engage;

import org.json.JSONObject;

/** A notification's payload as carried by the push message or the in-app queue. */
class NotificationPayload extends NotificationRecord {
    JSONObject notificationData;

    NotificationPayload(JSONObject o) {
        super(o);
        notificationData = o.optJSONObject("notificationData");
    }
}
