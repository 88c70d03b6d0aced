/*
 * Holds the fields that identify a view node, each null when unset; the copy constructor copies
 * all five, while the three-argument one leaves contentDescription and elementId null.
 */
package com.telteno.upstream;

public final class NodeSelector {

    public String viewId = null;
    public String className = null;
    public String text = null;
    public String contentDescription = null;
    public String elementId = null;

    public NodeSelector() {

    }

    public NodeSelector(NodeSelector o) {
        this.viewId = o.viewId;
        this.className = o.className;
        this.text = o.text;
        this.contentDescription = o.contentDescription;
        this.elementId = o.elementId;
    }

    public NodeSelector(String viewId, String className, String text) {
        this.viewId = viewId;
        this.className = className;
        this.text = text;
    }
}
