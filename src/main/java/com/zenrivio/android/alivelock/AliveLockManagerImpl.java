/*
 * Owns the registry of alive locks, with one RuntimeRepository entry per lock whose value slot
 * holds the attached wake lock or null. Acquiring adds an entry and calls AliveService.start.
 * Releasing removes the entry, calls AliveService.stop once none remain, and releases that entry's
 * wake lock.
 */
package com.zenrivio.android.alivelock;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.RequiresPermission;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.debug.TraceableWakeLock;
import com.zenrivio.android.framework.GenericDelegable;
import com.zenrivio.android.utils.RuntimeRepository;

public class AliveLockManagerImpl extends GenericDelegable implements AliveLockManager {

    private static final String TAG = "AliveLockManagerImpl";

    public AliveLockManagerImpl(Context context) {
        super(context);
        mLocks = RuntimeRepository.newPrivateRepository(TAG);
    }

    @Override
    public String getName() {
        return "mfe.alivelock";
    }

    @Override
    public AliveLock acquireAliveLock(String tag) {
        // Registers an empty slot; the returned stub is the only key later calls use to find this
        // lock.
        RuntimeRepository.Stub stub = mLocks.add(null);
        AliveService.start(getContext());
        AliveLock lock = new AliveLockImpl(stub, tag);
        McLog.INSTANCE.d(TAG, "Acquired alive lock: " + lock);
        return lock;
    }

    @Override
    public boolean isHeldAliveLock() {
        return mLocks.size() > 0;
    }

    public void releaseAliveLock(AliveLockImpl aliveLock) {
        TraceableWakeLock wakeLock = (TraceableWakeLock) mLocks.remove(aliveLock.stub);
        // Checked after the removal, so releasing the last held lock calls AliveService.stop.
        if (!isHeldAliveLock()) {
            AliveService.stop(getContext());
        }

        if (wakeLock != null) {
            wakeLock.release();
        }
        
        McLog.INSTANCE.d(TAG, "Release alive lock: " + aliveLock);
    }

    @RequiresPermission(android.Manifest.permission.WAKE_LOCK)
    public void attachWakeLockToAliveLock(AliveLockImpl aliveLock, int levelAndFlags) {
        TraceableWakeLock wakelock = new TraceableWakeLock(getContext(),
                levelAndFlags, "framework", aliveLock.tag);
        // With reference counting off, a single release() frees the wake lock.
        wakelock.setReferenceCounted(false);
        // Acquired before being stored, so the previous wake lock is released only after the new
        // one is held, leaving no uncovered gap.
        wakelock.acquire();

        attachWakeLockToAliveLock(aliveLock, wakelock);
    }

    @RequiresPermission(android.Manifest.permission.WAKE_LOCK)
    public void attachWakeLockToAliveLock(AliveLockImpl aliveLock, int levelAndFlags, long timeout) {
        TraceableWakeLock wakelock = new TraceableWakeLock(getContext(),
                levelAndFlags, "base", aliveLock.tag);
        wakelock.setReferenceCounted(false);
        wakelock.acquire(timeout);

        attachWakeLockToAliveLock(aliveLock, wakelock);
    }

    public void detachWakeLockFromAliveLock(AliveLockImpl aliveLock) {
        // Storing null clears the slot, so only the previously attached wake lock gets released.
        attachWakeLockToAliveLock(aliveLock, null);
    }

    // Stores the new wake lock and releases the replaced one; if the lock is not
    // registered, the new wake lock itself is released.
    private void attachWakeLockToAliveLock(AliveLockImpl aliveLock, TraceableWakeLock wakelock) {
        Pair prev = mLocks.set(aliveLock.stub, wakelock);

        if ((Boolean) prev.first) {
            wakelock = (TraceableWakeLock) prev.second;
        }

        if (wakelock != null) {
            wakelock.release();
        }
    }

    private final RuntimeRepository mLocks;
}
