/*
 * Forwards availability checks and reports to the ReportManager service that the Framework
 * registers under ReportManager.NAME, looked up once in the constructor. When no such service
 * exists, isAvailable returns false and reports are logged and dropped, so callers need no null
 * checks of their own.
 */
package com.zenrivio.stp.report;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.stp.framework.Framework;

/**
 * This delegate wraps up the real implementation to do reporting services
 *
 */
public final class ReportManagerDelegate implements ReportManager {

    private static final String TAG = "ReportManagerDelegate"; // NON-NLS
    private final ReportManager mImpl;

    public ReportManagerDelegate(final Context context) {
        mImpl = (ReportManager) Framework.getInstance(context).getService(ReportManager.NAME);
    }

    @Override
    public final boolean isAvailable() {
        if (mImpl != null) {
            return mImpl.isAvailable();
        }
        McLog.INSTANCE.w(TAG, "isAvailable() returing false."); // NON-NLS
        return false;
    }

    @Override
    public final void report(@NonNull final Report report) {
        if (mImpl != null) {
            mImpl.report(report);
        } else {
            McLog.INSTANCE.w(TAG, "report() dropped " + report); // NON-NLS
        }
    }
}
