package com.zenrivio.applock.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One launcher entry of the App Lock lists: its app name, icon and package, and whether the user
 * selected it. Entries of a package with several launcher entries share a group id (0 = alone).
 */
public class AppItem {

    private final PackageManager pm;
    private final ResolveInfo info;
    private final String packageName;
    private String name;
    private Drawable icon;
    private boolean selected;
    private int groupId;

    public AppItem(Context context, PackageManager pm, ResolveInfo info, boolean selected) {
        this.pm = pm;
        this.info = info;
        this.packageName = info.activityInfo.packageName;
        this.selected = selected;
    }

    /** Loads the names and icons and gives the entries of one package a common group id. */
    public static void loadAll(List<AppItem> items) {
        Map<String, Integer> counts = new HashMap<String, Integer>();
        for (AppItem item : items) {
            item.load();
            Integer c = counts.get(item.packageName);
            counts.put(item.packageName, c == null ? 1 : c + 1);
        }
        Map<String, Integer> groups = new HashMap<String, Integer>();
        for (AppItem item : items) {
            if (counts.get(item.packageName) > 1) {
                Integer g = groups.get(item.packageName);
                if (g == null) {
                    g = groups.size() + 1;
                    groups.put(item.packageName, g);
                }
                item.groupId = g;
            }
        }
    }

    private void load() {
        if (name == null) {
            CharSequence label = info.loadLabel(pm);
            name = label != null ? label.toString() : packageName;
        }
        if (icon == null) {
            icon = info.loadIcon(pm);
        }
    }

    public String getName() {
        if (name == null) {
            load();
        }
        return name;
    }

    public Drawable getIcon() {
        if (icon == null) {
            load();
        }
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getGroupId() {
        return groupId;
    }
}
