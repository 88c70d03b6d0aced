package com.zenrivio.android.concurrent;

import java.util.Collection;

/**
 * A thread-safe list of distinct elements that hands out read-only snapshots, so callers can
 * iterate (e.g. notify observers) while others add or remove elements.
 */
public interface SnapshotList<T> {

    /** Adds the element unless already present; returns the size after the call. */
    int add(T obj);

    /** Removes all elements. */
    void clear();

    /** Whether the element is present. */
    boolean contains(Object obj);

    /** Returns a read-only copy of the current elements. */
    Collection<T> getSnapshot();

    /** Removes the element if present; returns the size after the call. */
    int remove(Object obj);

    /** Replaces {@code from} by {@code to}; returns the removed element or null. */
    T replace(Object from, T to);

    /** The number of elements. */
    int size();
}
