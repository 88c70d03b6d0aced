package com.zenrivio.stp.report;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.stp.concurrent.SnapshotArrayList;
import com.zenrivio.stp.framework.GenericDelegable;
import com.zenrivio.stp.inflater.Inflater;

/**
 * A delegable implementation of {@link ReportManager}.
 *
 */
public class ReportManagerImpl extends GenericDelegable
        implements Inflater.Parent<Object>, ReportManager {
    
    private static final String TAG = "ReportManagerImpl"; // NON-NLS
    private final SnapshotArrayList<ReportChannel> mChannels = new SnapshotArrayList<>();
    private ReportStrategy mStrategy = new LazyReportStrategy();

    public ReportManagerImpl(@NonNull final Context context) {
        super(context);
    }

    /**
     * add a report channel to current report manager
     * 
     * @param newItem
     *            a {@link ReportChannel} object or {@link ReportStrategy} object
     */
    @Override
    public void addItem(@NonNull final Object newItem) {
        // Items may only be added before initialization, since channels and strategy are fixed
        // afterwards.
        checkInitialization(false);
        if (newItem instanceof ReportChannel) {
            mChannels.add((ReportChannel) newItem);
        } else if (newItem instanceof ReportStrategy) {
            // A later strategy replaces an earlier one; the lazy strategy is only the default.
            mStrategy = (ReportStrategy) newItem;
        } else {
            McLog.INSTANCE.w(TAG, "addItem() doesn't support " + newItem); // NON-NLS
        }
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    /**
     * @see com.zenrivio.stp.report.ReportChannel#initialize()
     */
    @Override
    public void initialize() {
        // Channels are initialized before the base class marks this object initialized, so
        // checkInitialization(true) cannot pass while channels are uninitialized.
        mStrategy.initialize(mChannels.getSnapshot());
        super.initialize();
    }

    @Override
    public boolean isAvailable() {
        checkInitialization(true);
        return mStrategy.isAvailable(mChannels.getSnapshot());
    }

    /**
     * @see com.zenrivio.stp.inflater.Inflater.Parent#onFinishInflate()
     */
    @Override
    public void onFinishInflate() {
        // does nothing
    }

    /**
     * Report a set of data about an event.
     * 
     * {@link #initialize()} entrance method must be called before calling this.
     * 
     * @param report
     *            a set of data about an event.
     */
    @Override
    public void report(@NonNull final Report report) {
        checkInitialization(true);

        // Freezes the caller's report so later edits to it are ignored; each channel receives a
        // writable clone instead.
        report.setReadOnly();

        try {
            // One clone is shared by all channels in this report call.
            mStrategy.report(mChannels.getSnapshot(), report.clone());
        } catch (final CloneNotSupportedException e) {
            // A failed clone drops the report after logging it.
            McLog.INSTANCE.e(TAG, "failed to clone report: " + report, e); // NON-NLS
        }
    }
}
