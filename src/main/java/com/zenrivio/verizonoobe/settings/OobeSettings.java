package com.zenrivio.verizonoobe.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept by the carrier's setup (OOBE) steps, in shared preferences.
 */
public class OobeSettings {

    private static final String PREFS_NAME = "oobe_settings";
    private static final String KEY_PROVISION_ID = "provision_id";

    private final SharedPreferences prefs;

    public OobeSettings(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The subscription's provision id from the carrier; "" when none was received. */
    public String getProvisionId() {
        return prefs.getString(KEY_PROVISION_ID, "");
    }

    public void setProvisionId(String provisionId) {
        prefs.edit().putString(KEY_PROVISION_ID, provisionId).apply();
    }
}
