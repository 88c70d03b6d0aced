package com.zenrivio.android.alivelock;

import android.content.Context;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

/**
 * Represents an abstract parcelable lock. The user of an instance should hold the alive lock
 * while critical operations need to be performed; a power management wake lock can be attached
 * to it.
 */
public interface AliveLock extends Parcelable {

    /**
     * Acquires a power management wake lock and attaches it to this alive lock.
     *
     * @param context the context
     * @param flags the lock type flags
     */
    @RequiresPermission("android.permission.WAKE_LOCK")
    void acquireWakeLock(@NonNull Context context, int flags);

    /**
     * Acquires a power management wake lock and attaches it to this alive lock.
     *
     * @param context the context
     * @param flags the lock type flags
     * @param timeout the maximum number of milliseconds to hold the wake lock
     */
    @RequiresPermission("android.permission.WAKE_LOCK")
    void acquireWakeLock(@NonNull Context context, int flags, long timeout);

    /**
     * Releases the lock.
     *
     * @param context the context
     */
    void release(@NonNull Context context);

    /**
     * Releases the wake lock attached to this alive lock.
     *
     * @param context the context
     */
    void releaseWakeLock(@NonNull Context context);

}
