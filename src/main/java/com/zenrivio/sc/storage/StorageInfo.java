package com.zenrivio.sc.storage;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/**
 * Usage of the device's internal storage (the data partition).
 */
public final class StorageInfo {

    private StorageInfo() {
    }

    /** The share of the internal storage in use, in percent (0 to 100; 0 when it cannot be read). */
    public static int getUsedPercent(Context context) {
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            long total = stat.getTotalBytes();
            if (total <= 0L) {
                return 0;
            }
            long used = total - stat.getAvailableBytes();
            return (int) (used * 100L / total);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
