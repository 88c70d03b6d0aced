package com.zenrivio.ap.data;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import com.zenrivio.AppPrivacy.cloudscan.CloudScanItem;
import com.zenrivio.AppPrivacy.manager.PrivacyManager;
import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.ap.managers.ApManager;
import com.zenrivio.ap.resources.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The installed apps of the all apps list, filtered by a name. Each app carries its rating from the
 * last scan (4 = reaches private data, 1 = doesn't, 0 = not rated yet), whether the user trusted
 * it, whether it is a system app and its store category. Filtering by name runs in the background;
 * a request made while one runs is kept as pending and the listeners hear each finished one.
 */
public class AppListFilter {

    private final Context context;
    private final List<AppFilterEvents.FilterListener> listeners =
            new CopyOnWriteArrayList<AppFilterEvents.FilterListener>();
    private final ArrayList<AppData> allApps = new ArrayList<AppData>();
    private ArrayList<AppData> filtered = new ArrayList<AppData>();
    private boolean running;
    private boolean pending;

    public AppListFilter(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Reads the installed apps again (no filter). */
    public synchronized void reload() {
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        CloudScanItem item = PrivacyManager.getInstance(context).getCloudScanItem(
                ApManager.getInstance(context).getScanMode());
        Set<String> risky = new HashSet<String>();
        if (item != null && item.getScanResult() != null) {
            risky.addAll(item.getScanResult().getRiskyPackages());
        }
        Set<String> kept = ApManager.getInstance(context).getKeptApps();
        Set<String> seen = new HashSet<String>();
        allApps.clear();
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            ApplicationInfo ai = info.activityInfo.applicationInfo;
            if (context.getPackageName().equals(ai.packageName) || !seen.add(ai.packageName)) {
                continue;
            }
            AppData app = new AppData();
            app.pkgName = ai.packageName;
            app.appName = String.valueOf(ai.loadLabel(pm));
            app.isSystemApp = (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            app.isNotable = risky.contains(app.pkgName);
            app.isTrusted = kept.contains(app.pkgName);
            app.appRating = (item == null) ? 0 : (app.isNotable ? 4 : 1);
            CharSequence category = null;
            if (Build.VERSION.SDK_INT >= 26 && ai.category != ApplicationInfo.CATEGORY_UNDEFINED) {
                category = ApplicationInfo.getCategoryTitle(context, ai.category);
            }
            app.hasCategory = category != null;
            app.appCategory = (category != null) ? category.toString() : context.getString(R.string.others);
            allApps.add(app);
        }
        filtered = new ArrayList<AppData>(allApps);
    }

    public synchronized ArrayList<AppData> getAppList() {
        return new ArrayList<AppData>(filtered);
    }

    /** Keeps the apps whose name holds the keywords (all apps for none), at once. */
    public synchronized void applyFilter(String keywords) {
        ArrayList<AppData> result = new ArrayList<AppData>();
        String key = TextUtils.isEmpty(keywords) ? null : keywords.trim().toLowerCase(Locale.getDefault());
        for (AppData app : allApps) {
            if (key == null || (app.appName != null && app.appName.toLowerCase(Locale.getDefault()).contains(key))) {
                result.add(app);
            }
        }
        filtered = result;
    }

    /** Filters in the background; the listeners hear when it is done. */
    public void filter(final String keywords) {
        synchronized (this) {
            if (running) {
                pending = true;
                return;
            }
            running = true;
            pending = false;
        }
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                applyFilter(keywords);
                synchronized (AppListFilter.this) {
                    running = false;
                }
                for (AppFilterEvents.FilterListener listener : listeners) {
                    listener.onFilterFinish();
                }
            }
        });
    }

    /** A request came while one ran: the caller filters again (which clears it). */
    public synchronized boolean hasPendingRequest() {
        return pending;
    }

    public void registerListener(AppFilterEvents.FilterListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(AppFilterEvents.FilterListener listener) {
        listeners.remove(listener);
    }
}
