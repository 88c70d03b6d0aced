package com.zenrivio.so.fragments;

import android.content.Context;

import com.zenrivio.cleaner.memory.ProcessKiller;
import com.zenrivio.sc.storage.StorageInfo;
import com.zenrivio.so.config.ConfigHelper;
import com.zenrivio.so.resources.R;

import java.util.Observable;

/**
 * The optimizer's status for its entry and report screens: how much memory and storage is in use.
 * While started it follows the memory readings and the optimization sessions and hands each new
 * {@link ReportState} to its observers (possibly off the UI thread).
 */
public final class ReportManager extends Observable
        implements ProcessKiller.RefreshListener, ConfigHelper.Listener {

    /** Memory use, in percent, from which the status asks for attention. */
    private static final int MEMORY_ATTENTION_PERCENT = 80;
    /** Storage use, in percent, from which the status asks for attention. */
    private static final int STORAGE_ATTENTION_PERCENT = 90;

    /** A title and an HTML summary of the status; an empty summary means nothing to tell. */
    public static final class ReportState {
        public final String title;
        public final String summary;
        public final int memoryPercent;
        public final int storagePercent;

        ReportState(String title, String summary, int memoryPercent, int storagePercent) {
            this.title = title;
            this.summary = summary;
            this.memoryPercent = memoryPercent;
            this.storagePercent = storagePercent;
        }
    }

    private static volatile ReportManager sInstance;

    private final Context mContext;
    private int mStarted = 0;
    private volatile ReportState mState;
    private boolean mRefreshing = false;

    private ReportManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ReportManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ReportManager.class) {
                if (sInstance == null) {
                    sInstance = new ReportManager(context);
                }
            }
        }
        return sInstance;
    }

    /** Starts following the readings; each start is matched by one {@link #stop()}. */
    public synchronized void start() {
        if (mStarted++ == 0) {
            ProcessKiller.getInstance(mContext).addRefreshListener(this);
            ConfigHelper.getInstance(mContext).addListener(this);
        }
    }

    public synchronized void stop() {
        if (mStarted > 0 && --mStarted == 0) {
            ProcessKiller.getInstance(mContext).removeRefreshListener(this);
            ConfigHelper.getInstance(mContext).removeListener(this);
        }
    }

    /** The last status; read now when there is none yet. */
    public ReportState getReportState() {
        ReportState state = mState;
        if (state == null) {
            state = compute();
            mState = state;
        }
        return state;
    }

    private ReportState compute() {
        int memory = ProcessKiller.getInstance(mContext).getPercent();
        int storage = StorageInfo.getUsedPercent(mContext);
        String summary = "";
        if (memory >= 0 && storage >= 0) {
            summary = mContext.getString(R.string.so_report_summary, memory, storage);
        }
        boolean attention = memory >= MEMORY_ATTENTION_PERCENT || storage >= STORAGE_ATTENTION_PERCENT;
        String title = mContext.getString(attention ? R.string.so_report_title_attention : R.string.so_report_title_ok);
        return new ReportState(title, summary, memory, storage);
    }

    private void refresh() {
        // Reading the memory may refresh it again when it had no value yet; that inner call is
        // left out.
        synchronized (this) {
            if (mRefreshing) {
                return;
            }
            mRefreshing = true;
        }
        try {
            mState = compute();
        } finally {
            synchronized (this) {
                mRefreshing = false;
            }
        }
        setChanged();
        notifyObservers(mState);
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onOptimizeStart(ConfigHelper.Session session) {
    }

    @Override
    public void onOptimizeProgress(ConfigHelper.Session session, String status) {
    }

    @Override
    public void onOptimizeEnd(ConfigHelper.Session session, ConfigHelper.Result result) {
        refresh();
    }
}
