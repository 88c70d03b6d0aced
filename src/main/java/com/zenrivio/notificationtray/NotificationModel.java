package com.zenrivio.notificationtray;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.NotificationManagerCompat;

import com.zenrivio.android.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Observable;

/**
 * The app's notifications: each one is shown in the system tray and kept (in the
 * "notification_model" preferences) until it is cancelled, so the count survives a restart.
 * Observers are told of every change.
 */
public final class NotificationModel extends Observable {

    private static final String TAG = "NotificationModel";
    private static final String PREFS = "notification_model";
    private static final String KEY_ITEMS = "items";
    private static final String KEY_NEXT_ID = "next_id";
    private static final String KEY_LATEST_ID = "latest_id";

    /** Ids the model gives itself start here, clear of the ids the app's resources assign. */
    private static final int FIRST_OWN_ID = 100000;

    /** Lowest priority of the tray's items. */
    private static final int MIN_PRIORITY = 0;

    private static NotificationModel sInstance;

    private final Context mContext;
    private final LinkedHashMap<Integer, NotificationItem> mItems = new LinkedHashMap<Integer, NotificationItem>();
    private int mLatestId;

    private NotificationModel(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        load();
    }

    public static synchronized NotificationModel getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NotificationModel(context);
        }
        return sInstance;
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Adds (or replaces, by id) the item, shows it in the tray and tells the observers. */
    public void add(NotificationItem item) {
        if (item == null) {
            return;
        }
        synchronized (this) {
            if (item.id == 0) {
                int next = prefs().getInt(KEY_NEXT_ID, FIRST_OWN_ID);
                item.id = next;
                prefs().edit().putInt(KEY_NEXT_ID, next + 1).apply();
            }
            mItems.put(item.id, item);
            mLatestId = item.id;
            save();
        }
        post(item);
        changed();
    }

    /** Shows the message under the given id. */
    public void show(int id, String message) {
        NotificationItem item = new NotificationItem();
        item.id = id;
        item.message = message;
        add(item);
    }

    /** Shows the message under a new id with the given priority. */
    public void showNotification(int priority, String message) {
        NotificationItem item = new NotificationItem();
        item.priority = priority;
        item.message = message;
        add(item);
    }

    /** Removes the notification with the id from the model and the tray. */
    public void cancel(int id) {
        boolean removed;
        synchronized (this) {
            removed = mItems.remove(id) != null;
            if (removed) {
                save();
            }
        }
        NotificationManagerCompat.from(mContext).cancel(id);
        if (removed) {
            changed();
        }
    }

    public void cancelNotification(int id) {
        cancel(id);
    }

    /** The user dismissed the notification with the id. */
    public void dismiss(int id) {
        cancel(id);
    }

    public void remove(NotificationItem item) {
        if (item != null) {
            cancel(item.id);
        }
    }

    /** Removes every notification from the model and the tray. */
    public void clearAll() {
        List<Integer> ids;
        synchronized (this) {
            ids = new ArrayList<Integer>(mItems.keySet());
            mItems.clear();
            save();
        }
        NotificationManagerCompat manager = NotificationManagerCompat.from(mContext);
        for (Integer id : ids) {
            manager.cancel(id);
        }
        changed();
    }

    public synchronized int getCount() {
        return mItems.size();
    }

    public int getNotificationCount() {
        return getCount();
    }

    /** The id of the notification added last (0 before any). */
    public synchronized int getLatestId() {
        return mLatestId;
    }

    public int getMinPriority() {
        return MIN_PRIORITY;
    }

    /** A copy of the items, oldest first. */
    public synchronized List<NotificationItem> getItems() {
        return new ArrayList<NotificationItem>(mItems.values());
    }

    /** The item with the id, or null. */
    public synchronized NotificationItem getNotification(int id) {
        return mItems.get(id);
    }

    /** Shows every item in the tray again and tells the observers. */
    public void refresh() {
        for (NotificationItem item : getItems()) {
            post(item);
        }
        changed();
    }

    /** Reads the stored items again and tells the observers. */
    public void reload() {
        synchronized (this) {
            mItems.clear();
            load();
        }
        changed();
    }

    private void changed() {
        setChanged();
        notifyObservers();
    }

    private void post(NotificationItem item) {
        NotificationTray.getInstance(mContext).show(item);
    }

    private void save() {
        JSONArray array = new JSONArray();
        try {
            for (NotificationItem item : mItems.values()) {
                JSONObject o = new JSONObject();
                o.put("id", item.id);
                o.put("priority", item.priority);
                o.put("type", item.type);
                o.putOpt("title", item.title);
                o.putOpt("message", item.message);
                if (item.content != null) {
                    o.put("icon", item.content.icon);
                    o.putOpt("contentTitle", item.content.title == null ? null : item.content.title.toString());
                    o.putOpt("contentText", item.content.text == null ? null : item.content.text.toString());
                }
                array.put(o);
            }
        } catch (JSONException e) {
            Logger.warn(TAG, "items not stored: " + e.getMessage());
            return;
        }
        prefs().edit().putString(KEY_ITEMS, array.toString()).putInt(KEY_LATEST_ID, mLatestId).apply();
    }

    private void load() {
        mLatestId = prefs().getInt(KEY_LATEST_ID, 0);
        String stored = prefs().getString(KEY_ITEMS, null);
        if (stored == null) {
            return;
        }
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                NotificationItem item = new NotificationItem();
                item.id = o.getInt("id");
                item.priority = o.optInt("priority");
                item.type = o.optInt("type");
                item.title = o.has("title") ? o.getString("title") : null;
                item.message = o.has("message") ? o.getString("message") : null;
                if (o.has("icon")) {
                    item.content = new NotificationContent(o.getInt("icon"),
                            o.has("contentTitle") ? o.getString("contentTitle") : null,
                            o.has("contentText") ? o.getString("contentText") : null);
                }
                mItems.put(item.id, item);
            }
        } catch (JSONException e) {
            Logger.warn(TAG, "stored items unreadable: " + e.getMessage());
        }
    }
}
