package com.cybemex.engage;

import org.json.JSONObject;

/** The action the user chose on a notification. */
final class ActionInfo {
    EngageNotificationActionType actionType;
    String payload;
    String actionExtra;
    String actionCode;
    JSONObject actionData;

    ActionInfo(EngageNotificationActionType actionType, String payload) {
        this.actionType = actionType;
        this.payload = payload;
    }
}
