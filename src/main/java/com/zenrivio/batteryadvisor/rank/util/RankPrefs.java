package com.zenrivio.batteryadvisor.rank.util;

import android.content.Context;
import android.os.Process;

import java.util.Collections;
import java.util.Set;

/**
 * Which processes the battery rank leaves out: system processes, this app, and the apps the user
 * put on the rank's white list.
 */
public final class RankPrefs {

    private static final String PREFS = "ba.rank";
    private static final String KEY_WHITE_LIST = "white_list";

    private RankPrefs() {
    }

    /**
     * @return whether the process is this app's own or its package is on the white list.
     */
    public static boolean isWhiteListed(Context context, int pid, String packageName) {
        if (pid == Process.myPid()) {
            return true;
        }
        if (packageName == null) {
            return false;
        }
        if (packageName.equals(context.getPackageName())) {
            return true;
        }
        Set<String> list = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getStringSet(KEY_WHITE_LIST, Collections.<String>emptySet());
        return list.contains(packageName);
    }

    /**
     * @return whether the name is a core system process that is never ranked.
     */
    public static boolean isExcluded(String packageName) {
        if (packageName == null) {
            return false;
        }
        return "android".equals(packageName) || "system".equals(packageName)
                || packageName.startsWith("com.android.systemui")
                || packageName.equals("com.android.phone");
    }

    /** Keeps a value of the rank (e.g. the last battery level read) in the rank's store. */
    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
