package com.cybemex.engage;

import org.json.JSONObject;

/** A notification as it arrived, with its content. */
class NotificationSource extends NotificationRecord {
    NotificationContent content;

    NotificationSource(JSONObject o) {
        super(o);
        content = new NotificationContent(o);
    }
}
