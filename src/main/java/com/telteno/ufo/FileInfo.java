package com.telteno.ufo;

/**
 * What the scanner learns about one file while it scans it: its path, the package it belongs to
 * (null for a plain file), its app label, whether the user may delete it, and the detection made
 * on it (name and category, 1 malware, 2 potentially unwanted), from which the infection is stored.
 */
public final class FileInfo {
    private final String path;
    private final String packageName;
    private final boolean deletable;
    private String appLabel;
    private String detectionName;
    private int category;

    public FileInfo(String path, String packageName, boolean deletable) {
        this.path = path;
        this.packageName = packageName;
        this.deletable = deletable;
    }

    public String getPath() {
        return path;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public String getAppLabel() {
        return appLabel;
    }

    public void setAppLabel(String appLabel) {
        this.appLabel = appLabel;
    }

    /** Records a detection; a later detection replaces an earlier one. */
    public void addDetection(String name, int category) {
        this.detectionName = name;
        this.category = category;
    }

    /** The name of the detection, or null while nothing was detected. */
    public String getDetectionName() {
        return detectionName;
    }

    public int getCategory() {
        return category;
    }

    /** The infection to store for this file; a package file that the user may not delete is a system infection. */
    public Infection toInfection() {
        return new Infection(path, packageName, detectionName, category, packageName != null && !deletable);
    }
}
