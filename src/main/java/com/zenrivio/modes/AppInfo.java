package com.zenrivio.modes;

import android.graphics.drawable.Drawable;

/** An app as the modes screens show it: its launcher entry, label and check/allowed state. */
public class AppInfo {

    private final String packageName;
    private final String className;
    private final String label;
    private boolean checked;
    private boolean allowed;
    private Drawable icon;

    public AppInfo(String packageName, String className, String label) {
        this.packageName = packageName;
        this.className = className;
        this.label = (label != null) ? label : packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }

    public String getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }

    @Override
    public String toString() {
        return label;
    }
}
