package com.cybemex.engage;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tracks user activity events. The Engage event server is not rebuilt: events are kept in the
 * SDK preferences queue "eventQueue" (last 100) instead of being sent.
 */
final class EventTracker2 {

    private EventTracker2() {
    }

    static void initialize(Context context) {
        SdkPreferences.getInstance(context);
    }

    static synchronized void trackEvent(Context context, String activityName, String eventName, User user) {
        if (!Engage.isUserTrackingEnabled()) {
            return;
        }
        try {
            SdkPreferences preferences = SdkPreferences.getInstance(context);
            String stored = preferences.getString("eventQueue");
            JSONArray queue = stored != null ? new JSONArray(stored) : new JSONArray();
            JSONObject event = new JSONObject();
            event.put("event", eventName);
            event.put("activity", activityName);
            event.put("time", ScreenUtils.getCurrentTimestamp());
            if (user != null) {
                event.put("userId", user.getUserId().toString());
            }
            queue.put(event);
            while (queue.length() > 100) {
                queue.remove(0);
            }
            preferences.putString("eventQueue", queue.toString());
        } catch (Exception e) {
            Log.e("ENGAGE-EventTracker", "Error tracking event", e);
        }
    }
}
