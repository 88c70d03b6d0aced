package com.zenrivio.widget;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the reasons (keys such as "widget.block.lockscreen") for which the floating widgets must
 * not be shown or dragged; the widgets are blocked while any reason is set.
 */
public final class WidgetBlocker {

    /** Marks a view or screen that widgets may be dragged from or onto. */
    public interface DragSource {
    }

    private static final WidgetBlocker INSTANCE = new WidgetBlocker();

    private final Set<String> mReasons = new HashSet<String>();

    private WidgetBlocker() {
    }

    public static WidgetBlocker getInstance() {
        return INSTANCE;
    }

    public synchronized void setBlocked(String reason, boolean blocked) {
        if (blocked) {
            mReasons.add(reason);
        } else {
            mReasons.remove(reason);
        }
    }

    public synchronized boolean isBlocked() {
        return !mReasons.isEmpty();
    }
}
