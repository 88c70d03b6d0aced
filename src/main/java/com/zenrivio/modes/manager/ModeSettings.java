package com.zenrivio.modes.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The modes (profiles) and which one is on, in the "com.zenrivio.modes" preferences. Each profile
 * has a fixed name (Office, Kids, Guest), a title the user may rename, a lock flag (1 = the PIN is
 * asked before it is switched on) and the apps allowed in it. The current mode is kept by title;
 * an empty title means no mode is on (the main, unrestricted mode). Changes are announced on
 * {@link #getContentUri(Context)}.
 */
public final class ModeSettings {

    static final String PREFS_NAME = "com.zenrivio.modes";
    private static final String KEY_CURRENT_MODE = "current_mode";
    private static final String KEY_TITLE = ".title";
    private static final String KEY_LOCKED = ".locked";
    private static final String KEY_APPS = ".apps";

    /** The fixed profile names, in display order. */
    static final String[] PROFILES = { "Office", "Kids", "Guest" };

    /** Apps left unchecked on the last saved edit screen; cleared by {@link #reset()}. */
    private static List<String> unprotectedApps = Collections.emptyList();

    private ModeSettings() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static Uri getContentUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".modes/profiles");
    }

    private static void notifyChange(Context context) {
        context.getApplicationContext().getContentResolver().notifyChange(getContentUri(context), null);
    }

    public static String getCurrentMode(Context context) {
        return prefs(context).getString(KEY_CURRENT_MODE, "");
    }

    public static void setCurrentMode(String mode, Context context) {
        prefs(context).edit().putString(KEY_CURRENT_MODE, mode != null ? mode : "").commit();
        notifyChange(context);
    }

    public static String getActiveMode(Context context) {
        return getCurrentMode(context);
    }

    public static void setActiveMode(String mode, Context context) {
        setCurrentMode(mode, context);
    }

    public static String getActiveProfileName(Context context) {
        return getCurrentMode(context);
    }

    public static void setActiveProfileName(String title, Context context) {
        setCurrentMode(title, context);
    }

    /** A mode other than the main one is on. */
    public static boolean isModeActive(Context context) {
        return getCurrentMode(context).length() > 0;
    }

    /** Switches the profile with this title on (its apps become the allowed ones). */
    public static void activateProfile(String title, Context context) {
        setCurrentMode(title, context);
    }

    public static void applyMode(String title, Context context) {
        setCurrentMode(title, context);
    }

    /** Writes the defaults (title = name, unlocked, no apps) of a profile that was never saved. */
    public static void prepareProfile(String profileName, Context context) {
        if (profileName == null) {
            return;
        }
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains(profileName + KEY_TITLE)) {
            prefs.edit().putString(profileName + KEY_TITLE, profileName)
                    .putInt(profileName + KEY_LOCKED, 0)
                    .putString(profileName + KEY_APPS, "[]").commit();
        }
    }

    public static void saveProfile(List<String> apps, Context context, String profileName, String title,
            int lockFlag) {
        JSONArray array = new JSONArray();
        if (apps != null) {
            for (String app : apps) {
                array.put(app);
            }
        }
        prefs(context).edit().putString(profileName + KEY_TITLE, title)
                .putInt(profileName + KEY_LOCKED, lockFlag)
                .putString(profileName + KEY_APPS, array.toString()).commit();
        notifyChange(context);
    }

    /** Gives the profile a new title; false when another profile already has it. */
    public static boolean renameProfile(Context context, String profileName, String title) {
        if (title == null || title.trim().length() == 0) {
            return false;
        }
        for (String profile : PROFILES) {
            if (!profile.equals(profileName) && title.equalsIgnoreCase(getTitle(context, profile))) {
                return false;
            }
        }
        prepareProfile(profileName, context);
        prefs(context).edit().putString(profileName + KEY_TITLE, title).commit();
        notifyChange(context);
        return true;
    }

    static String getTitle(Context context, String profileName) {
        return prefs(context).getString(profileName + KEY_TITLE, profileName);
    }

    static int getLockFlag(Context context, String profileName) {
        return prefs(context).getInt(profileName + KEY_LOCKED, 0);
    }

    /** The fixed name of the profile that has this title, or null. */
    static String findProfile(Context context, String title) {
        if (title == null) {
            return null;
        }
        for (String profile : PROFILES) {
            if (title.equalsIgnoreCase(getTitle(context, profile))) {
                return profile;
            }
        }
        return null;
    }

    static ArrayList<String> getApps(Context context, String profileName) {
        ArrayList<String> apps = new ArrayList<String>();
        if (profileName == null) {
            return apps;
        }
        try {
            JSONArray array = new JSONArray(prefs(context).getString(profileName + KEY_APPS, "[]"));
            for (int i = 0; i < array.length(); i++) {
                apps.add(array.getString(i));
            }
        } catch (JSONException e) {
            // a damaged list counts as empty
        }
        return apps;
    }

    /** The apps checked for the profile with this title. */
    public static ArrayList<String> getProtectedApps(Context context, String title) {
        return getApps(context, findProfile(context, title));
    }

    /** The apps that may be opened while the mode with this title is on. */
    public static ArrayList<String> getAllowedApps(Context context, String title) {
        return getProtectedApps(context, title);
    }

    public static synchronized void updateUnprotectedApps(List<String> apps) {
        unprotectedApps = (apps != null) ? new ArrayList<String>(apps) : Collections.<String>emptyList();
    }

    public static synchronized List<String> getUnprotectedApps() {
        return unprotectedApps;
    }

    /** Drops the kept state of the last edit before a mode is switched. */
    public static synchronized void reset() {
        unprotectedApps = Collections.emptyList();
    }
}
