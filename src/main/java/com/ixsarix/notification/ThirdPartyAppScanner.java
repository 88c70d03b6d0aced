package com.ixsarix.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Builds the list of installed third-party (non-system) apps and keeps it in prefs. */
public final class ThirdPartyAppScanner {

    private static final String PREFS = "ws_third_party_apps";
    private static final String KEY_APPS = "apps";

    private ThirdPartyAppScanner() {
    }

    /** Scans the installed apps; without force an existing list is kept. */
    public static void scan(Context context, boolean force) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!force && prefs.contains(KEY_APPS)) {
            return;
        }
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> apps = pm.getInstalledApplications(0);
        Set<String> names = new HashSet<>();
        for (ApplicationInfo app : apps) {
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                    && !app.packageName.equals(context.getPackageName())) {
                names.add(app.packageName);
            }
        }
        prefs.edit().putStringSet(KEY_APPS, names).apply();
    }

    /** The packages of the last scan. */
    public static Set<String> getApps(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getStringSet(KEY_APPS, new HashSet<String>());
    }
}
