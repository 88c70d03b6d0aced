package com.cybemex.engage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * The Engage SDK's stored state (auth token, device id, users, smart links, polling dates) on
 * its own SharedPreferences.
 */
final class SdkPreferences {

    private static SdkPreferences instance;
    final SharedPreferences preferences;

    private SdkPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("engage_sdk", Context.MODE_PRIVATE);
    }

    static synchronized SdkPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new SdkPreferences(context);
        }
        return instance;
    }

    static SdkPreferences forContext(Context context) {
        return getInstance(context);
    }

    /** Records the running SDK version the first time it is seen. */
    void initialize(Context context) {
        if (!preferences.contains("sdkVersion")) {
            preferences.edit().putString("sdkVersion", BuildConfig.VERSION_NAME).apply();
        }
    }

    boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    String getString(String key) {
        return preferences.getString(key, null);
    }

    void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    void storeValue(String key, String value) {
        putString(key, value);
    }

    String loadValue(String key) {
        return getString(key);
    }

    void removeValue(String key) {
        preferences.edit().remove(key).apply();
    }

    AuthResponse getAuthResponse() {
        String token = getString("authToken");
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        try {
            return new AuthResponse(new JSONObject(token));
        } catch (Exception e) {
            Log.e("ENGAGE-SdkPreferences", "Error parsing stored auth token", e);
            return null;
        }
    }

    TokenInfo getTokenInfo() {
        AuthResponse auth = getAuthResponse();
        return auth != null ? auth.getTokenInfo() : new TokenInfo("Bearer", "");
    }

    UUID getDeviceInstanceId() {
        String id = getString("deviceInstanceId");
        return TextUtils.isEmpty(id) ? null : UUID.fromString(id);
    }

    List<User> getUsers() {
        String json = getString("users");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<User> users = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                User user = User.fromJson(array.getJSONObject(i).toString());
                if (user != null) {
                    users.add(user);
                }
            }
        } catch (Exception e) {
            Log.e("ENGAGE-SdkPreferences", "Error parsing stored users", e);
        }
        return users.isEmpty() ? null : users;
    }

    List<User> getStoredUsers() {
        return getUsers();
    }

    User getUser(UUID userId) {
        List<User> users = getUsers();
        if (users != null && userId != null) {
            for (User user : users) {
                if (userId.equals(user.getUserId())) {
                    return user;
                }
            }
        }
        return null;
    }

    /** Adds the user, or replaces the stored one with the same id. */
    synchronized void saveUser(User user) {
        JSONArray array = new JSONArray();
        List<User> users = getUsers();
        if (users != null) {
            for (User stored : users) {
                if (!stored.getUserId().equals(user.getUserId())) {
                    array.put(stored.toJson());
                }
            }
        }
        array.put(user.toJson());
        putString("users", array.toString());
    }

    synchronized void removeUser(UUID userId) {
        JSONArray array = new JSONArray();
        List<User> users = getUsers();
        if (users != null) {
            for (User stored : users) {
                if (!stored.getUserId().equals(userId)) {
                    array.put(stored.toJson());
                }
            }
        }
        putString("users", array.toString());
    }

    boolean isUserRegistered(UUID userId) {
        return getUser(userId) != null;
    }

    boolean hasRegisteredUsers() {
        return getUsers() != null;
    }

    String getTemporarySmartLinkUserId() {
        return getString("temporarySmartLinkUserId");
    }

    UUID getLastAuthenticatedUser() {
        String id = getString("lastAuthenticatedUser");
        return TextUtils.isEmpty(id) ? null : UUID.fromString(id);
    }

    void setLastAuthenticatedUser(UUID userId) {
        putString("lastAuthenticatedUser", userId != null ? userId.toString() : null);
    }

    SmartLink getFirstSmartLink() {
        return readSmartLink("firstSmartLink");
    }

    /** Keeps the first smart link the app received. */
    void saveFirstSmartLink(SmartLink smartLink) {
        if (getString("firstSmartLink") == null) {
            putString("firstSmartLink", smartLink.toJson().toString());
        }
    }

    /** The smart link saved for later; remove = take it out of the store. */
    SmartLink getPendingSmartLink(boolean remove) {
        SmartLink smartLink = readSmartLink("pendingSmartLink");
        if (remove) {
            removeValue("pendingSmartLink");
        }
        return smartLink;
    }

    private SmartLink readSmartLink(String key) {
        String json = getString(key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return SmartLink.fromJson(json);
        } catch (Exception e) {
            Log.e("ENGAGE-SdkPreferences", "Error parsing stored SmartLink", e);
            return null;
        }
    }

    Date getInAppPollDate() {
        long time = preferences.getLong("inAppPollDate", 0L);
        return time == 0L ? null : new Date(time);
    }

    void setInAppPollDate(long time) {
        preferences.edit().putLong("inAppPollDate", time).apply();
    }

    void setInAppPollingEnabled(boolean enabled) {
        putBoolean("pollingEnabled", enabled);
    }

    Date getLastPolledDate() {
        return getInAppPollDate();
    }

    String getStoredAppVersion() {
        String version = getString("appVersion");
        return version != null ? version : "";
    }

    /** In-app notifications waiting to be shown, or null if there are none. */
    List<JSONObject> getPendingNotifications() {
        String json = getString("pendingNotifications");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<JSONObject> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getJSONObject(i));
            }
        } catch (Exception e) {
            Log.e("ENGAGE-SdkPreferences", "Error parsing pending notifications", e);
        }
        return list.isEmpty() ? null : list;
    }

    void setPendingNotifications(List<JSONObject> notifications) {
        if (notifications == null || notifications.isEmpty()) {
            removeValue("pendingNotifications");
        } else {
            putString("pendingNotifications", new JSONArray(notifications).toString());
        }
    }
}
