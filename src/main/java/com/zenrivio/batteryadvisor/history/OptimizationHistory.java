package com.zenrivio.batteryadvisor.history;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The history of battery extends: when, which settings were changed (id = new value), how (the
 * trigger: 0 automatic, 1 by the user) and the time it was estimated to add. Kept newest first in
 * "ba.history", at most MAX_ENTRIES entries.
 */
public final class OptimizationHistory {

    private static final String STORE = "ba.history";
    private static final int MAX_ENTRIES = 50;

    private OptimizationHistory() {
    }

    public static synchronized void record(Context context, Map<String, Object> options, int trigger,
            String extendedTime) {
        SharedPreferences prefs = context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
        JSONArray old;
        try {
            old = new JSONArray(prefs.getString("entries", "[]"));
        } catch (JSONException e) {
            old = new JSONArray();
        }
        JSONArray entries = new JSONArray();
        try {
            JSONObject entry = new JSONObject();
            entry.put("time", System.currentTimeMillis());
            entry.put("trigger", trigger);
            entry.put("extended", extendedTime);
            JSONObject settings = new JSONObject();
            for (Map.Entry<String, Object> option : options.entrySet()) {
                settings.put(option.getKey(), option.getValue());
            }
            entry.put("options", settings);
            entries.put(entry);
            for (int i = 0; i < old.length() && entries.length() < MAX_ENTRIES; i++) {
                entries.put(old.get(i));
            }
        } catch (JSONException e) {
            return;
        }
        prefs.edit().putString("entries", entries.toString()).apply();
    }
}
