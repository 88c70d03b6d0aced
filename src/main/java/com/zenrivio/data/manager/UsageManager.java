package com.zenrivio.data.manager;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import com.zenrivio.data.sdk.UsageChangeListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Access to the system's per-app network statistics, which the data usage screens read.
 */
public final class UsageManager {

    private static volatile UsageManager sInstance;

    private final Context mContext;
    private final CopyOnWriteArrayList<UsageChangeListener> mListeners = new CopyOnWriteArrayList<UsageChangeListener>();

    private UsageManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static UsageManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UsageManager.class) {
                if (sInstance == null) {
                    sInstance = new UsageManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * True when the device offers network statistics per app (Android M and later).
     */
    public boolean isAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && mContext.getSystemService(Context.NETWORK_STATS_SERVICE) != null;
    }

    public void addChangeListener(UsageChangeListener listener) {
        if (listener != null) {
            mListeners.addIfAbsent(listener);
        }
    }

    public void removeChangeListener(UsageChangeListener listener) {
        mListeners.remove(listener);
    }

    /**
     * The device's mobile data use from the first day (0:00) to the end of the last day, both
     * "yyyy-MM-dd": { received bytes, sent bytes }. Null when the statistics can't be read.
     */
    public long[] getUsageBytes(String from, String to) {
        if (!isAvailable()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        long start;
        long end;
        try {
            start = format.parse(from).getTime();
            Calendar c = Calendar.getInstance();
            c.setTime(format.parse(to));
            c.add(Calendar.DAY_OF_MONTH, 1);
            end = c.getTimeInMillis();
        } catch (ParseException e) {
            return null;
        }
        NetworkStatsManager manager = (NetworkStatsManager) mContext.getSystemService(Context.NETWORK_STATS_SERVICE);
        try {
            NetworkStats.Bucket bucket = manager.querySummaryForDevice(ConnectivityManager.TYPE_MOBILE, null, start, end);
            return bucket == null ? null : new long[] {bucket.getRxBytes(), bucket.getTxBytes()};
        } catch (Exception e) {
            return null;
        }
    }
    private static long[] dayBounds(String from, String to) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            long start = format.parse(from).getTime();
            Calendar c = Calendar.getInstance();
            c.setTime(format.parse(to));
            c.add(Calendar.DAY_OF_MONTH, 1);
            return new long[]{start, c.getTimeInMillis()};
        } catch (ParseException e) {
            return null;
        }
    }

    /** Each app's mobile data use between the two "yyyy-MM-dd" days (both whole); empty when unreadable. */
    public java.util.List<com.zenrivio.data.sdk.AppUsageInfo> queryAppUsage(String from, String to) {
        long[] bounds = dayBounds(from, to);
        if (bounds == null || !isAvailable()) {
            return new java.util.ArrayList<com.zenrivio.data.sdk.AppUsageInfo>();
        }
        return com.zenrivio.data.sdk.NewVersionsDataUsageReporter.queryUsageList(mContext, 0, bounds[0], bounds[1]);
    }

    /** The total use of each app in the same range (one entry per app); null when unreadable. */
    public long[] queryTotals(String from, String to) {
        long[] bounds = dayBounds(from, to);
        if (bounds == null || !isAvailable()) {
            return null;
        }
        java.util.List<com.zenrivio.data.sdk.AppUsageInfo> list = queryAppUsage(from, to);
        long[] totals = new long[list.size()];
        for (int i = 0; i < totals.length; i++) {
            totals[i] = list.get(i).totalUsage;
        }
        return totals;
    }

    /** One app's use in the same range; an empty record (just the package) when unreadable. */
    public com.zenrivio.data.sdk.AppUsageInfo getAppUsage(String packageName, String from, String to) {
        long[] bounds = dayBounds(from, to);
        if (bounds == null || !isAvailable()) {
            com.zenrivio.data.sdk.AppUsageInfo empty = new com.zenrivio.data.sdk.AppUsageInfo();
            empty.pkgName = packageName;
            return empty;
        }
        return com.zenrivio.data.sdk.NewVersionsDataUsageReporter.queryAppUsage(mContext, 0, bounds[0], bounds[1], packageName);
    }
}
