package com.zenrivio.modes.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.zenrivio.android.logging.Tracer;
import com.zenrivio.modes.AppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Turns the modes home screen on and off and lists the apps a mode can allow. While a mode is on,
 * the launcher alias of the modes home screen is enabled, so the home key leads to it.
 */
public class ModeController {

    private static final String TAG = "ModeController";
    static final String HOME_ALIAS = "com.quavevex.suite.AliasForHomeActivity";

    private final Context context;

    public ModeController(Context context) {
        this.context = context.getApplicationContext();
    }

    private void setHomeEnabled(boolean enabled) {
        try {
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, HOME_ALIAS),
                    enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                            : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        } catch (RuntimeException e) {
            Tracer.debug(TAG, "no modes home alias: " + e);
        }
    }

    /** A mode was switched on: the modes home screen becomes the home screen. */
    public void activateMode() {
        setHomeEnabled(true);
    }

    /** Back to the main mode: the usual home screen again. */
    public void deactivateMode() {
        setHomeEnabled(false);
    }

    public void activateAdminMode() {
        deactivateMode();
    }

    /** Leaves the mode (the caller has cleared the current mode). */
    public void exitMode() {
        deactivateMode();
    }

    /** The launcher entries of the other apps, by label. */
    public List<ResolveInfo> getLauncherApps() {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = new ArrayList<ResolveInfo>(pm.queryIntentActivities(intent, 0));
        for (int i = infos.size() - 1; i >= 0; i--) {
            if (context.getPackageName().equals(infos.get(i).activityInfo.packageName)) {
                infos.remove(i);
            }
        }
        Collections.sort(infos, new ResolveInfo.DisplayNameComparator(pm));
        return infos;
    }

    /** One item per launcher entry, marked allowed when its package is in the list. */
    public List<AppInfo> filterApps(List<ResolveInfo> infos, List<String> allowedApps) {
        PackageManager pm = context.getPackageManager();
        List<AppInfo> apps = new ArrayList<AppInfo>();
        for (ResolveInfo info : infos) {
            String pkg = info.activityInfo.packageName;
            AppInfo app = new AppInfo(pkg, info.activityInfo.name, String.valueOf(info.loadLabel(pm)));
            app.setAllowed(allowedApps != null && allowedApps.contains(pkg));
            app.setIcon(info.loadIcon(pm));
            apps.add(app);
        }
        return apps;
    }

    /** The packages of the launcher entries, each once. */
    public List<String> getAppList() {
        List<String> packages = new ArrayList<String>();
        for (ResolveInfo info : getLauncherApps()) {
            if (!packages.contains(info.activityInfo.packageName)) {
                packages.add(info.activityInfo.packageName);
            }
        }
        return packages;
    }

    /** One item per package, checked when it is in the checked list, by label. */
    public List<AppInfo> getAppItems(List<String> packages, List<String> checkedApps) {
        PackageManager pm = context.getPackageManager();
        List<AppInfo> apps = new ArrayList<AppInfo>();
        for (String pkg : packages) {
            String label = pkg;
            try {
                label = String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)));
            } catch (PackageManager.NameNotFoundException e) {
                // keep the package name
            }
            AppInfo app = new AppInfo(pkg, null, label);
            try {
                app.setIcon(pm.getApplicationIcon(pkg));
            } catch (PackageManager.NameNotFoundException e) {
                // no icon
            }
            app.setChecked(checkedApps != null && checkedApps.contains(pkg));
            apps.add(app);
        }
        Collections.sort(apps, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo a, AppInfo b) {
                return a.getLabel().compareToIgnoreCase(b.getLabel());
            }
        });
        return apps;
    }
}
