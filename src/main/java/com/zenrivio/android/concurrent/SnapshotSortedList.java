package com.zenrivio.android.concurrent;

/**
 * A {@link SnapshotArrayList} kept in the natural order of its elements.
 */
public class SnapshotSortedList<T extends Comparable> extends SnapshotArrayList<T> {

    public SnapshotSortedList() {
        this(0);
    }

    @SuppressWarnings("unchecked")
    public SnapshotSortedList(int initialCapacity) {
        super(initialCapacity, (a, b) -> ((Comparable<Object>) a).compareTo(b));
    }
}
