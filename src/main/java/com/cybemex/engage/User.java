/*
 * Holds one SDK user record and converts it to and from the JSON form stored through
 * SdkPreferences. fromJson and toJson use the same keys, and optional parts are written only when
 * set and read only when present. Active notifications are kept as a JSONArray and converted to
 * and from NotificationTracker.NotificationRecord objects, and saving them writes the whole user
 * back to preferences.
 */
package com.cybemex.engage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class User {
    UUID userId;
    EngageUserState registrationState;
    String appVersion;
    String osVersion;
    String pushToken;
    String sdkVersion;
    String locale;
    boolean pushEnabled;
    JSONObject campaign;
    String delayedQueue;
    JSONArray activeNotifications;
    int registrationRetry;
    long registrationTimestamp;

    /**
     * A missing required key (userId, appVersion, osVersion, pushToken, sdkVersion, pushEnabled)
     * or a malformed UUID throws; the error is caught and logged, and null is returned.
     */
    static User fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            User user = new User();
            user.userId = UUID.fromString(o.getString("userId"));
            // A record without a state is read as ANONYMOUS.
            user.registrationState = EngageUserState.parse(o.optString("registrationState", EngageUserState.ANONYMOUS.toString()));
            user.appVersion = o.getString("appVersion");
            user.osVersion = o.getString("osVersion");
            user.pushToken = o.getString("pushToken");
            user.sdkVersion = o.getString("sdkVersion");
            // A missing locale becomes an empty string, and toJson leaves empty locales out, so an
            // empty locale survives a round trip.
            user.locale = o.optString("locale");
            user.pushEnabled = o.getBoolean("pushEnabled");
            if (o.has("campaign")) {
                user.campaign = o.getJSONObject("campaign");
            }
            // Optional parts stay null when their key is absent.
            if(o.has("delayedQueue")) {
                user.delayedQueue = o.getString("delayedQueue");
            }
            if(o.has("activeNotifications")) {
                user.activeNotifications = o.getJSONArray("activeNotifications");
            }
            // Missing counters default to 0.
            user.registrationRetry = o.optInt("registrationRetry",0);
            user.registrationTimestamp = o.optLong("registrationTimestamp",0);
            return user;
        } catch (Exception e) {
            Log.e("ENGAGE-User", "Error parsing user json", e);
            return null;
        }
    }

    final JSONObject toJson() {
        JSONObject user = new JSONObject();
        try {
            // If userId or registrationState is null, the exception is caught and logged, and the
            // object is returned holding only the keys added before the failure.
            user.put("userId", this.getUserId().toString());
            user.put("registrationState", this.getRegistrationState().toString());
            user.put("appVersion", this.appVersion);
            user.put("osVersion", this.osVersion);
            user.put("pushToken", this.pushToken);
            user.put("sdkVersion", this.sdkVersion);
            user.put("pushEnabled", this.pushEnabled);
            if (!TextUtils.isEmpty(this.locale)) {
                user.put("locale", this.locale);
            }
            if (this.campaign != null) {
                user.put("campaign", this.campaign);
            }
            // Written only when non-empty, matching the key check in fromJson.
            if(!TextUtils.isEmpty(this.delayedQueue)) {
                user.put("delayedQueue", this.delayedQueue);
            }
            if(this.activeNotifications != null) {
                user.put("activeNotifications", this.activeNotifications);
            }
            user.put("registrationRetry", this.registrationRetry);
            user.put("registrationTimestamp", this.registrationTimestamp);
        } catch (Exception e) {
            Log.e("ENGAGE-User", "Error populating user json", e);
        }
        return user;
    }

    public EngageUserState getRegistrationState() {
        return this.registrationState;
    }

    public UUID getUserId(){
        return this.userId;
    }

    /**
     * Replaces the whole stored array with the given records, then persists the entire user. An
     * empty list gives an empty array, not null, so toJson still writes the key.
     */
    final void saveActiveNotifications(Context context, List<NotificationTracker.NotificationRecord> notifications){
        JSONArray jArray = new JSONArray();
        for(NotificationTracker.NotificationRecord notificationRecord : notifications ) {
            jArray.put(notificationRecord.toJson());
        }
        this.activeNotifications = jArray;
        SdkPreferences.forContext(context).saveUser(this);
    }

    /**
     * Returns a new list, which is empty when no array is stored. If entry i fails to parse, the
     * entries before it are returned and the rest are dropped.
     */
    final List<NotificationTracker.NotificationRecord> getActiveNotifications(){
        List<NotificationTracker.NotificationRecord> notifications = new ArrayList<>();
        if( this.activeNotifications != null) {
            try {
                for (int i = 0; i < this.activeNotifications.length(); ++i) {
                    NotificationTracker.NotificationRecord notificationRecord = new NotificationTracker.NotificationRecord(this.activeNotifications.getJSONObject(i));
                    notifications.add(notificationRecord);
                }
            }catch(Exception e){
                Log.e("ENGAGE-User", "Error creating list of active notifications", e);
            }
        }
        return notifications;
    }
}
