package com.zenrivio.android.concurrent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

/**
 * Keeps distinct elements in comparator order, or in insertion order without one, and hands out a
 * cached read-only copy that is rebuilt only after a change.
 */
public class SnapshotArrayList<T> implements SnapshotList<T> {

    private final Comparator<? super T> mComparator;

    private final ArrayList<T> mList;

    /**
     * Null means stale; every successful mutation resets it so the next getSnapshot copies the
     * list again.
     */
    private Collection<T> mSnapshot;

    /**
     * Constructs a list that preserves the insertion order
     */
    public SnapshotArrayList() {
        this(null);
    }

    /**
     * Constructs a list with the specified initial capacity.
     */
    public SnapshotArrayList(int initialCapacity) {
        this(initialCapacity, null);
    }

    /**
     * Constructs a list with the specified initial capacity. Additionally, a
     * non-null comparator provides the order, otherwise insertion order is
     * guaranteed.
     */
    public SnapshotArrayList(int initialCapacity, Comparator<? super T> comparator) {
        mList = new ArrayList<T>(initialCapacity);
        mComparator = comparator;
    }

    /**
     * Constructs a list with a comparator to sort
     */
    public SnapshotArrayList(Comparator<? super T> comparator) {
        this(0, comparator);
    }

    @Override
    public synchronized int add(T obj) {
        // Duplicates are rejected by equals, so adding an element that is already present changes
        // nothing and returns the current size.
        if (!mList.contains(obj)) {
            mList.add(obj);
            if (mComparator != null) {
                // The whole list is re-sorted on every insert, so each add costs a full sort when
                // a comparator is set.
                Collections.sort(mList, mComparator);
            }
            mSnapshot = null;
        }
        return mList.size();
    }

    @Override
    public synchronized void clear() {
        mList.clear();
        mSnapshot = null;
    }

    @Override
    public synchronized boolean contains(@NonNull Object obj) {
        return mList.contains(obj);
    }

    @Override
    public synchronized Collection<T> getSnapshot() {
        if (mSnapshot == null) {
            // Copying the list means callers can iterate the snapshot without holding the lock
            // while later adds and removes go to mList.
            mSnapshot = Collections.unmodifiableCollection(new ArrayList<T>(mList));
        }
        return mSnapshot;
    }

    @Override
    public synchronized int remove(@NonNull Object obj) {
        if (mList.remove(obj)) {
            mSnapshot = null;
        }
        return mList.size();
    }

    @Nullable
    @Override
    public synchronized T replace(@NonNull Object from, @NonNull T to) {
        final T removed;
        final int idx = mList.indexOf(from);
        // The swap is refused when `to` is already present, which keeps the list free of
        // duplicates; null then means either "from not found" or "to already present".
        if (idx >= 0 && !mList.contains(to)) {
            removed = mList.set(idx, to);
            if (mComparator != null) {
                Collections.sort(mList, mComparator);
            }
            mSnapshot = null;
        } else {
            removed = null;
        }
        return removed;
    }

    @Override
    public synchronized int size() {
        return mList.size();
    }
}
