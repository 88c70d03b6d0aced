/*
 * Facade that callers construct freely. It finds the "mfe.alivelock" manager through Framework
 * once and caches it in a static field for later instances. When no manager is registered, it
 * falls back to a dummy lock and a false held state.
 */
package com.zenrivio.android.alivelock;

import android.content.Context;

import com.zenrivio.android.annotation.FindBugsSuppressWarnings;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.framework.Framework;

public final class AliveLockManagerDelegate implements AliveLockManager {

    private static final String TAG = "AliveLockManagerDelegate";

    @FindBugsSuppressWarnings("ST_WRITE_TO_STATIC_FROM_INSTANCE_METHOD")
    public AliveLockManagerDelegate(Context context) {
        this.mImpl = sCachedInstance;
        // A failed lookup is not cached, so the next construction tries Framework again.
        if (this.mImpl == null) {
            this.mImpl = (AliveLockManager) Framework.getInstance(context).getService("mfe.alivelock");
            if (this.mImpl != null) {
                sCachedInstance = this.mImpl;
            } else {
                McLog.INSTANCE.w(TAG, "Implementation not found.");
            }
        }
    }

    @Override
    public final AliveLock acquireAliveLock(String tag) {
        AliveLock aliveLock;
        if (mImpl != null) {
            aliveLock = mImpl.acquireAliveLock(tag);
        } else {
            McLog.INSTANCE.w(TAG, "acquireAliveLock() returning dummy lock.");
            aliveLock = new DummyAliveLock();
        }
        return aliveLock;
    }

    @Override
    public final boolean isHeldAliveLock() {
        boolean held;
        if (mImpl != null) {
            held = mImpl.isHeldAliveLock();
        } else {
            McLog.INSTANCE.w(TAG, "isHeldAliveLock() returning false.");
            held = false;
        }

        return held;
    }

    private AliveLockManager mImpl;
    /**
     * Shared by every delegate; volatile so a value published by one thread is seen by
     * constructors on other threads.
     */
    private static volatile AliveLockManager sCachedInstance;

}
