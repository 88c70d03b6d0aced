package com.zenrivio.vsm;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrivio.dsf.scan.core.Threat;

import java.util.HashMap;
import java.util.Map;

/**
 * What the user decided about each threat of the last scan, by threat id: removed, trusted or kept.
 * The scan summary counts the removed ones. Kept in the preferences "vsm_threat_marks".
 */
public final class ThreatMarkStore {

    private static final String PREFS = "vsm_threat_marks";
    private static final String REMOVED = "removed";
    private static final String TRUSTED = "trusted";
    private static final String KEPT = "kept";

    private static volatile ThreatMarkStore sInstance;

    private final SharedPreferences prefs;
    private final Map<String, String> marks = new HashMap<String, String>();
    private boolean loaded;

    private ThreatMarkStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static ThreatMarkStore getInstance(Context context) {
        if (context == null) {
            return null;
        }
        if (sInstance == null) {
            synchronized (ThreatMarkStore.class) {
                if (sInstance == null) {
                    sInstance = new ThreatMarkStore(context);
                }
            }
        }
        return sInstance;
    }

    /** Reads the stored marks again. */
    public synchronized void load() {
        marks.clear();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getValue() instanceof String) {
                marks.put(entry.getKey(), (String) entry.getValue());
            }
        }
        loaded = true;
    }

    private synchronized void mark(String threatId, String mark) {
        if (threatId == null) {
            return;
        }
        if (!loaded) {
            load();
        }
        marks.put(threatId, mark);
        prefs.edit().putString(threatId, mark).apply();
    }

    public void markRemoved(String threatId) {
        mark(threatId, REMOVED);
    }

    public void markTrusted(String threatId) {
        mark(threatId, TRUSTED);
    }

    public void markKept(String threatId) {
        mark(threatId, KEPT);
    }

    /** Drops the mark of a threat that is gone. */
    public synchronized void removeMark(Threat threat) {
        if (threat == null || threat.getId() == null) {
            return;
        }
        if (!loaded) {
            load();
        }
        marks.remove(threat.getId());
        prefs.edit().remove(threat.getId()).apply();
    }

    /** Number of threats the user removed. */
    public synchronized int getMarkedCount() {
        if (!loaded) {
            load();
        }
        int count = 0;
        for (String mark : marks.values()) {
            if (REMOVED.equals(mark)) {
                count++;
            }
        }
        return count;
    }

    /** Whether the user kept or trusted the threat (its id). */
    public synchronized boolean isKept(String threatId) {
        if (threatId == null) {
            return false;
        }
        if (!loaded) {
            load();
        }
        String mark = marks.get(threatId);
        return KEPT.equals(mark) || TRUSTED.equals(mark);
    }

    /** Records that the user ignored the threat (a file left in place). */
    public void markIgnored(String threatId) {
        mark(threatId, IGNORED);
    }

    private static final String IGNORED = "ignored";
}
