/*
 * Fans out activity results through one process-wide instance. Listeners register and unregister,
 * and dispatch calls each registered listener with the same request code, result code and intent.
 */
package com.zenrivio.activity;

import android.content.Intent;

import com.zenrivio.android.concurrent.ListenerRegistry;

/**
 * Hands the activity results that the app's activities receive to the registered listeners.
 */
public final class ActivityResultDispatcher {
    private static final ActivityResultDispatcher INSTANCE = new ActivityResultDispatcher();

    public interface Listener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private final ListenerRegistry<Listener> listeners = new ListenerRegistry<Listener>();

    public static ActivityResultDispatcher getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void dispatch(int requestCode, int resultCode, Intent data) {
        // A listener that throws ends this loop, so any listeners after it get no call for this
        // result.
        for (Listener listener : listeners.getSnapshot()) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
