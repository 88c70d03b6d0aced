package androidx.media3.exoplayer.source.mediaparser;

import android.view.accessibility.AccessibilityEvent;

/**
 * Helpers for newer platform APIs.
 */
public final class a_2 {

    private a_2() {
    }

    /**
     * A new accessibility event of the given type (the constructor that replaces
     * AccessibilityEvent.obtain).
     */
    public static AccessibilityEvent k(int eventType) {
        return new AccessibilityEvent(eventType);
    }
}
