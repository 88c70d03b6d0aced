package com.telteno.ucf.interfaces.accessibility;

import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.Nullable;

/**
 * What the accessibility service hands its listeners with one event: the window the event came
 * from, read through the event's source node. One context serves every listener of that event.
 */
public final class AccessibilityEventContext implements AccessibilityHost {

    @Nullable
    private final AccessibilityEvent event;

    public AccessibilityEventContext(@Nullable final AccessibilityEvent event) {
        this.event = event;
    }

    /** The top node above the event's source, null when the event has no source. */
    @Nullable
    @Override
    public AccessibilityNodeInfo rootNode() {
        if (event == null) {
            return null;
        }
        AccessibilityNodeInfo node = event.getSource();
        while (node != null) {
            final AccessibilityNodeInfo parent = node.getParent();
            if (parent == null) {
                return node;
            }
            node = parent;
        }
        return null;
    }
}
