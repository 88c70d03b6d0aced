package com.zenrivio.stp.alivelock;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.stp.framework.Framework;

/**
 * Implements a delegate of the {@link AliveLockManager} interface, providing convenient access to
 * the alive lock manager service without having to repeatedly query the service by name.
 * <p>
 * Note that if the alive lock manager service is unavailable, then the delegate may return dummy
 * locks that have no effect.
 * </p>
 */
public final class AliveLockManagerDelegate implements AliveLockManager {

	private static final String TAG = "AliveLockManagerDelegate";

	private final AliveLockManager mImpl;

	/**
	 * Constructs an instance.
	 *
	 * @param context the context
	 */
	public AliveLockManagerDelegate(@NonNull Context context) {
		// The service can be absent; a null here makes every call fall back to the no-op behaviour
		// below.
		mImpl = (AliveLockManager) Framework.getInstance(context)
				.getService(AliveLockManager.NAME);
	}

	/*
	 * @see com.zenrivio.stp.alivelock.AliveLockManager#acquireAliveLock(String)
	 */
	@NonNull
	@Override
	public final AliveLock acquireAliveLock(@NonNull String tag) {
		// Callers always get a lock back; when no service exists it is a dummy that holds nothing
		// and does not count toward isHeldAliveLock.
		if (mImpl != null) {
			return mImpl.acquireAliveLock(tag);
		} else {
			McLog.INSTANCE.w(TAG, "acquireAliveLock() returning dummy lock.");
			return new DummyAliveLock();
		}
	}

	/*
	 * @see com.zenrivio.stp.alivelock.AliveLockManager#isHeldAliveLock()
	 */
	@Override
	public final boolean isHeldAliveLock() {
		if (mImpl != null) {
			return mImpl.isHeldAliveLock();
		} else {
			McLog.INSTANCE.w(TAG, "isHeldAliveLock() returning false.");
			// With no service, no real lock can exist, so the answer is false.
			return false;
		}
	}
}
