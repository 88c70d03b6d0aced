/*
 * Forwards every ScheduleManager call to the service registered under NAME, which is resolved once
 * when the delegate is built; when no service is found, each call logs a warning and does nothing,
 * and get returns null.
 */
package com.zenrivio.stp.schedule;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.stp.framework.Framework;

/**
 * Schedule Manager Delegate.
 */
public final class ScheduleManagerDelegate implements ScheduleManager {

    private static final String TAG = "ScheduleManagerDelegate";
    private final ScheduleManager mImpl;

    public ScheduleManagerDelegate(@NonNull final Context context) {
        // The lookup happens only here, so a delegate created before the service is registered
        // stays without an implementation; a registered service that is not a ScheduleManager
        // makes this cast throw.
        mImpl = (ScheduleManager) Framework.getInstance(context).getService(NAME);
        if(mImpl==null) {
            McLog.INSTANCE.w(TAG, "Implementation not found.");
        }
    }

    @Override
    public final void delete(@NonNull String uri) {
        ScheduleManager impl = mImpl;
        if (impl != null) {
            impl.delete(uri);
        } else {
            McLog.INSTANCE.w(TAG, "delete() do nothing.");
        }
    }

    @Nullable
    @Override
    public final Schedule get(@NonNull final String uri) {
        ScheduleManager impl = mImpl;
        if (impl != null) {
            return impl.get(uri);
        } else {
            McLog.INSTANCE.w(TAG, "get() returning null.");
            // Callers must handle null here just as for an unknown uri.
            return null;
        }
    }

    @Override
    public final void set(@NonNull final String uri,
                          @NonNull ScheduleTrigger trigger,
                          @NonNull ScheduleReminder reminder) {
        ScheduleManager impl = mImpl;
        if (impl != null) {
            impl.set(uri, trigger, reminder);
        } else {
            McLog.INSTANCE.w(TAG, "set() do nothing.");
        }
    }
}
