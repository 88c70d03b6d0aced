package com.cybemex.engage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.util.Base64;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/** Small helpers shared by the Engage classes. */
final class EngageUtils {

    private static String proxyUrl;

    private EngageUtils() {
    }

    static void initialize() {
        Constants.Engage.dateFormat.setLenient(false);
    }

    /** Broadcasts the registration status to the app (EngageIntentFilters). */
    static void notifyRegistrationStatus(Context context, EngageRegistrationStatus status, User user,
                                         EngageRegistrationEvent event, EngageMessage message) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(EngageIntentFilters.ENGAGE_REGISTRATION_STATUS_INTENT);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EngageIntentFilters.EXTRA_REGISTRATION_STATUS, status.toString());
        if (user != null) {
            intent.putExtra(EngageIntentFilters.EXTRA_REGISTRATION_USER_ID, user.getUserId().toString());
            intent.putExtra(EngageIntentFilters.EXTRA_USER_STATE, user.getRegistrationState().toString());
        }
        if (event != null) {
            intent.putExtra(EngageIntentFilters.EXTRA_REGISTRATION_EVENT, event.toString());
        }
        if (message != null) {
            intent.putExtra(EngageIntentFilters.EXTRA_MESSAGE, message.toString());
        }
        context.sendBroadcast(intent);
    }

    static String encodeApiKey(String apiKey) {
        return apiKey == null ? "" : Base64.encodeToString(apiKey.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    static String getClientId(Context context) {
        return context.getPackageName();
    }

    static RetryPolicy getRetryPolicy() {
        return new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS * 4, 2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    }

    static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "";
        } catch (Exception e) {
            Log.w("ENGAGE-Utils", "App version not found");
            return "";
        }
    }

    static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    static String getAcceptLanguage() {
        return Locale.getDefault().toLanguageTag();
    }

    static void setProxyUrl(String url) throws IllegalArgumentException {
        if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
            throw new IllegalArgumentException("proxyUrl must be an http(s) url");
        }
        proxyUrl = url;
    }

    static String getProxyUrl() {
        return proxyUrl;
    }
}
