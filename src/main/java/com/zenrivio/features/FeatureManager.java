package com.zenrivio.features;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrivio.wsstorage.MSSComponentConfig;
import com.quavevex.suite.R;

/**
 * Tells whether a named product feature is on: identity theft protection follows its component
 * configuration (EIDTP); other features follow the flags stored here.
 */
public class FeatureManager {
    private static final String PREFS_NAME = "feature_manager";

    private final Context mContext;
    private final SharedPreferences mPrefs;

    public FeatureManager(Context context) {
        mContext = context.getApplicationContext();
        mPrefs = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isFeatureEnabled(String feature) {
        if (feature == null) {
            return false;
        }
        if (feature.equals(mContext.getString(R.string.feature_idtp))) {
            return MSSComponentConfig.EIDTP.isEnabled(mContext);
        }
        return mPrefs.getBoolean(feature, false);
    }

    public void setFeatureEnabled(String feature, boolean enabled) {
        mPrefs.edit().putBoolean(feature, enabled).apply();
    }
}
