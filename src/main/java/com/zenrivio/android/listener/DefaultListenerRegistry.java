/*
 * Listeners sit in a plain ArrayList guarded by the instance lock, and add skips null and any
 * listener already present by equals. getSnapshot hands out a fresh copy, so notifying never holds
 * the lock.
 */
package com.zenrivio.android.listener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Thread-safe {@link ListenerRegistry}; a listener is held once however often it is added.
 */
public class DefaultListenerRegistry<T> implements ListenerRegistry<T> {

    private final List<T> mListeners = new ArrayList<T>();

    @Override
    public synchronized void add(T listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public synchronized void remove(T listener) {
        // Removing a listener that was never added, or null, leaves the list unchanged.
        mListeners.remove(listener);
    }

    @Override
    public synchronized Collection<T> getSnapshot() {
        return new ArrayList<T>(mListeners);
    }
}
