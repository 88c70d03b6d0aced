package com.zenrivio.sustention;

import android.content.Context;
import android.os.Parcelable;

/**
 * Locks are Parcelable so they can be passed inside intents or across processes.
 */
public interface SustentionLock extends Parcelable {
    public abstract void acquire(Context context);

    /** Lets go of the lock; a lock that holds nothing has nothing to release. */
    default void release(Context context) {
    }
}
