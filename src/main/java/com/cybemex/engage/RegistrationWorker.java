package com.cybemex.engage;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

/**
 * Registers users with Engage. The registration server is not rebuilt: a registration is kept
 * as the stored User (SdkPreferences) and answered SUCCESS through the status broadcast.
 */
final class RegistrationWorker {
    private final Context context;

    RegistrationWorker(Context context) {
        this.context = context.getApplicationContext();
    }

    void register(Context context, UUID userId, EngageUserState newState, User storedUser,
                  String externalUserId, Map<String, String> userAttributes) {
        SdkPreferences preferences = SdkPreferences.getInstance(context);
        EngageRegistrationEvent event;
        User user = storedUser;
        if (user == null) {
            user = new User();
            user.userId = userId != null ? userId : UUID.randomUUID();
            event = newState == EngageUserState.ANONYMOUS
                    ? EngageRegistrationEvent.ANONYMOUS_REGISTRATION : EngageRegistrationEvent.NEW_REGISTRATION;
        } else {
            event = changeOf(context, user);
        }
        user.registrationState = newState != null ? newState : EngageUserState.ANONYMOUS;
        String token = Engage.fetchFcmToken();
        user.pushToken = token != null ? token : EngageUtils.nullToEmpty(user.pushToken);
        user.pushEnabled = !TextUtils.isEmpty(user.pushToken);
        user.appVersion = EngageUtils.getAppVersion(context);
        user.osVersion = Build.VERSION.RELEASE != null ? Build.VERSION.RELEASE : "";
        user.sdkVersion = BuildConfig.VERSION_NAME;
        user.locale = EngageUtils.getAcceptLanguage();
        user.registrationRetry = 0;
        user.registrationTimestamp = System.currentTimeMillis();
        preferences.saveUser(user);
        preferences.putString("appVersion", user.appVersion);
        if (user.registrationState == EngageUserState.AUTHENTICATED) {
            preferences.setLastAuthenticatedUser(user.userId);
        }
        if (!TextUtils.isEmpty(externalUserId)) {
            preferences.putString("externalUserId_" + user.userId, externalUserId);
        }
        if (userAttributes != null) {
            preferences.putString("userAttributes_" + user.userId, new JSONObject(userAttributes).toString());
        }
        EngageUtils.notifyRegistrationStatus(context, EngageRegistrationStatus.SUCCESS, user, event, EngageMessage.SUCCESS);
    }

    private EngageRegistrationEvent changeOf(Context context, User user) {
        if (!EngageUtils.getAppVersion(context).equals(user.appVersion)) {
            return EngageRegistrationEvent.APP_VERSION_CHANGED;
        }
        if (!BuildConfig.VERSION_NAME.equals(user.sdkVersion)) {
            return EngageRegistrationEvent.SDK_VERSION_CHANGED;
        }
        if (!EngageUtils.getAcceptLanguage().equals(user.locale)) {
            return EngageRegistrationEvent.LOCALE_CHANGED;
        }
        return EngageRegistrationEvent.NO_CHANGE;
    }

    /** Logout / deregistration of a stored user; prioritize runs it now instead of queueing it. */
    void updateRegistration(Context context, User user, EngageRegistrationEvent event, boolean prioritize) {
        if (user == null) {
            EngageUtils.notifyRegistrationStatus(context, EngageRegistrationStatus.NO_CHANGE, null, event, EngageMessage.ERROR);
            return;
        }
        if (!prioritize && Engage.getAppContext() != null) {
            queueUpdate(user.getUserId(), event);
        }
        apply(context, user, event);
        removeQueued(user.getUserId());
    }

    private void apply(Context context, User user, EngageRegistrationEvent event) {
        SdkPreferences preferences = SdkPreferences.getInstance(context);
        if (event == EngageRegistrationEvent.DEREGISTRATION) {
            preferences.removeUser(user.getUserId());
            if (user.getUserId().equals(preferences.getLastAuthenticatedUser())) {
                preferences.setLastAuthenticatedUser(null);
            }
            EngageUtils.notifyRegistrationStatus(context, EngageRegistrationStatus.REMOVED, user, event, EngageMessage.SUCCESS);
        } else {
            if (event == EngageRegistrationEvent.LOGOUT) {
                user.registrationState = EngageUserState.ANONYMOUS;
            }
            preferences.saveUser(user);
            EngageUtils.notifyRegistrationStatus(context, EngageRegistrationStatus.SUCCESS, user, event, EngageMessage.SUCCESS);
        }
    }

    private void queueUpdate(UUID userId, EngageRegistrationEvent event) {
        try {
            SdkPreferences preferences = SdkPreferences.getInstance(context);
            String stored = preferences.getString("updateStateQueue");
            JSONArray queue = stored != null ? new JSONArray(stored) : new JSONArray();
            JSONObject item = new JSONObject();
            item.put("userId", userId.toString());
            item.put("event", event.toString());
            queue.put(item);
            preferences.putString("updateStateQueue", queue.toString());
        } catch (Exception e) {
            Log.e("ENGAGE-Registration", "Error queueing user state update", e);
        }
    }

    private void removeQueued(UUID userId) {
        try {
            SdkPreferences preferences = SdkPreferences.getInstance(context);
            String stored = preferences.getString("updateStateQueue");
            if (stored == null) {
                return;
            }
            JSONArray queue = new JSONArray(stored);
            JSONArray rest = new JSONArray();
            for (int i = 0; i < queue.length(); i++) {
                if (!userId.toString().equals(queue.getJSONObject(i).optString("userId"))) {
                    rest.put(queue.getJSONObject(i));
                }
            }
            if (rest.length() == 0) {
                preferences.removeValue("updateStateQueue");
            } else {
                preferences.putString("updateStateQueue", rest.toString());
            }
        } catch (Exception e) {
            Log.e("ENGAGE-Registration", "Error updating user state queue", e);
        }
    }

    /** Applies the user state updates that were queued and not finished. */
    void processUpdateStateQueue() {
        try {
            SdkPreferences preferences = SdkPreferences.getInstance(context);
            String stored = preferences.getString("updateStateQueue");
            if (stored == null) {
                return;
            }
            JSONArray queue = new JSONArray(stored);
            for (int i = 0; i < queue.length(); i++) {
                JSONObject item = queue.getJSONObject(i);
                User user = preferences.getUser(UUID.fromString(item.getString("userId")));
                if (user != null) {
                    apply(context, user, EngageRegistrationEvent.parse(item.optString("event")));
                }
            }
            preferences.removeValue("updateStateQueue");
        } catch (Exception e) {
            Log.e("ENGAGE-Registration", "Error processing user state queue", e);
        }
    }
}
