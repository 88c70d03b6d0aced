/*
 * Channel base that routes each report through a ReportAdapter chosen by report name before
 * handing it to the subclass's onReport. Adapters arrive through addItem during inflation.
 * initialize reads the "user_accepted_eula" setting and marks the channel ready, and report does
 * nothing until both the initialized flag and the acceptance check pass. legalCheck re-reads the
 * setting while it is false and calls onAvailabilitychanged the moment it turns true.
 */
package com.zenrivio.stp.report;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.stp.inflater.Inflater;
import com.zenrivio.stp.provider.User;

import java.util.HashMap;

public abstract class AdaptableReportChannel implements Inflater.Parent<Object>, ReportChannel {
    private static final String TAG = "AdaptableReportChannel"; // NON-NLS
    protected final Context mContext;
    private final HashMap<String, ReportAdapter> mAdapters = new HashMap<>();
    private volatile boolean mIsLegal = false;
    private volatile boolean mInitialized = false;

    public AdaptableReportChannel(final Context context, final AttributeSet attributes) {
        mContext = context.getApplicationContext();
    }

    @Override
    public void addItem(@NonNull final Object item) {
        if (item instanceof ReportAdapter) {
            final ReportAdapter adapter = ((ReportAdapter) item);
            // A later adapter with the same from-name replaces the earlier one in the map.
            mAdapters.put(adapter.getFromName(), adapter);
        } else {
            McLog.INSTANCE.w(TAG, "addItem() doesn't support " + item); // NON-NLS
        }
    }

    public final ReportAdapter getAdapter(final Report report) {
        // An exact name match wins, and an adapter declared with the name "*" catches every other
        // report.
        ReportAdapter adapter = mAdapters.get(report.getName());
        if (adapter == null) {
            // fall back to the wildcard adapter
            adapter = mAdapters.get("*");
        }
        return adapter;
    }

    @Override
    public void initialize() {
        mIsLegal = User.getBoolean(mContext, "user_accepted_eula");
        mInitialized = true;
        onAvailabilitychanged();
    }

    @Override
    public boolean isAvailable() {
        return mInitialized && legalCheck();
    }

    public final boolean legalCheck() {
        // Once acceptance has been seen, the flag stays true and the setting is not read again.
        if (!mIsLegal) {
            mIsLegal = User.getBoolean(mContext, "user_accepted_eula");
            if (mIsLegal) {
                onAvailabilitychanged();
            }
        }
        return mIsLegal;
    }

    public void onAvailabilitychanged() {}

    @Override
    public void onFinishInflate() {}

    public abstract void onReport(@NonNull Report report);

    @Override
    public final void report(@NonNull final Report report) {
        if (!isAvailable()) {
            McLog mcLog = McLog.INSTANCE; String str = TAG;
            final StringBuilder insert = new StringBuilder("report is not available yet, aborted ");
            mcLog.d(str, insert.append(report).toString());
            return;
        }

        // With no adapters declared, reports pass through unchanged. Once any adapter exists, a
        // report is dropped if it has no matching or wildcard adapter, or if its adapter returns
        // null.
        if (mAdapters.isEmpty()) {
            onReport(report);
        } else {
            final ReportAdapter adapter = getAdapter(report);
            final Report toReport;
            if (adapter != null && (toReport = adapter.adapt(report)) != null) {
                onReport(toReport);
            }
        }
    }
}
