package com.zenrivio.data.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the data manager's preference files open while the component runs; release() lets them go
 * when the component is released.
 */
public final class DataStorage {

    private static final Map<String, SharedPreferences> sOpen = new HashMap<>();

    private DataStorage() {
    }

    static synchronized SharedPreferences getPreferences(Context context, String name) {
        SharedPreferences prefs = sOpen.get(name);
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
            sOpen.put(name, prefs);
        }
        return prefs;
    }

    public static synchronized void release(Context context) {
        sOpen.clear();
    }
}
