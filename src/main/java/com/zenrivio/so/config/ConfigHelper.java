package com.zenrivio.so.config;

import com.zenrivio.batteryadvisor.newmode.BatteryMode;
import com.zenrivio.batteryadvisor.newmode.ModeItem;

import android.content.Context;

import com.zenrivio.batteryadvisor.storage.BaStorageAgent;
import com.zenrivio.batteryadvisor.storage.BatterySettings;
import com.zenrivio.cleaner.memory.ProcessKiller;
import com.zenrivio.mc.data.McStorage;
import com.zenrivio.so.resources.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the optimizer: one session clears memory (ends the background processes of other apps),
 * clears storage (the app's own cache folders) and walks the items to boost, telling its listeners
 * about the start, each step and the end. The time of the last session is kept in the battery
 * advisor's store under "so_last_batch_optimize".
 */
public final class ConfigHelper {

    public static final String KEY_LAST_BATCH_OPTIMIZE = "so_last_batch_optimize";
    public static final String TASK_MEMORY_CLEAR = "memory_clear";
    public static final String TASK_STORAGE_CLEAR = "storage_clear";

    /** Hears the steps of an optimization session. */
    public interface Listener {
        void onOptimizeStart(Session session);

        void onOptimizeProgress(Session session, String status);

        void onOptimizeEnd(Session session, Result result);
    }

    /** One optimization run and what it was asked to do. */
    public static final class Session {
        public final long startTime;
        public final boolean boost;
        public final boolean clearMemory;
        public final boolean clearStorage;
        public final List<String> items;

        Session(boolean boost, List<String> items, boolean clearMemory, boolean clearStorage) {
            this.startTime = System.currentTimeMillis();
            this.boost = boost;
            this.items = items == null ? new ArrayList<String>() : new ArrayList<String>(items);
            this.clearMemory = clearMemory;
            this.clearStorage = clearStorage;
        }
    }

    /** What a session did. */
    public static final class Result {
        public int killedProcesses;
        public long freedBytes;
        public final List<String> boostedItems = new ArrayList<String>();
        /** The boosted items as a mode (their ids; the values are the engine's). */
        public final BatteryMode mode = new BatteryMode("boost");
    }

    private static volatile ConfigHelper sInstance;

    private final Context mContext;
    private final CopyOnWriteArrayList<Listener> mListeners = new CopyOnWriteArrayList<Listener>();
    private volatile Session mCurrent;

    private ConfigHelper(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ConfigHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ConfigHelper.class) {
                if (sInstance == null) {
                    sInstance = new ConfigHelper(context);
                }
            }
        }
        return sInstance;
    }

    public void addListener(Listener listener) {
        if (listener != null) {
            mListeners.addIfAbsent(listener);
        }
    }

    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    public boolean isOptimizing() {
        return mCurrent != null;
    }

    /** The text of a session step (the task id its progress reports): memory, storage or an item to boost. */
    public int getStatusResId(String taskId) {
        if (TASK_MEMORY_CLEAR.equals(taskId)) {
            return R.string.so_status_memory_clear;
        } else if (TASK_STORAGE_CLEAR.equals(taskId)) {
            return R.string.so_status_storage_clear;
        }
        return R.string.so_status_boost;
    }

    /** The entry tiles stay shut while a session runs, as it works on the same memory and storage. */
    public boolean isRestricted() {
        return isOptimizing();
    }

    /**
     * Runs one session on the calling thread. A session already running makes this call return at
     * once. The given listener hears this session besides the registered ones.
     */
    public void optimize(boolean boost, List<String> items, boolean clearMemory, boolean clearStorage,
                         Listener listener) {
        Session session;
        synchronized (this) {
            if (mCurrent != null) {
                return;
            }
            session = new Session(boost, items, clearMemory, clearStorage);
            mCurrent = session;
        }
        List<Listener> listeners = new ArrayList<Listener>(mListeners);
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        Result result = new Result();
        try {
            for (Listener l : listeners) {
                l.onOptimizeStart(session);
            }
            if (clearMemory) {
                result.killedProcesses = ProcessKiller.getInstance(mContext).clean().killedPackages;
                McStorage.setLastScanTime(mContext, System.currentTimeMillis());
                for (Listener l : listeners) {
                    l.onOptimizeProgress(session, TASK_MEMORY_CLEAR);
                }
            }
            if (clearStorage) {
                result.freedBytes = clearStorage();
                for (Listener l : listeners) {
                    l.onOptimizeProgress(session, TASK_STORAGE_CLEAR);
                }
            }
            if (boost) {
                for (String item : session.items) {
                    result.boostedItems.add(item);
                    result.mode.addItem(new ModeItem(item, null));
                    for (Listener l : listeners) {
                        l.onOptimizeProgress(session, item);
                    }
                }
            }
            BaStorageAgent.putLong(mContext, BatterySettings.STORE, KEY_LAST_BATCH_OPTIMIZE,
                    System.currentTimeMillis());
        } finally {
            synchronized (this) {
                mCurrent = null;
            }
            for (Listener l : listeners) {
                l.onOptimizeEnd(session, result);
            }
        }
    }

    /** Deletes the contents of the app's cache folders; returns the bytes freed. */
    private long clearStorage() {
        long freed = deleteContents(mContext.getCacheDir());
        freed += deleteContents(mContext.getExternalCacheDir());
        return freed;
    }

    private static long deleteContents(File dir) {
        long freed = 0;
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return 0;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                freed += deleteContents(f);
                f.delete();
            } else {
                long len = f.length();
                if (f.delete()) {
                    freed += len;
                }
            }
        }
        return freed;
    }
}
