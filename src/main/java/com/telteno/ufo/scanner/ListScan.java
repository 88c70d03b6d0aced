package com.telteno.ufo.scanner;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans the package files of the installed apps, in the order the package manager lists them.
 * A flagged list scan also takes in the apps of the system image.
 */
public class ListScan extends ScanTask {
    protected List<Item> items = new ArrayList<>();
    private final List<String> paths = new ArrayList<>();
    private int next = 0;

    public ListScan(long jid, boolean flagged) {
        super(jid, null, false, flagged, null);
    }

    @Override
    public int getJobType() {
        return 3;
    }

    @Override
    public boolean prepare() {
        items = new ArrayList<>();
        paths.clear();
        next = 0;
        Context context = com.telteno.ufo.FsAccessibilityService.getAppContext();
        if (context == null) {
            setErrorCode(101);
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        for (PackageInfo info : packageManager.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            if (app == null || app.sourceDir == null) {
                continue;
            }
            if (!isFlagged() && (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            Item item = new Item();
            item.setName(info.packageName);
            item.setPath(app.sourceDir);
            items.add(item);
            paths.add(app.sourceDir);
        }
        // As for the other tasks, the prepared item count becomes the task id.
        setId(items.size());
        return true;
    }

    /** The package names found by prepare. */
    public final List<String> getPackageNames() {
        List<String> names = new ArrayList<>();
        for (Item item : items) {
            names.add(item.getName());
        }
        return names;
    }

    /** The package file paths found by prepare. */
    public final List<String> getPaths() {
        return new ArrayList<>(paths);
    }

    @Override
    public Item nextItem() {
        return next < items.size() ? items.get(next++) : null;
    }

    @Override
    public void close() {
        items = new ArrayList<>();
        markClosed();
    }
}
