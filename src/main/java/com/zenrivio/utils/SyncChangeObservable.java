/*
 * Keeps a list of observers and calls onChanged on each one, synchronously, on the thread that
 * calls dispatchChange. The type parameter only limits what may be added or removed, since the
 * list itself holds plain ChangeObserver values.
 */
package com.zenrivio.utils;

import com.zenrivio.android.concurrent.SnapshotArrayList;
import com.zenrivio.android.concurrent.SnapshotList;
import com.zenrivio.android.debug.McLog;

public class SyncChangeObservable<T extends ChangeObserver>
        implements ChangeObservable<T> {

    private static final String TAG = "SyncChangeObservable";

    private final SnapshotList<ChangeObserver> mObservers;

    public SyncChangeObservable() {
        mObservers = new SnapshotArrayList<ChangeObserver>();
    }

    public SyncChangeObservable(final int capacity) {
        mObservers = new SnapshotArrayList<ChangeObserver>(capacity);
    }

    public SyncChangeObservable(
            final SnapshotList<ChangeObserver> observers) {
        // The caller's list is used directly, so changes the caller makes to it show up here.
        mObservers = observers;
    }

    @Override
    public void addObserver(final T observer) {
        mObservers.add(observer);
    }

    /**
     * Iterates whatever getSnapshot returns instead of the list itself. An exception from one
     * observer is logged, and the remaining observers are still called.
     */
    @Override
    public void dispatchChange() {
        for (final ChangeObserver observer : mObservers.getSnapshot()) {
            try {
                observer.onChanged();
            } catch (Exception e) {
                McLog.INSTANCE.w(TAG, e, "dispatchChange()");
            }
        }
    }

    @Override
    public int numberOfObservers() {
        return mObservers.size();
    }

    @Override
    public void removeObserver(final T observer) {
        mObservers.remove(observer);
    }
}
