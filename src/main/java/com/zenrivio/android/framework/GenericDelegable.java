/*
 * Base for services that keeps the application context and a flag that initialize sets, plus
 * logging checks that subclasses use to guard their methods. The lifecycle callbacks do nothing by
 * default. A subclass that overrides initialize has to call super.initialize for
 * initializationCheck(true) to pass.
 */
package com.zenrivio.android.framework;

import android.content.Context;

import com.zenrivio.android.debug.McLog;

public abstract class GenericDelegable implements Delegable {

    private static final String TAG = "GenericDelegable";
    private final Context mContext;
    /**
     * volatile so a check on another thread sees the flag set by the initializing thread.
     */
    private volatile boolean mInitialized = false;

    public GenericDelegable(final Context context) {
        mContext = context.getApplicationContext();
    }

    public final Context getContext() {
        return mContext;
    }

    /**
     * Returns whether the flag matches expected, logging a stack trace on a mismatch. For example,
     * initializationCheck(true) before initialize returns false.
     */
    public final boolean initializationCheck(boolean expected) {
        final boolean actual = mInitialized;
        if (expected != actual) {
            McLog.INSTANCE.w(
                    TAG,
                    new Exception(getName() + " initializationCheck()"),
                    "initializationCheck(), expected: " + expected + " but is: " + actual);
            return false;
        }
        return true;
    }

    /**
     * Returns false when any value is null; each null is logged with a stack trace.
     */
    public final boolean checkNonNull(Object... values) {
        boolean ret = true;
        for (Object value : values) {
            if (value == null) {
                McLog.INSTANCE.w(
                        TAG,
                        new Exception(getName() + " checkNonNull()"),
                        "checkNonNull(), expected: nonnull, but is: null");
                ret = false;
            }
        }
        return ret;
    }

    @Override
    public void initialize() {
        mInitialized = true;
    }

    @Override
    public void onConfigurationChanged() {}

    @Override
    public void onLowMemory() {}

    @Override
    public void reset() {}

}
