package com.zenrivio.android.logging;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.zenrivio.android.debug.SystemLogger;

/**
 * Logger that writes to the Android system log: everything when the host app is debuggable,
 * otherwise what the system log level of the tag allows.
 */
public class AndroidLogger extends SystemLogger {

    private final boolean mDebuggable;

    public AndroidLogger(Context context) {
        mDebuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public boolean isLoggable(String tag, int priority) {
        return (mDebuggable && priority >= Log.DEBUG) || super.isLoggable(tag, priority);
    }
}
