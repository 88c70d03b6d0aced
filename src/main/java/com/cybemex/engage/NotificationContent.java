package com.cybemex.engage;

import org.json.JSONObject;

/** The visible part of a notification and its action. */
final class NotificationContent {
    String title;
    String message;
    String imageUrl;
    String notificationTag;
    JSONObject notificationData;
    String actionTitle;
    String actionUrl;
    String actionKey;
    String extraInfo;
    String channelType;
    boolean dismissable = true;
    Expiry expiry;

    NotificationContent() {
    }

    NotificationContent(JSONObject o) {
        title = o.optString("title", null);
        message = o.optString("message", null);
        imageUrl = o.optString("imageUrl", null);
        notificationTag = o.optString("notificationTag", null);
        notificationData = o.optJSONObject("notificationData");
        actionTitle = o.optString("actionTitle", null);
        actionUrl = o.optString("actionUrl", null);
        actionKey = o.optString("actionKey", null);
        extraInfo = o.optString("extraInfo", null);
        channelType = o.optString("channelType", null);
        dismissable = o.optBoolean("dismissable", true);
        JSONObject e = o.optJSONObject("expiry");
        if (e != null) {
            expiry = new Expiry(e.optString("key", null), e.optString("url", null));
        }
    }

    static final class Expiry {
        final String key;
        final String url;

        Expiry(String key, String url) {
            this.key = key;
            this.url = url;
        }
    }
}
