/*
 * Sends app analytics to the Localytics SDK behind the AnalyticsService interface. The constructor
 * hands the configured app key to Localytics, and setUpService then wires the SDK into the
 * Application, its logging, in-app messaging and Firebase push callbacks. Events from either
 * tagEvent overload go through sendEvent, which turns parameter values into Strings and, for debug
 * events, swaps the TYPE parameter for a name prefix. The String-valued tagProfileAttribute and
 * tagDimensionIfRequired keep the last sent value in the injected SharedPreferences and skip
 * unchanged values; the other tag methods call Localytics directly. pause and resume toggle the
 * SDK's upload pause.
 */
package com.minonia.android.analytics.service.localytics;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.annotation.VisibleForTesting;

import com.localytics.androidx.Localytics;
import com.minonia.android.analytics.api.AnalyticsConfigurations;
import com.minonia.android.analytics.api.AnalyticsConstants;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.analytics.api.Utils;
import com.minonia.android.firebase.LocalyticsFirebaseMessagingCallback;
import com.minonia.android.push.messaging.FirebaseMessagingUtils;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class LocalyticsService implements AnalyticsService, AnalyticsConstants {

    private static final String LOCALYTICS_APP_KEY = "ll_app_key";
    private static final String TAG = "LocalyticsService";

    /**
     * Event names dropped by the resource-id tagEvent overload; it starts empty, so nothing is
     * blocked until setBlockedEventList is called, and the String overload never checks it.
     */
    private List<String> blockedEventList = new ArrayList<>();

    /**
     * Holds the last value sent for each profile attribute or dimension key;
     * tagProfileAttribute(String, String) and tagDimensionIfRequired both read and write it under
     * the caller's key, so they share one key space.
     */
    private final SharedPreferences sharedPreferences;
    private final Context context;
    private final Log log;
    private final Utils utils;
    private final AnalyticsConfigurations analyticsConfigurations;
    private final TextUtils textUtils;
    private final FirebaseMessagingUtils firebaseMessagingUtils;
    /**
     * Kept as a Provider so the callback is only obtained when setUpService registers it, not when
     * this service is built.
     */
    private final Provider<LocalyticsFirebaseMessagingCallback> localyticsFirebaseMessagingCallbackProvider;

    @Inject
    public LocalyticsService( Context context, Log log, Utils utils, AnalyticsConfigurations analyticsConfigurations,
                              @Named("analytics") SharedPreferences sharedPreferences, TextUtils textUtils,
                              FirebaseMessagingUtils firebaseMessagingUtils,
                              Provider<LocalyticsFirebaseMessagingCallback> localyticsFirebaseMessagingCallbackProvider) {
        this.sharedPreferences = sharedPreferences;
        this.context = context;
        this.log = log;

        this.utils = utils;
        this.analyticsConfigurations = analyticsConfigurations;
        this.textUtils = textUtils;
        this.firebaseMessagingUtils = firebaseMessagingUtils;
        this.localyticsFirebaseMessagingCallbackProvider = localyticsFirebaseMessagingCallbackProvider;
        HashMap<String, Object> options = new HashMap<>();
        // Pass the app key to the Localytics SDK through its options
        options.put(LOCALYTICS_APP_KEY, analyticsConfigurations.getAnalyticsKey());
        // Options go to the static Localytics entry point during construction, so they are in
        // place before setUpService calls autoIntegrate.
        Localytics.setOptions(options);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tagEvent(@StringRes int event_id, @NonNull Map<String, ?> params) {

        // The id is a string resource; its resolved text is both the name sent to Localytics and
        // the value matched against blockedEventList.
        String eventName = context.getString(event_id);

        // Matching is exact and case-sensitive through List.contains; a blocked event is only
        // logged.
        if (blockedEventList.contains(eventName)) {
            log.d(TAG, "tagEvent with :" + "eventName = %s is blocked", eventName);
            return;
        }

        log.d(TAG, "tagEvent :" + "eventName = %s, params %s", eventName, params);

        sendEvent(eventName, params);
    }

    @Override
    public void tagProfileAttribute(@NonNull String key, @NonNull String value) {

        log.d(TAG, "tagProfileAttribute attribute : " + key + " value :" + value);
        String previousValue;
        // A key written earlier as an int makes getString throw ClassCastException; the fallback
        // reads it with getInt and compares its decimal text, e.g. a stored int 5 matches value
        // "5", so nothing is sent.
        try {
            previousValue = sharedPreferences.getString(key, null);
        } catch (ClassCastException e) {
            log.e(TAG, "ClassCastException  :: ", e);
            previousValue = String.valueOf(sharedPreferences.getInt(key, -1));
        }
        // Only a new or changed value reaches Localytics; it is then stored as a String, replacing
        // any int under the key, so later calls take the getString path.
        if (previousValue == null || !previousValue.equals(value)) {
            log.d(TAG, "tagProfileAttribute attribute ==>" + key + " value :" + value);
            Localytics.setProfileAttribute(key, value, Localytics.ProfileScope.APPLICATION);
            sharedPreferences.edit().putString(key,value).apply();
        }
    }

    /**
     * Unlike the resource-id overload, this one does not consult blockedEventList.
     */
    @Override
    public void tagEvent(@NonNull String eventName, @NonNull Map<String, ?> params) {
        log.d(TAG, "tagEvent :" + "eventName = %s, params %s", eventName, params);
        sendEvent(eventName, params);
    }

    @Override
    public void tagProfileAttribute(@NonNull String key, long value) {
        log.d(TAG, "tagProfileAttribute attribute ==> %s value: %d", key, value);
        // Long values are sent on every call with no SharedPreferences check.
        Localytics.setProfileAttribute(key, value, Localytics.ProfileScope.APPLICATION);
    }


    /**
     * Builds the event parameters as a Map of String to String.
     *
     * @param params event parameters
     * @return parameters with every value converted to a String
     */
    @NonNull
    @VisibleForTesting
    public Map<String, String> filterMapStringEntries(@NonNull Map<String, ?> params) {

        // Fills a new map, so the caller's map is left unchanged and sendEvent can remove TYPE
        // from the copy. Null values stay as null entries; any other non-String, e.g. Integer 3,
        // becomes "3".
        Map<String, String> analyticsParams = new HashMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value == null) {
                log.w(
                        LocalyticsService.TAG,
                        "filterMapStringEntries: null attribute value for key=%s",
                        entry.getKey());
                analyticsParams.put(entry.getKey(), null);
            } else if (value instanceof String) {
                analyticsParams.put(entry.getKey(), (String) value);
            } else {
                // Warn about a non-String value, but still pass it on through its toString().
                log.w(
                        LocalyticsService.TAG,
                        "filterMapStringEntries: non-String attribute value for key=%s",
                        entry.getKey());
                analyticsParams.put(entry.getKey(), value.toString());
            }
        }
        return analyticsParams;
    }


    @Override
    public String getLocalAuthenticationToken() {
        return Localytics.getLocalAuthenticationToken();
    }

    @NonNull
    @Override
    public Map<String, String> initializeAppErrorMap(String errorTitle, String errorMessage, int errorCode) {
        log.v(LocalyticsService.TAG, "tagErrorDialogTitleAndMessage with "
                + "errorTitle %s , errorMessaga %s and errorCode %d", errorTitle, errorMessage, errorCode);
        return utils.initializeAppErrorMap(errorTitle, errorMessage, errorCode);
    }

    /**
     * True only when params has TYPE equal to "DEBUG" ignoring case and either the debug override
     * key is non-empty or the test key equals the analytics key. E.g. {TYPE=debug} with an empty
     * override and matching test and analytics keys gives true; with an empty override and
     * differing keys it gives false. Null params or a missing TYPE give false.
     */
    public boolean isDebugEvent(Map<String, String> params) {
        log.d(TAG, "isDebugEvent : " + "event params %s", params);
        String eventTypeValue = null;
        if (params != null) {
           eventTypeValue = params.get("TYPE");
        }
        return !textUtils.isEmpty(eventTypeValue) && ("DEBUG"
                .equalsIgnoreCase(eventTypeValue)) && (!textUtils
                .isEmpty(analyticsConfigurations.getAnalyticsDebugOverrideKey()) || textUtils
                .equals(analyticsConfigurations.getAnalyticsTestKey(), analyticsConfigurations.getAnalyticsKey()));
    }

    public boolean isDebuggableEnabled(Application application) {
        // Tests the FLAG_DEBUGGABLE bit of the application's flags; setUpService uses the result
        // to switch SDK logging on or off.
        return (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) > 0;
    }

    @Override
    public void pause() {
       // Holds back uploading of collected data until resume clears the same flag.
       Localytics.pauseDataUploading(true);
    }

    @Override
    public void resume() {
        Localytics.pauseDataUploading(false);
    }

    @SuppressWarnings({"unchecked","rawtypes"})
    public void sendEvent(String eventName, Map<String, ?> params) {
        // A null or empty event name sends nothing.
        if (!textUtils.isEmpty(eventName)) {
            // isDebugEvent reads the copied String map, not the caller's params.
            Map<String, String> analyticsParams = filterMapStringEntries(params);
            if (isDebugEvent(analyticsParams)) {
                // Remove event type param since Debug prefix will be used instead
                analyticsParams.remove("TYPE");

                // Prefix the Debug event name so it can be filtered in Localytics
                String prefix = context.getString(R.string.analytics_debug_prefix);
                // With an empty prefix the name stays as is, though TYPE has already been removed.
                // E.g. prefix "DBG_" and event "Login" send "DBG_Login".
                if (!textUtils.isEmpty(prefix)) {
                    eventName = prefix.concat(eventName);
                }
            }
            Localytics.tagEvent(eventName, analyticsParams);
        }
    }

    @Override
    public void setBlockedEventList(@NonNull List<String> blockedEventList) {
        // Keeps the caller's list itself, not a copy, so later changes to that list change which
        // events tagEvent blocks.
        this.blockedEventList = blockedEventList;
    }

    /**
     * @param isOptedOut boolean flag indicates to opt out or not with localytics.
     */
    @Override
    public void setOptedOut(Boolean isOptedOut) {
        Localytics.setOptedOut(isOptedOut);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setUpService(Application application, boolean pauseUploadingOnStart) {
        log.d(LocalyticsService.TAG, "setUpService: autoIntegrate: %s, pauseUploading %b",
                application.getClass().getName(), pauseUploadingOnStart);
        // The pause flag is set before autoIntegrate, so it is already in effect when the SDK is
        // integrated; resume clears it later.
        Localytics.pauseDataUploading(pauseUploadingOnStart);
        Localytics.autoIntegrate(application);
        // Enable debug logging in debug build.
        Localytics.setLoggingEnabled(isDebuggableEnabled(application));
        // Both the in-app messaging listener and the Firebase callback are attached only here, so
        // messaging is wired only once setUpService has run.
        Localytics.setMessagingListener(new LocalyticsMessagingListenerV2Adapter(context));
        firebaseMessagingUtils.registerFirebaseMessagingCallback(localyticsFirebaseMessagingCallbackProvider.get());
        log.d(TAG, "Localytics.getCustomerId(): %s", Localytics.getCustomerId());
    }

    @Override
    public void tagCustomerId(String strCustomerId) {
        if (!textUtils.isEmpty(strCustomerId)) {
            // Non-empty ids pass through getSecureId first, so Localytics and the log see only the
            // transformed id.
            String customerId = analyticsConfigurations.getSecureId(strCustomerId);
            Localytics.setCustomerId(customerId);
            log.d(TAG, "CustomerId %s", customerId);
        }
    }

    @Override
    public void tagDimension(int id, @NonNull String value) {
        log.d(TAG, "tagDimension " + "attribute : " + id + " value :" + value);
        // Sent on every call; tagDimensionIfRequired is the variant that skips unchanged values.
        Localytics.setCustomDimension(id, value);
    }

    @Override
    public void tagDimensionIfRequired(int id, @NonNull String key, @NonNull String value) {
        // The cache key is separate from the dimension id; only a new or changed value is sent and
        // then stored under that key.
        String previousValue = sharedPreferences.getString(key, null);
        if ((previousValue == null) || !previousValue.equals(value)) {
            log.d(TAG, "tagDimension " + "id : %d with key: %s with value: %s ", id, key, value);
            Localytics.setCustomDimension(id, value);
            sharedPreferences.edit().putString(key,value).apply();
        }
    }

    @Override
    public void tagScreen(int resId) {
        String screenName = context.getString(resId);
        log.d(TAG, "tagScreen : " + "pageName = %s", screenName);
        // Empty screen names are not tagged, but the customer id is logged either way.
        if (!textUtils.isEmpty(screenName)) {
            Localytics.tagScreen(screenName);
        }
        log.d(TAG, "Localytics.getCustomerId(): %s", Localytics.getCustomerId());
    }

    @Override
    public void tagUpdatedProfileAttribute(@NonNull String key, long value, @NonNull String updateValue) {
        // updateValue must be exactly "increment" or "decrement", case-sensitive; any other value
        // does nothing.
        if("increment".equals(updateValue)) {
            log.d(TAG, "incrementProfileAttribute attribute : %s value :%d",key,value);
            Localytics.incrementProfileAttribute(key, value, Localytics.ProfileScope.APPLICATION);

        } else if("decrement".equals(updateValue)) {
            log.d(TAG, "decrementProfileAttribute attribute : %s value :%d",key,value);
            Localytics.decrementProfileAttribute(key, value, Localytics.ProfileScope.APPLICATION);
        }

    }
}
