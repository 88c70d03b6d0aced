/*
 * Base class for services that keeps the application context and records whether initialize() has
 * run. Subclasses override only the callbacks they need and can assert their state or arguments
 * with the check helpers, which log a stack trace instead of throwing.
 */
package com.zenrivio.stp.framework;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.zenrivio.android.debug.McLog;

public abstract class GenericDelegable implements Delegable {
	private static final String TAG = "GenericDelegable";

	private final Context mContext;
	private volatile boolean mInitialized = false;

	public GenericDelegable(@NonNull Context context) {
		mContext = context.getApplicationContext();
	}
	
	/**
	 * Returns whether the initialized flag equals cond; on a mismatch it logs a warning with a
	 * stack trace.
	 */
	public final boolean checkInitialization(boolean cond) {
		if (mInitialized != cond) {
			McLog.INSTANCE.w(TAG, "checkInitialization(), expected: " + cond + ", but is: "
                            + !cond,
                    new Exception(getName() + " checkInitialization()"));
			return false;
		}
		return true;
	}
	
	/**
	 * Checks every value rather than stopping at the first null, logging one warning per null. It
	 * returns false if any value is null, and true for an empty argument list.
	 */
	public final boolean checkNonNull(Object...values) {
		boolean ret = true;
		for (int i = 0; i < values.length; ++i) {
			if (values[i] == null) {
				McLog.INSTANCE.w(TAG, "checkNonNull(), expected: nonnull, but is: null",
                        new Exception(getName() + " checkNonNull()"));
				ret = false;
			}
		}
		return ret;
	}

	@NonNull
	public final Context getContext() {
		return mContext;
	}

	@Override
	@CallSuper
	public void initialize() {
		mInitialized = true;
	}

	@Override
	public void onConfigurationChanged() {
		/* Do nothing */
	}

	@Override
	public void onLowMemory() {
		/* Do nothing */
	}

	@Override
	public void reset() {
		/* Do nothing */
	}
	
}
