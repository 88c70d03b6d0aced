/*
 * Mutable public-field record for one scan item; every constructor starts level and index at -1
 * and json at "[]" unless the app constructor copies a level.
 */
package com.telteno.ufo.m;

public final class ScanItem {

    public ScanItem() {
        this.level = -1;
        this.json = "[]";
        this.index = -1;
    }

    public ScanItem(String appname, String appnameid) {
        key = appname;
        value = appnameid;
        level = -1;
        json = "[]";
        index = -1;
    }

    public ScanItem(String urlType, String fullUrl, String json) {
        // The third argument goes into label, while json keeps its "[]" default.
        name = urlType;
        key = fullUrl;
        label = json;
        level = -1;
        this.json = "[]";
        index = -1;
    }

    public ScanItem(com.telteno.ufo.apps.AppInfo appInfo) {
        name = appInfo.getName();
        level = appInfo.getLevel();
        description = appInfo.getDescription();
        extra = appInfo.getExtra();
        // Only package type 2 marks the item as extended.
        isExtended = appInfo.getPackageType() == 2;
        json = "[]";
        index = -1;
    }

    public String key;
    public String value;
    public String label;
    public int sortOrder;
    public boolean isSelected;

    public String name;
    public String tag;

    public int level;
    public String description;
    public String extra;

    public int index;
    public int kind;
    public String json;
    public boolean isExtended;
    public boolean isFinal;
}
