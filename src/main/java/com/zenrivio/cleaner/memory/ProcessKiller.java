package com.zenrivio.cleaner.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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

    /** Steps of a memory clean. */
    public enum CleanMemState {
        CleanStart, CleanFinishPre, CleanFinish
    }

    /** What a memory clean freed. */
    public static final class CleanResult {
        public final int killedPackages;
        public final long freedMb;

        CleanResult(int killedPackages, long freedMb) {
            this.killedPackages = killedPackages;
            this.freedMb = freedMb;
        }

        /** The same result with the amount freed measured again (e.g. once the system settled). */
        public CleanResult withFreedMb(long measuredMb) {
            return new CleanResult(killedPackages, measuredMb);
        }
    }

    /** The running processes of one other app, as the memory window lists them. */
    public static final class ProcessGroup {
        public final String packageName;
        /** The app's name, or the package name when it can't be read. */
        public final String label;
        public final List<ActivityManager.RunningAppProcessInfo> processes =
                new ArrayList<ActivityManager.RunningAppProcessInfo>();

        ProcessGroup(Context context, String packageName) {
            this.packageName = packageName;
            String name = packageName;
            try {
                PackageManager pm = context.getPackageManager();
                name = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
            } catch (Exception e) {
                // not installed for this user any more: keep the package name
            }
            this.label = name;
        }
    }

    /** Hears the steps of a memory clean; the result is null until the processes were ended. */
    public interface StateListener {
        void onStateChanged(CleanMemState state, CleanResult result);
    }

    private static volatile ProcessKiller sInstance;

    private final Context mContext;
    private final CopyOnWriteArrayList<RefreshListener> mRefreshListeners = new CopyOnWriteArrayList<RefreshListener>();
    private final CopyOnWriteArrayList<StateListener> mStateListeners = new CopyOnWriteArrayList<StateListener>();
    private volatile int mPercent = -1;
    /** The step of the last or running clean; CleanFinish when none is running. */
    private volatile CleanMemState mState = CleanMemState.CleanFinish;

    {
        // Heard first, so the state is current when the other listeners are told.
        mStateListeners.add(new StateListener() {
            @Override
            public void onStateChanged(CleanMemState state, CleanResult result) {
                mState = state;
            }
        });
    }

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

    public void addStateListener(StateListener listener) {
        if (listener != null) {
            mStateListeners.addIfAbsent(listener);
        }
    }

    public void removeStateListener(StateListener listener) {
        mStateListeners.remove(listener);
    }

    /**
     * Ends the background processes of the other running apps, then reads the memory again. The
     * state listeners hear the start, the amount freed and the end.
     */
    public CleanResult clean() {
        for (StateListener listener : mStateListeners) {
            listener.onStateChanged(CleanMemState.CleanStart, null);
        }
        int killed = 0;
        long freedMb = 0;
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            ActivityManager.MemoryInfo before = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(before);
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            String self = mContext.getPackageName();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.importance < ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE
                            || info.pkgList == null) {
                        continue;
                    }
                    for (String pkg : info.pkgList) {
                        if (!self.equals(pkg)) {
                            am.killBackgroundProcesses(pkg);
                            killed++;
                        }
                    }
                }
            }
            ActivityManager.MemoryInfo after = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(after);
            freedMb = Math.max(0L, (after.availMem - before.availMem) / (1024L * 1024L));
        }
        CleanResult result = new CleanResult(killed, freedMb);
        for (StateListener listener : mStateListeners) {
            listener.onStateChanged(CleanMemState.CleanFinishPre, result);
        }
        refresh();
        for (StateListener listener : mStateListeners) {
            listener.onStateChanged(CleanMemState.CleanFinish, result);
        }
        return result;
    }

    /** Runs a memory clean and gives the number of packages whose processes were ended. */
    public int cleanMemory() {
        return clean().killedPackages;
    }

    /**
     * The other apps' running processes that may be ended, grouped by their first package: those
     * no more important than a service and at most as important as maxImportance.
     */
    public List<ProcessGroup> getKillCandidates(int maxImportance) {
        List<ProcessGroup> groups = new ArrayList<ProcessGroup>();
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> running = am != null ? am.getRunningAppProcesses() : null;
        if (running == null) {
            return groups;
        }
        Map<String, ProcessGroup> byPackage = new LinkedHashMap<String, ProcessGroup>();
        String self = mContext.getPackageName();
        for (ActivityManager.RunningAppProcessInfo info : running) {
            if (info.importance < ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE
                    || info.importance > maxImportance
                    || info.pkgList == null || info.pkgList.length == 0 || self.equals(info.pkgList[0])) {
                continue;
            }
            ProcessGroup group = byPackage.get(info.pkgList[0]);
            if (group == null) {
                group = new ProcessGroup(mContext, info.pkgList[0]);
                byPackage.put(info.pkgList[0], group);
            }
            group.processes.add(info);
        }
        groups.addAll(byPackage.values());
        return groups;
    }

    /** Ends the background processes of the packages of the given processes, then reads the memory again. */
    public void killProcesses(List<ActivityManager.RunningAppProcessInfo> processes) {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || processes == null) {
            return;
        }
        String self = mContext.getPackageName();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pkgList == null) {
                continue;
            }
            for (String pkg : info.pkgList) {
                if (!self.equals(pkg)) {
                    am.killBackgroundProcesses(pkg);
                }
            }
        }
        refresh();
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

    public CleanMemState getState() {
        return mState;
    }

    /** Leaves the CleanFinishPre step once the finished clean has been shown. */
    public void markCleanFinished() {
        if (mState == CleanMemState.CleanFinishPre) {
            mState = CleanMemState.CleanFinish;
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
