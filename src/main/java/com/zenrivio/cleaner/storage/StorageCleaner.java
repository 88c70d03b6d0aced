package com.zenrivio.cleaner.storage;

/**
 * Storage Cleaner for application cleanup
 */
public final class StorageCleaner {
    private CleanerEngine engine;

    public static enum TaskState {START, FINISH}

    public static interface TaskListener {
        public void onTaskStateChanged(TaskInfo task, TaskState state);
    }

    public StorageCleaner() {
        engine = new CleanerEngine();
    }

    /**
     * Cleans the cache described by the given item.
     *
     * @param cacheItem , containing cache information
     * @return true, if successful, False otherwise
     */
    public boolean cleanCache(CacheItem cacheItem) {
        // A null item is never passed to the engine; it simply reports false.
        boolean result = false;

        if (cacheItem != null) {
            result = engine.clean(cacheItem);
        }
        return result;
    }

    /**
     * Cleans the history described by the given item.
     *
     * @param historyItem , history item to clean
     * @return true, if successful, False otherwise
     */
    public boolean cleanHistory(HistoryItem historyItem) {
        // Null is rejected here too, so the engine only ever sees a real history item.
        boolean result = false;

        if (historyItem != null) {
            result = engine.clean(historyItem);
        }
        return result;
    }
}
