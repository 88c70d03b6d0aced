package com.telteno.ucf.interfaces.accessibility;

/** A request to leave the current screen with the global back action, for the given app. */
public final class BackAction {
    private final String packageName;

    public BackAction(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
