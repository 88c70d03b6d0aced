package com.zenrivio.monitor;

import android.app.AppOpsManager;
import android.content.Context;

import com.zenrivio.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Watches the usage-access grant of this app and tells each waiting listener once it is granted.
 */
public final class PermissionMonitor {

    /** Told once when usage access has been granted. */
    public interface GrantListener {
        void onPermissionGranted();
    }

    private static PermissionMonitor sInstance;

    private final Context mContext;

    private final Set<GrantListener> mListeners = new LinkedHashSet<GrantListener>();

    private AppOpsManager.OnOpChangedListener mOpListener;

    private PermissionMonitor(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PermissionMonitor getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PermissionMonitor(context);
        }
        return sInstance;
    }

    /** Starts watching the usage-access op while at least one listener waits. */
    public synchronized void addListener(GrantListener listener) {
        if (listener == null || !mListeners.add(listener) || mOpListener != null) {
            return;
        }
        AppOpsManager appOps = (AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return;
        }
        mOpListener = new AppOpsManager.OnOpChangedListener() {
            @Override
            public void onOpChanged(String op, String packageName) {
                onUsageAccessChanged();
            }
        };
        appOps.startWatchingMode(AppOpsManager.OPSTR_GET_USAGE_STATS, mContext.getPackageName(), mOpListener);
    }

    public synchronized void removeListener(GrantListener listener) {
        if (listener != null) {
            mListeners.remove(listener);
        }
        if (mListeners.isEmpty()) {
            stopWatching();
        }
    }

    private void onUsageAccessChanged() {
        if (!PermissionUtils.hasUsageAccess(mContext)) {
            return;
        }
        List<GrantListener> granted;
        synchronized (this) {
            granted = new ArrayList<GrantListener>(mListeners);
            mListeners.clear();
            stopWatching();
        }
        for (GrantListener listener : granted) {
            listener.onPermissionGranted();
        }
    }

    private void stopWatching() {
        if (mOpListener == null) {
            return;
        }
        AppOpsManager appOps = (AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps != null) {
            appOps.stopWatchingMode(mOpListener);
        }
        mOpListener = null;
    }
}
