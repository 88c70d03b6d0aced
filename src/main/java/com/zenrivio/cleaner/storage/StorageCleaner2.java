package com.zenrivio.cleaner.storage;

import java.io.File;
import java.util.List;

/**
 * Removes the files a storage scan found. A clean item is one file (or folder) with its size; a
 * clean result tells how far a scan or clean has got.
 */
public final class StorageCleaner2 {

    public static class CleanItem {
        public String path;
        public long size;

        public CleanItem(String path, long size) {
            this.path = path;
            this.size = size;
        }
    }

    public static class CleanResult {
        /** The item being scanned or removed now (null when idle). */
        public CleanItem currentItem;
    }

    private StorageCleaner2() {
    }

    /** Deletes the item's file or folder; returns the bytes freed. */
    public static long clean(CleanItem item) {
        if (item == null || item.path == null) {
            return 0;
        }
        File file = new File(item.path);
        if (!file.exists()) {
            return 0;
        }
        return deleteTree(file) ? item.size : 0;
    }

    /** Deletes every item of the list; returns the bytes freed. */
    public static long clean(List<CleanItem> items) {
        long freed = 0;
        if (items != null) {
            for (CleanItem item : items) {
                freed += clean(item);
            }
        }
        return freed;
    }

    private static boolean deleteTree(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteTree(child);
                }
            }
        }
        return file.delete();
    }
}
