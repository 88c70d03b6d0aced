package com.telteno.ufo.index;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Per-process index of cached file names and the time each was recorded, kept in the app's
 * private preferences so that it outlives the process.
 */
public final class FileIndex {
    private static final String PREFS = "ufo_file_index";
    private static FileIndex instance;
    private final SharedPreferences prefs;

    private FileIndex(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized FileIndex forContext(Context context) {
        if (instance == null) {
            instance = new FileIndex(context);
        }
        return instance;
    }

    /** Records (or refreshes) the entry for the file name with the given time. */
    public void record(String fileName, long timestamp) {
        prefs.edit().putLong(fileName, timestamp).apply();
    }

    /** Returns the entry for the file name, or null when it was never recorded. */
    public IndexedFile lookup(String fileName) {
        if (fileName == null || !prefs.contains(fileName)) {
            return null;
        }
        return new IndexedFile(fileName, prefs.getLong(fileName, 0L));
    }

    public void remove(String fileName) {
        prefs.edit().remove(fileName).apply();
    }
}
