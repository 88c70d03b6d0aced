package com.zenrivio.stp.alivelock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.stp.framework.GenericDelegable;
import com.zenrivio.stp.util.RuntimeRepository;

/**
 * Implements the {@link AliveLockManager} interface. Each alive lock may have
 * its own OS wake lock attached, which is released together with the alive
 * lock. Wake locks require the {@code android.permission.WAKE_LOCK}
 * permission.
 */
public class AliveLockManagerImpl extends GenericDelegable
    implements AliveLockManager {

    /**
     * TAG for logging.
     */
    private static final String TAG = "AliveLockManagerImpl";

    private final RuntimeRepository mLocks = RuntimeRepository.newPrivateRepository(TAG);

    public AliveLockManagerImpl(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public AliveLock acquireAliveLock(@NonNull String tag) {
        checkNonNull(tag);

        // Each acquisition adds a new entry with no wake lock yet, so locks with the same tag are
        // still counted separately.
        final RuntimeRepository.Stub stub = mLocks.add(null);
        final AliveLockImpl lock = new AliveLockImpl(stub, tag);
        McLog.INSTANCE.d(TAG, "Acquired alive lock: " + lock);
        return lock;
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    @Override
    public boolean isHeldAliveLock() {
        final boolean lockHeld;
        // Every alive lock counts until it is released, whether or not a wake lock is attached.
        if (mLocks.size() > 0) {
            lockHeld = true;
        } else {
            lockHeld = false;
        }
        return lockHeld;
    }

    /**
     * Attaches an OS wake lock to the alive lock.
     *
     * @param lock the lock to attach the OS wake lock to
     * @param flags the wake lock flags
     */
    @SuppressLint("WakelockTimeout")
    @RequiresPermission("android.permission.WAKE_LOCK")
    public void attachWakeLockToAliveLock(final @NonNull AliveLockImpl lock, int flags) {
        PowerManager pm = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = null;
        if (pm != null) {
            wakeLock = pm.newWakeLock(flags, lock.tag);
            // Reference counting is turned off so that one release frees the wake lock however
            // often it was acquired.
            wakeLock.setReferenceCounted(false);
            // Held without a timeout until the alive lock or its wake lock is released.
            wakeLock.acquire();
        }

        attachWakeLockToAliveLock(lock, wakeLock);
    }

    @RequiresPermission("android.permission.WAKE_LOCK")
    public void attachWakeLockToAliveLock(final @NonNull AliveLockImpl lock, int flags,
        long timeout) {
        PowerManager pm = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = null;
        if (pm != null) {
            wakeLock = pm.newWakeLock(flags, lock.tag);
            wakeLock.setReferenceCounted(false);
            wakeLock.acquire(timeout);
        }

        attachWakeLockToAliveLock(lock, wakeLock);
    }

    private void attachWakeLockToAliveLock(final @NonNull AliveLockImpl lock,
        final @Nullable PowerManager.WakeLock wakeLock) {
        // The first value of the pair says whether the stub was still registered; the second holds
        // the wake lock it replaced.
        final Pair removed = mLocks.set(lock.stub, wakeLock);
        final PowerManager.WakeLock toRelease;
        if ((Boolean) removed.first) {
            toRelease = (PowerManager.WakeLock) removed.second;
        } else {
            // If the alive lock was already released, the new wake lock has nowhere to live and is
            // released at once so it cannot leak.
            toRelease = wakeLock;
        }

        // Release the replaced wake lock, or the new one if it could not be attached
        if (toRelease != null) {
            toRelease.release();
        }
    }

    public void detachWakeLockFromAliveLock(@NonNull AliveLockImpl lock) {
        // Setting the slot to null releases the current wake lock but keeps the alive lock held.
        attachWakeLockToAliveLock(lock, null);
    }

    public void releaseAliveLock(@NonNull AliveLockImpl lock) {
        // Removing the entry returns the wake lock attached to it, if any, so the OS lock is
        // released together with the alive lock.
        final PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) mLocks.remove(lock.stub);
        if (wakeLock != null) {
            wakeLock.release();
        }

        McLog.INSTANCE.d(TAG, "Release alive lock: " + lock);
    }
}
