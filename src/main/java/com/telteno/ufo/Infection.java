package com.telteno.ufo;

/**
 * One detection to store in the infections table (t2): the file path, the package it belongs to
 * (for an installed app), the detection name and category, and whether it is an installed app
 * rather than a file.
 */
public final class Infection implements java.io.Serializable {
    private final String path;
    private final String packageName;
    private final String name;
    private final int category;
    private final boolean systemInfection;
    private String id;

    public Infection(String path, String packageName, String name, int category, boolean systemInfection) {
        this.path = path;
        this.packageName = packageName;
        this.name = name;
        this.category = category;
        this.systemInfection = systemInfection;
    }

    public String getPath() {
        return path;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public int getCategory() {
        return category;
    }

    public boolean isSystemInfection() {
        return systemInfection;
    }

    /** The detection type: 1 malware, 2 potentially unwanted (the category). */
    public int getType() {
        return category;
    }

    /** The key under which the infection may be suppressed: its package, or else its path. */
    public String getKey() {
        return packageName != null ? packageName : path;
    }

    /** The row id once stored. */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
