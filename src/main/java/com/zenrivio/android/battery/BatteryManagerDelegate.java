/*
 * Forwards every BatteryManager call to the service registered under "mfe.battery", looked up
 * through Framework. The first non-null lookup is kept in a static field, so later delegates reuse
 * it without a new lookup. When no implementation is found, each method logs a warning and falls
 * back to fixed data, false or doing nothing. As a result, callers never need a null check.
 */
package com.zenrivio.android.battery;

import android.content.Context;

import com.zenrivio.android.annotation.FindBugsSuppressWarnings;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.framework.Framework;

public class BatteryManagerDelegate implements BatteryManager {
	private static final String TAG = "BatteryManagerDelegate";
	private BatteryManager mImpl;

	/**
	 * Shared by all delegates; volatile so a value written on one thread is seen by constructors
	 * running on others.
	 */
	private static volatile BatteryManager sCachedInstance;

	@FindBugsSuppressWarnings("ST_WRITE_TO_STATIC_FROM_INSTANCE_METHOD")
	public BatteryManagerDelegate(Context context) {
		// mImpl is resolved once here. A delegate constructed while the service is absent keeps a
		// null mImpl and its fallbacks for its whole life, even if a later delegate finds the
		// service.
		mImpl = sCachedInstance;
		if (mImpl == null) {
			mImpl = (BatteryManager) Framework.getInstance(context).getService(
					"mfe.battery");
			if (mImpl != null) {
				sCachedInstance = mImpl;
			} else {
				McLog.INSTANCE.w(TAG, "Implementation not found.");
			}
		}
	}

	@Override
	public BatteryInfo getBatteryInfo() {
		if (mImpl != null) {
			return (mImpl.getBatteryInfo());
		} else {
			McLog.INSTANCE.w(TAG, "getBatteryInfo() returning dummy data.");
			// Fallback reading with level and scale both 1; health is left at 0.
			BatteryInfo batteryInfo = new BatteryInfo();
			batteryInfo.status = 1;
			batteryInfo.plugged = 0;
			batteryInfo.level = 1;
			batteryInfo.scale = 1;
			batteryInfo.temperature = 1;
			batteryInfo.voltage = 1;
			return batteryInfo;
		}
	}

	@Override
	public boolean isCharging() {
		if (mImpl != null) {
			return (mImpl.isCharging());
		} else {
			McLog.INSTANCE.w(TAG, "isCharging() returning false.");
			return false;
		}
	}

	@Override
	public boolean isConstraintSatisfied(BatteryConstraint constraint) {
		if (mImpl != null) {
			return (mImpl.isConstraintSatisfied(constraint));
		} else {
			McLog.INSTANCE.w(TAG, "isConstraintSatisfied() returning false.");
			return false;
		}
	}

	@Override
	public void registerChangedObserver(ChangedObserver observer) {
		if (mImpl != null) {
			mImpl.registerChangedObserver(observer);
		} else {
			McLog.INSTANCE.w(TAG, "registerChangedObserver() do nothing.");
		}
	}

	@Override
	public void registerConstraintObserver(BatteryConstraint constraint,
			ConstraintObserver observer) {
		if (mImpl != null) {
			mImpl.registerConstraintObserver(constraint, observer);
		} else {
			McLog.INSTANCE.w(TAG, "registerConstraintObserver() do nothing.");
		}

	}

	@Override
	public void registerOneOffConstraintObserver(BatteryConstraint constraint,
			ConstraintObserver observer) {
		if (mImpl != null) {
			mImpl.registerOneOffConstraintObserver(constraint, observer);
		} else {
			McLog.INSTANCE.w(TAG, "registerOneOffConstraintObserver() do nothing.");
		}

	}

	@Override
	public void unregisterChangedObserver(ChangedObserver observer) {
		if (mImpl != null) {
			mImpl.unregisterChangedObserver(observer);
		} else {
			McLog.INSTANCE.w(TAG, "unregisterChangedObserver() do nothing.");
		}

	}

	@Override
	public void unregisterConstraintObserver(ConstraintObserver observer) {
		if (mImpl != null) {
			mImpl.unregisterConstraintObserver(observer);
		} else {
			McLog.INSTANCE.w(TAG, "unregisterConstraintObserver() do nothing.");
		}
	}

}
