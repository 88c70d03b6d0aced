package com.zenrivio.android.concurrent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A thread-safe registry of listeners. The accessors return a copy, so listeners may register or
 * unregister while the caller iterates.
 */
public class ListenerRegistry<T> {

    private final ArrayList<T> mListeners;

    public ListenerRegistry() {
        this(1);
    }

    public ListenerRegistry(int initialCapacity) {
        mListeners = new ArrayList<T>(initialCapacity);
    }

    /** Adds the listener unless already registered. */
    public synchronized void add(T listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public synchronized void remove(T listener) {
        mListeners.remove(listener);
    }

    public synchronized void clear() {
        mListeners.clear();
    }

    public synchronized int size() {
        return mListeners.size();
    }

    /** Returns a read-only copy of the registered listeners. */
    public synchronized List<T> snapshot() {
        return Collections.unmodifiableList(new ArrayList<T>(mListeners));
    }

    public List<T> getSnapshot() {
        return snapshot();
    }

    public List<T> getAll() {
        return snapshot();
    }

    public List<T> getListeners() {
        return snapshot();
    }
}
