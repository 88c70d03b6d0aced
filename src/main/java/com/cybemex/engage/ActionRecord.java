package com.cybemex.engage;

import org.json.JSONObject;

/** A delivered notification the user acted on. */
class ActionRecord extends NotificationRecord {
    NotificationContent notification;

    ActionRecord(JSONObject o) {
        super(o);
        notification = new NotificationContent(o);
    }
}
