package com.zenrivio.vsm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The threats the user chose to keep, by threat id: a threat is added when the user keeps it
 * and taken off again when it is removed. Kept in the preferences "vsm_threat_marker".
 */
public final class ThreatMarker {

    private static final String PREFS = "vsm_threat_marker";
    private static final String KEY_IDS = "marked_ids";

    private static volatile ThreatMarker sInstance;

    private final SharedPreferences prefs;

    private ThreatMarker(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static ThreatMarker getInstance(Context context) {
        if (context == null) {
            return null;
        }
        if (sInstance == null) {
            synchronized (ThreatMarker.class) {
                if (sInstance == null) {
                    sInstance = new ThreatMarker(context);
                }
            }
        }
        return sInstance;
    }

    public synchronized void add(String threatId) {
        if (threatId == null) {
            return;
        }
        Set<String> ids = new HashSet<String>(prefs.getStringSet(KEY_IDS, new HashSet<String>()));
        if (ids.add(threatId)) {
            prefs.edit().putStringSet(KEY_IDS, ids).apply();
        }
    }

    public synchronized void remove(String threatId) {
        if (threatId == null) {
            return;
        }
        Set<String> ids = new HashSet<String>(prefs.getStringSet(KEY_IDS, new HashSet<String>()));
        if (ids.remove(threatId)) {
            prefs.edit().putStringSet(KEY_IDS, ids).apply();
        }
    }

    public synchronized boolean contains(String threatId) {
        return threatId != null && prefs.getStringSet(KEY_IDS, new HashSet<String>()).contains(threatId);
    }
}
