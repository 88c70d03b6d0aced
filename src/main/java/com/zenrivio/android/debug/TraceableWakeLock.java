package com.zenrivio.android.debug;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.PowerManager;
import android.os.WorkSource;

import androidx.annotation.RequiresPermission;

import com.zenrivio.android.utils.Reflection;

/**
 * The wrapper of <code>PowerManager.WakeLock</code> to fulfill Android's wake
 * lock to trace the lifecycle of each wake lock.
 */
public class TraceableWakeLock extends WakeLockEvent {
	/**
	 * TAG
	 */
	private static final String TAG = "TraceableWakeLock";

	/**
	 * The wake lock being traced
	 */
	private final PowerManager.WakeLock mWakeLock;

	/**
	 * The constructor.
	 * 
	 * @param context
	 *            The context used to get the power manager
	 * @param levelAndFlags
	 *            The wake lock type, e.g. PARTIAL_WAKE_LOCK
	 * @param component
	 *            The component which the wake lock belongs to.
	 * @param name
	 *            The tag of the wake lock
	 */
	@RequiresPermission("android.permission.WAKE_LOCK")
	public TraceableWakeLock(Context context, int levelAndFlags, String component,
			String name) {
		// The ID is computed by getId() from the wake lock, so none is passed here.
		super(component, name, null/* corresponding event id */);

		// Create the raw wake lock
		PowerManager pm = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		mWakeLock = pm.newWakeLock(levelAndFlags, name);
	}

	/**
	 * The implementation of {@link PowerManager.WakeLock#acquire()}
	 */
	public void acquire() {
		// If it's already held, it has no meaning to trace it.
		if (!mWakeLock.isHeld()) {
			// The event begins only on the transition from not held to held, so nested acquires
			// produce one event.
			begin();
		}

		mWakeLock.acquire();
	}

	/**
	 * The implementation of {@link PowerManager.WakeLock#acquire(long)}
	 */
	public void acquire(long timeout) {
		// If it's already held, it has no meaning to trace it.
		if (!mWakeLock.isHeld()) {
			begin();
		}

		mWakeLock.acquire(timeout);

		// Warn when a timed acquire is used on a reference counted wake lock.
		try {
			// Reads a private framework field by reflection; any failure, such as a missing field,
			// silently skips the warning.
			Object refCounted = Reflection.getDeclaredField(mWakeLock,
					"mRefCounted");
			if ((Boolean) refCounted) {
				McLog.INSTANCE.w(TAG,
						new Exception("stack"),
						"Invoking acquire(long) on a reference counted wake lock("
								+ getComponent() + ":" + getName() + ")");
			}
		} catch (Exception e) {
			// Ignore the exception
		}
	}

	/**
	 * The event ID, made of the type and the identity of the wake lock.
	 */
	@Override
	public String getId() {
		// Example: a type of "WakeLock" and an identity hash of 12345 give "WakeLock-12345",
		// unique per wake lock instance while it lives.
		return getType() + '-' + System.identityHashCode(mWakeLock);
	}

	/**
	 * The implementation of {@link PowerManager.WakeLock#isHeld()}
	 */
	public boolean isHeld() {
		return mWakeLock.isHeld();
	}

	/**
	 * The implementation of
	 * {@link PowerManager.WakeLock#setReferenceCounted(boolean)}
	 */
	public void setReferenceCounted(boolean value) {
		mWakeLock.setReferenceCounted(value);
	}

	/**
	 * The implementation of {@link PowerManager.WakeLock#setWorkSource(WorkSource)}
	 */
	public void setWorkSource(WorkSource ws) {
		mWakeLock.setWorkSource(ws);
	}

	/**
	 * The implementation of {@link PowerManager.WakeLock#release()}
	 */
	public void release() {
		mWakeLock.release();

		// The event ends only when the lock is no longer held, so a reference-counted lock ends on
		// its last release.
		if (!mWakeLock.isHeld()) {
			end();
		}
	}

	/**
	 * The implementation of {@link PowerManager.WakeLock#release(int)}<br>
	 * Requires API level 21
	 */
	@TargetApi(21)
	public void release(int flags) {
		mWakeLock.release(flags);
		if (!mWakeLock.isHeld()) {
			end();
		}
	}
}
