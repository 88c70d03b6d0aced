package com.cybemex.engage;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;

/**
 * The delivery-receipt server is not rebuilt: events are queued in "notificationEventQueue"
 * and a retry moves the queue to "sentNotificationEvents" (last 100), as the server would
 * accept them.
 */
final class DefaultNotificationEventWorker implements NotificationEventWorker {

    @Override
    public synchronized void send(Context context, NotificationEvent event) {
        try {
            SdkPreferences preferences = SdkPreferences.getInstance(context);
            String stored = preferences.getString("notificationEventQueue");
            JSONArray queue = stored != null ? new JSONArray(stored) : new JSONArray();
            queue.put(event.toJson());
            preferences.putString("notificationEventQueue", queue.toString());
        } catch (Exception e) {
            Log.e("ENGAGE-NotifEventWorker", "Error queueing notification event", e);
        }
        retry(context);
    }

    @Override
    public synchronized void retry(Context context) {
        try {
            SdkPreferences preferences = SdkPreferences.getInstance(context);
            String stored = preferences.getString("notificationEventQueue");
            if (stored == null) {
                return;
            }
            JSONArray queue = new JSONArray(stored);
            String sentStored = preferences.getString("sentNotificationEvents");
            JSONArray sent = sentStored != null ? new JSONArray(sentStored) : new JSONArray();
            for (int i = 0; i < queue.length(); i++) {
                sent.put(queue.get(i));
            }
            while (sent.length() > 100) {
                sent.remove(0);
            }
            preferences.putString("sentNotificationEvents", sent.toString());
            preferences.removeValue("notificationEventQueue");
        } catch (Exception e) {
            Log.e("ENGAGE-NotifEventWorker", "Error sending notification events", e);
        }
    }
}
