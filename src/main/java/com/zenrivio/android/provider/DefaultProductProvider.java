/*
 * Supplies product facts for the keys name, ver and culture. A matching string resource wins;
 * otherwise the value is read from the app's label, its package info or the current locale, and
 * any other key gets the caller's default.
 */
package com.zenrivio.android.provider;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.zenrivio.android.debug.McLog;

public class DefaultProductProvider extends ContextualProvider {
	private static final String TAG = "DefaultProductProvider";
    public DefaultProductProvider(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "provider.product";
    }

    public String getProductCulture() {
        Configuration config = mContext.getResources().getConfiguration();
        String language = config.locale.getLanguage();
        String countryCode = config.locale.getCountry();

        // A locale of English in the US gives "en-US"; with an empty country only "en" is
        // returned.
        if (!TextUtils.isEmpty(countryCode)) {
            return language + '-' + countryCode;
        }

        return language;
    }

    public String getProductName() {
        return mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString();
    }

    public String getProductVersion() {
        // Stays empty when the package lookup throws, so callers get "" rather than an exception.
        String version = "";

        try {
            final PackageManager pm = mContext.getPackageManager();
            final PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            version = pi.versionName;
        } catch (Exception e) {
            McLog.INSTANCE.w(TAG, e, "getProductVersion");
        }

        return version;
    }

    @Override
    public String getString(final String key, final String defaultValue) {
        // Resource first, so a build can pin any of these values; keys not matched by the switch
        // fall through to defaultValue.
        final String value = getResourceString(key);
        if (value != null) {
            return value;
        } else {
            switch (key) {
                case "name":
                    return getProductName();
                case "ver":
                    return getProductVersion();
                case "culture":
                    return getProductCulture();
            }
        }
        return defaultValue;
    }
}
