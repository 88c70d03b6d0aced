package com.cybemex.engage;

import android.util.Log;

import org.json.JSONObject;

import java.util.Date;

/** What Engage keeps about one notification it delivered. */
class NotificationRecord {
    String notificationId;
    String campaignId;
    String messageId;
    String sourceType = "push";
    String platform = "android";
    boolean sticky;
    JsonData campaign;
    JsonData utm;
    long sentTime;

    NotificationRecord() {
        sentTime = System.currentTimeMillis();
    }

    NotificationRecord(JSONObject o) {
        notificationId = o.optString("notificationId", null);
        campaignId = o.optString("campaignId", null);
        messageId = o.optString("messageId", null);
        sourceType = o.optString("sourceType", "push");
        platform = o.optString("platform", "android");
        sticky = o.optBoolean("sticky", false);
        campaign = o.has("campaign") ? new JsonData(o.optJSONObject("campaign")) : null;
        utm = o.has("utm") ? new JsonData(o.optJSONObject("utm")) : null;
        sentTime = o.optLong("sentTime", System.currentTimeMillis());
    }

    Date getSentDate() {
        return new Date(sentTime);
    }

    JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put("notificationId", notificationId);
            o.put("campaignId", campaignId);
            o.put("messageId", messageId);
            o.put("sourceType", sourceType);
            o.put("platform", platform);
            o.put("sticky", sticky);
            if (campaign != null) {
                o.put("campaign", campaign.toJson());
            }
            if (utm != null) {
                o.put("utm", utm.toJson());
            }
            o.put("sentTime", sentTime);
        } catch (Exception e) {
            Log.e("ENGAGE-NotifRecord", "Error writing notification record", e);
        }
        return o;
    }

    /** A JSON block carried as is (campaign, utm). */
    static final class JsonData {
        private final JSONObject json;

        JsonData(JSONObject json) {
            this.json = json != null ? json : new JSONObject();
        }

        JSONObject toJson() {
            return json;
        }
    }
}
