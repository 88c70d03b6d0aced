package com.zenrivio.mdm.auth;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

/**
 * Refreshes the blacklist of MDM client verification keys ("VK blacklist") that the MDM connection
 * manager checks clients against. The list ships as a raw resource (one key per line, "#" starts a
 * comment); update() stores its current entries in the "mdm_auth" preferences.
 * Stand-in: the MDM server is not rebuilt, so the bundled list is the only source.
 */
public final class BlacklistUpdater {

    public static final String PREFS_NAME = "mdm_auth";
    public static final String KEY_BLACKLIST = "vk_blacklist";
    public static final String KEY_UPDATED = "vk_blacklist_updated";

    private static BlacklistUpdater sInstance;

    private final Context context;
    private final int resId;

    private BlacklistUpdater(Context context, int resId) {
        this.context = context.getApplicationContext();
        this.resId = resId;
    }

    public static synchronized BlacklistUpdater getInstance(Context context, int resId) {
        if (sInstance == null || sInstance.resId != resId) {
            sInstance = new BlacklistUpdater(context, resId);
        }
        return sInstance;
    }

    /** Reads the bundled list and stores it; throws when the list can't be read. */
    public synchronized void update() throws IOException {
        Set<String> keys = readBundled(context, resId);
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putStringSet(KEY_BLACKLIST, keys).putLong(KEY_UPDATED, System.currentTimeMillis()).apply();
    }

    /** The entries of the bundled raw list: one key a line, blank lines and # comments left out. */
    static Set<String> readBundled(Context context, int resId) throws IOException {
        Set<String> keys = new HashSet<String>();
        InputStream in = context.getResources().openRawResource(resId);
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.length() > 0 && !line.startsWith("#")) {
                    keys.add(line);
                }
            }
        } finally {
            in.close();
        }
        return keys;
    }
}
