package com.zenrivio.sc.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.DateFormat;

import com.zenrivio.sc.storage.SCPreferences;

import java.io.File;
import java.util.Date;

/**
 * The storage cleaner's scan categories, the thumbnail choice and the shared storage's sizes.
 */
public final class ScanCategories {
    /** The junk-files tab's categories. */
    public static final String[] keys = {"ext.appcache", "ext.thumbnail", "ext.apk"};
    /** The user-data tab's categories. */
    public static final String[] USER_DATA_CATEGORIES = {"ext.bigfile", "ext.sysdownload"};
    /** Every category the junk-file scanner fills. */
    public static final String[] categories = {"ext.appcache", "ext.thumbnail", "ext.apk", "ext.bigfile",
            "ext.sysdownload"};

    private static final String KEY_THUMBNAIL_SELECTED = "sc_thumbnail_selected";

    /** Sizes of the shared storage in bytes; total and totalSize are the same. */
    public static final class StorageInfo {
        public final long total;
        public final long totalSize;
        public final long free;

        StorageInfo(long total, long free) {
            this.total = total;
            this.totalSize = total;
            this.free = free;
        }
    }

    private ScanCategories() {
    }

    public static StorageInfo getStorageInfo(Context context) {
        File path = Environment.getExternalStorageDirectory();
        if (path == null || !path.exists()) {
            path = Environment.getDataDirectory();
        }
        try {
            StatFs stat = new StatFs(path.getPath());
            return new StorageInfo(stat.getTotalBytes(), stat.getAvailableBytes());
        } catch (IllegalArgumentException e) {
            return new StorageInfo(0, 0);
        }
    }

    public static StorageInfo load(Context context) {
        return getStorageInfo(context);
    }

    public static boolean isThumbnailSelected(Context context) {
        return new SCPreferences(context).getBoolean(KEY_THUMBNAIL_SELECTED, false);
    }

    public static void setThumbnailSelected(Context context, boolean selected) {
        new SCPreferences(context).edit().putBoolean(KEY_THUMBNAIL_SELECTED, selected).apply();
    }

    /** The time as the device's short date. */
    public static String formatDate(Context context, long time) {
        return DateFormat.getDateFormat(context).format(new Date(time));
    }
}
