/*
 * Produces an identifier and a display name for the device the app runs on. getId prefers the
 * Android ID from the secure settings and falls back to the Installation id when that is null or
 * empty. getName builds a readable name from the build manufacturer and model with
 * firstCharToUpper.
 */
package com.bridato.syncdrive.android.model.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Class responsible for calculating Device details for mobile devices
 *
 */
@Singleton
public class DeviceDetails {

    private final static String TAG = "DeviceDetails";

    private final Context mContext;

    private final Log mLog;

    @Inject
    public DeviceDetails(Context context, Log log) {
        mContext = context;
        mLog = log;
    }

    public static String firstCharToUpper(String word) {
        // Null and empty input are returned unchanged. Otherwise only the first character is
        // upper-cased, so "pixel 7" becomes "Pixel 7".
        if (!TextUtils.isEmpty(word)) {
            StringBuilder stringBuilder = new StringBuilder(word);
            stringBuilder.setCharAt(0, Character.toUpperCase(word.charAt(0)));
            return stringBuilder.toString();
        } else {
            return word;
        }
    }

    @SuppressLint("HardwareIds")
    private String getAndroidId() {
        return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getId() {
        String id = getAndroidId();
        if (TextUtils.isEmpty(id)) {
            mLog.d(TAG, "getId: android id is empty, generating installation id");
            id = Installation.id(mContext);
        }
        mLog.d(TAG, "getId: returning id %s",id);
        return id;
    }

    public String getName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String name;
        // Avoids repeating the brand when the model repeats it: manufacturer "acme" with model
        // "ACME" gives "ACME", while "acme" with "x1" gives "Acme X1".
        if (model.equalsIgnoreCase(manufacturer)) {
            name = firstCharToUpper(model);
        } else {
            name = firstCharToUpper(manufacturer) + " " + firstCharToUpper(model);
        }
        mLog.d(TAG, "name = %s", name);
        return name;
    }
}
