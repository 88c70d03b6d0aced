package com.telteno.ms.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.Nullable;

/**
 * The accessibility service of the app. It only passes on what it sees: when the system binds it
 * (the user turned it on), when it is unbound (turned off) and every accessibility event, all to
 * the one callback set with {@link #setCallback}.
 */
public final class FsAccessibilityService extends AccessibilityService {

    /** Receives the state and the events of the service. */
    public interface Callback {
        void onAccessibilityEnabled();

        void onAccessibilityDisabled();

        void onEvent(@Nullable AccessibilityEvent event);
    }

    @Nullable
    private static volatile Callback callback;

    /** Sets the receiver of the service's state and events; null stops the forwarding. */
    public static void setCallback(@Nullable Callback newCallback) {
        callback = newCallback;
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        Callback current = callback;
        if (current != null) {
            current.onAccessibilityEnabled();
        }
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        Callback current = callback;
        if (current != null) {
            current.onEvent(event);
        }
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onDestroy() {
        Callback current = callback;
        if (current != null) {
            current.onAccessibilityDisabled();
        }
        super.onDestroy();
    }
}
