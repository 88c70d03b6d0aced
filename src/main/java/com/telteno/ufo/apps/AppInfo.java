package com.telteno.ufo.apps;

/**
 * What the scanner knows of an app: its name, reputation level, description, extra data and
 * package type (2 marks an extended package). A scan item can be built from it.
 */
public final class AppInfo {
    private final String name;
    private final int level;
    private final String description;
    private final String extra;
    private final int packageType;

    public AppInfo(String name, int level, String description, String extra, int packageType) {
        this.name = name;
        this.level = level;
        this.description = description;
        this.extra = extra;
        this.packageType = packageType;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public String getDescription() {
        return description;
    }

    public String getExtra() {
        return extra;
    }

    public int getPackageType() {
        return packageType;
    }
}
