package com.zenrivio.stp.concurrent;

import java.util.Collection;

/**
 * A thread-safe list whose readers iterate over a snapshot, so observers can be added or removed
 * while the list is being walked.
 *
 * @param <T> element type
 */
public interface SnapshotList<T> {

    /** Adds an element; returns the new size. */
    int add(T obj);

    void clear();

    boolean contains(Object obj);

    /** A copy of the current elements that later changes do not affect. */
    Collection<T> getSnapshot();

    /** Removes an element; returns the new size. */
    int remove(Object obj);

    /** Replaces an element; returns the element replaced, or null. */
    T replace(Object from, T to);

    int size();
}
