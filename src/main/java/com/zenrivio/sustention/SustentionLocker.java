package com.zenrivio.sustention;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Records the sustention locks that are held in this process. While one is held,
 * {@link SustentionService} keeps running; locking starts it.
 */
public class SustentionLocker {

    private static final Set<SustentionLockImpl> HELD = Collections.synchronizedSet(new HashSet<SustentionLockImpl>());

    private final Context mContext;

    public SustentionLocker(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Records the lock as held and starts the service that it keeps alive. */
    public void lock(SustentionLockImpl lock) {
        HELD.add(lock);
        SustentionService.start2(mContext);
    }

    /**
     * Takes a lock for the given holder and keeps the sustention service running while it is
     * held; the lock lets go by itself after maxDuration ms if it has not been released before.
     */
    public SustentionLock acquire(int type, int maxDuration, String tag) {
        final SustentionLockImpl lock = new SustentionLockImpl(
                com.zenrivio.utils.RuntimeRepository.getPublicRepository().add(tag));
        lock.acquire(mContext);
        if (maxDuration > 0) {
            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    lock.release(mContext);
                }
            }, maxDuration);
        }
        return lock;
    }

    /** Lets go of a lock; the service stops once no lock is held. */
    public void unlock(SustentionLockImpl lock) {
        if (HELD.remove(lock) && HELD.isEmpty()) {
            SustentionService.stop2(mContext);
        }
    }

    public boolean isHeld() {
        return !HELD.isEmpty();
    }
}
