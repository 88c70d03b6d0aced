package com.telteno.ucf.interfaces.accessibility;

/** A click on an accessibility node: the app it happened in and the node's view id. */
public final class NodeClick {
    private final String packageName;
    private final String viewId;

    public NodeClick(String packageName, String viewId) {
        this.packageName = packageName;
        this.viewId = viewId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getViewId() {
        return viewId;
    }
}
