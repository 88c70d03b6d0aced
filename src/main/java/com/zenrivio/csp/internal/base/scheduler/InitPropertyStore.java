package com.zenrivio.csp.internal.base.scheduler;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Map;

/**
 * The class names of the module receivers that asked to be told when the core has initialised,
 * kept in the client's preferences.
 */
public class InitPropertyStore {
    private static final String PREFS = "csp_init_properties";

    private final Context mContext;

    public InitPropertyStore(Context context) {
        mContext = context;
    }

    /** All stored receiver class names; empty when none is stored. */
    public ArrayList<String> getAll() {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        ArrayList<String> names = new ArrayList<String>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getValue() instanceof String) {
                names.add((String) entry.getValue());
            }
        }
        return names;
    }
}
