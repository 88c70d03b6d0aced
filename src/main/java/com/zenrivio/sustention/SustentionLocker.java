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

    public boolean isHeld() {
        return !HELD.isEmpty();
    }
}
