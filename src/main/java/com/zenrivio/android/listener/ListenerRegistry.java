package com.zenrivio.android.listener;

import java.util.Collection;

/**
 * A set of listeners that can be notified while listeners are added or removed.
 */
public interface ListenerRegistry<T> {

    void add(T listener);

    void remove(T listener);

    /** A copy of the listeners registered now, safe to iterate while the registry changes. */
    Collection<T> getSnapshot();
}
