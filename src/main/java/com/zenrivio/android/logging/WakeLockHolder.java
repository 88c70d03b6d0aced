package com.zenrivio.android.logging;

import android.content.Context;

import com.zenrivio.android.debug.TraceableWakeLock;

/**
 * A traced wake lock held for the scope of one operation: acquire at its start, release at its
 * end.
 */
public class WakeLockHolder extends TraceableWakeLock {

    public WakeLockHolder(Context context, int levelAndFlags, String component, String name) {
        super(context, levelAndFlags, component, name);
    }
}
