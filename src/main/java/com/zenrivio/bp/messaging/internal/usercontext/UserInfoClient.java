package com.zenrivio.bp.messaging.internal.usercontext;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The account context of the signed-in user as the messaging platform keeps it (in its own shared
 * preferences); it is cleared when the user logs out.
 */
public class UserInfoClient {

    private static final String PREFS_NAME = "bp_messaging_account_context";

    private final SharedPreferences prefs;

    public UserInfoClient(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void setAccountContext(Map<String, Object> info) {
        SharedPreferences.Editor editor = prefs.edit();
        if (info != null) {
            for (Map.Entry<String, Object> entry : info.entrySet()) {
                editor.putString(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        editor.apply();
    }

    public Map<String, Object> getAccountContext() {
        return new HashMap<String, Object>(prefs.getAll());
    }

    public void clearAccountContext() {
        prefs.edit().clear().apply();
    }
}
