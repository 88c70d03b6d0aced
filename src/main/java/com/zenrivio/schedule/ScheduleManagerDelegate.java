/*
 * Wraps the ScheduleManager registered with Framework under ScheduleManager.NAME and forwards set,
 * get and delete to it.
 */
package com.zenrivio.schedule;

import android.content.Context;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.framework.Framework;

final public class ScheduleManagerDelegate implements ScheduleManager {
	private static final String TAG = "ScheduleManagerDelegate";
	
	/**
	 * Looked up once in the constructor. If it is absent, every call only logs a warning and get
	 * returns null, and a service registered later is never seen by this instance.
	 */
	private ScheduleManager mImpl;

	public ScheduleManagerDelegate(Context context) {

		Framework framework = Framework.getInstance(context);
		mImpl = (ScheduleManager) framework.getService(ScheduleManager.NAME);
		if (mImpl == null)
			McLog.INSTANCE.w(TAG, "Implementation not found.");
	}
	
	@Override
	public void delete(String uri) {
		if (mImpl != null)
			mImpl.delete(uri);
		else
			McLog.INSTANCE.w(TAG, "delete() do nothing.");
	}
	
	@Override
	public Schedule get(String uri) {
		if (mImpl != null) {
			return mImpl.get(uri);
		}
		
		McLog.INSTANCE.w(TAG, "get() returing null.");
		return null;
	}

	@Override
	public void set(String uri, ScheduleTrigger trigger,
			ScheduleReminder reminder) {
		if (mImpl != null) {
			mImpl.set(uri, trigger, reminder);
		}
		else
			McLog.INSTANCE.w(TAG, "set() do nothing.");
	}
}
