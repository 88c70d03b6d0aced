package com.zenrivio.android.concurrent;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * A collection that takes a snapshot of all its current members in a
 * thread-safe manner. The list also preserves insertion order. The
 * implementation is based on a {@link LinkedList} internally.
 * <b>Save memory, but more expensive.</b>
 */
public class SnapshotWeakList<T> implements SnapshotList<T> {

    protected final LinkedList<WeakReference<T>> mList = new LinkedList<WeakReference<T>>();

    @Override
    public synchronized int add(@NonNull T obj) {
        // Cleared references are dropped during the same pass that checks for duplicates.
        Iterator<WeakReference<T>> iter = mList.iterator();
        boolean exists = false;
        while (iter.hasNext()) {
            WeakReference<T> ref = iter.next();
            T existing = ref.get();
            if (existing == null) {
                iter.remove();
                continue;
            }
            // Duplicates are checked by identity here, while contains, remove and replace use
            // equals, so two equal but distinct objects can both be added.
            if (obj == existing) {
                exists = true;
                continue;
            }
        }
        if (!exists) {
            // Only a weak reference is kept, so an element disappears once nothing else holds it.
            mList.add(new WeakReference<T>(obj));
        }
        return mList.size();
    }

    @Override
    public synchronized void clear() {
        mList.clear();
    }

    @Override
    public boolean contains(@NonNull Object obj) {
        synchronized (this) {
            Iterator<WeakReference<T>> iter = mList.iterator();
            while (iter.hasNext()) {
                WeakReference<T> ref = iter.next();
                T existing = ref.get();
                if (existing == null) {
                    iter.remove();
                    continue;
                }
                if (obj.equals(existing)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public synchronized Collection<T> getSnapshot() {
        // Each call builds a fresh copy and nothing is cached, because any element may be
        // collected between calls.
        ArrayList<T> listSnapshot = new ArrayList<T>(mList.size());
        Iterator<WeakReference<T>> iter = mList.iterator();
        while (iter.hasNext()) {
            T data = iter.next().get();
            if (data == null) {
                iter.remove();
                continue;
            }
            listSnapshot.add(data);
        }
        return listSnapshot;
    }

    @Override
    public synchronized int remove(@NonNull Object obj) {
        Iterator<WeakReference<T>> iter = mList.iterator();
        while (iter.hasNext()) {
            WeakReference<T> ref = iter.next();
            T existing = ref.get();
            // All entries equal to obj are removed, together with any cleared references.
            if (existing == null || obj.equals(existing)) {
                iter.remove();
            }
        }
        return mList.size();
    }

    @Override
    public T replace(@NonNull Object from, @NonNull T to) {
        synchronized (this) {
            // The call to contains re-enters the same monitor, which Java locks allow.
            if (contains(to)) {
                return null;
            }
            ListIterator<WeakReference<T>> iter = mList.listIterator();
            while (iter.hasNext()) {
                WeakReference<T> ref = iter.next();
                T existing = ref.get();
                if (existing == null) {
                    iter.remove();
                    continue;
                }
                if (from.equals(existing)) {
                    WeakReference<T> newval = new WeakReference<T>(to);
                    // The new entry keeps the old one's position in the list.
                    iter.set(newval);
                    return existing;
                }
            }
        }
        return null;
    }

    @Override
    public synchronized int size() {
        Iterator<WeakReference<T>> iter = mList.iterator();
        while (iter.hasNext()) {
            WeakReference<T> ref = iter.next();
            T existing = ref.get();
            if (existing == null) {
                iter.remove();
                continue;
            }
        }
        // Cleared entries are pruned first so that the count covers only live elements.
        return mList.size();
    }

}
