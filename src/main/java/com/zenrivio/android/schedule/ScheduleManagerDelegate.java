/*
 * Forwards schedule calls to the service registered as ScheduleManager.NAME, looked up on first
 * construction and cached in a static field so later delegates reuse it without another lookup.
 * When no service is found nothing is cached, so the next construction tries again; meanwhile each
 * call logs a warning, set and delete do nothing, and get returns null.
 */
package com.zenrivio.android.schedule;

import android.content.Context;

import com.zenrivio.android.annotation.FindBugsSuppressWarnings;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.framework.Framework;

public class ScheduleManagerDelegate implements ScheduleManager {
    private static final String TAG = "ProviderManagerDelegate";
    private ScheduleManager mImpl = null;
    /**
     * Volatile so a service cached by one thread is seen by others; two threads constructing at
     * once may both look it up, and the later write stays.
     */
    private static volatile ScheduleManager sCachedInstance = null;

    @FindBugsSuppressWarnings("ST_WRITE_TO_STATIC_FROM_INSTANCE_METHOD")
    public ScheduleManagerDelegate(final Context ctxt) {
        // Reads the cache first, so only the first successful construction queries the framework.
        this.mImpl = sCachedInstance;
        if (null == this.mImpl) {
            this.mImpl = (ScheduleManager) Framework.getInstance(ctxt).getService(ScheduleManager.NAME);
            if (null != this.mImpl) {
                sCachedInstance = this.mImpl;
            } else {
                McLog.INSTANCE.w(TAG, "Implementation not found.");
            }
        }
    }

    @Override
    public void set(String uri, ScheduleTrigger trigger, ScheduleExecutor executor) {
        if (null != mImpl) {
            mImpl.set(uri, trigger, executor);
        } else {
            McLog.INSTANCE.w(TAG, "set() do nothing.");
        }
    }

    @Override
    public void delete(String uri) {
        if (null != mImpl) {
            mImpl.delete(uri);
        } else {
            McLog.INSTANCE.w(TAG, "delete() do nothing.");
        }
    }

    @Override
    public Schedule get(String uri) {
        if (null != mImpl) {
            return mImpl.get(uri);
        } else {
            McLog.INSTANCE.w(TAG, "get() returns null.");
            // Callers must handle null here, just as for a URI with no schedule.
            return null;
        }
    }

}
