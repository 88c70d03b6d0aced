package com.zenrivio.cleaner.memory;

import android.app.ActivityManager;
import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reads how much of the device's memory is in use and tells its refresh listeners after each
 * reading.
 */
public final class ProcessKiller {

    /** Hears that the memory reading was refreshed. */
    public interface RefreshListener {
        void onRefresh();
    }

    private static volatile ProcessKiller sInstance;

    private final Context mContext;
    private final CopyOnWriteArrayList<RefreshListener> mRefreshListeners = new CopyOnWriteArrayList<RefreshListener>();
    private volatile int mPercent = -1;

    private ProcessKiller(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ProcessKiller getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ProcessKiller.class) {
                if (sInstance == null) {
                    sInstance = new ProcessKiller(context);
                }
            }
        }
        return sInstance;
    }

    public void addRefreshListener(RefreshListener listener) {
        if (listener != null) {
            mRefreshListeners.addIfAbsent(listener);
        }
    }

    public void removeRefreshListener(RefreshListener listener) {
        mRefreshListeners.remove(listener);
    }

    /** Reads the memory in use again, then tells the refresh listeners. */
    public void refresh() {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            if (info.totalMem > 0) {
                mPercent = (int) ((info.totalMem - info.availMem) * 100 / info.totalMem);
            }
        }
        for (RefreshListener listener : mRefreshListeners) {
            listener.onRefresh();
        }
    }

    /** Percentage of memory in use at the last reading; read now if there was none yet. */
    public int getPercent() {
        if (mPercent < 0) {
            refresh();
        }
        return mPercent;
    }
}
