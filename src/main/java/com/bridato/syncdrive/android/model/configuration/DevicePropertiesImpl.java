/*
 * Measures storage and RAM to decide how much cache space thumbnails get, which thumbnail size to
 * use, and whether thumbnail swapping is enabled. The thumbnail size is fixed once in the
 * constructor, from the screen layout and the storage-based cache budget. The RAM size is read
 * lazily on the first isThumbnailSwapEnabled call and kept in a volatile field. The cache budget
 * itself is recomputed from a StatFs query of the data directory on every call, so it follows
 * whatever the filesystem reports at that moment.
 */
package com.bridato.syncdrive.android.model.configuration;

import android.app.ActivityManager;
import android.content.res.Configuration;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.Environment;
import com.minonia.mockable.android.os.StatFsFactory;

import java.io.File;
import java.io.RandomAccessFile;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class DevicePropertiesImpl implements DeviceProperties {
    private static final String LOG_TAG = DevicePropertiesImpl.class.getName();
    private static final String PROC_MEMINFO = "/proc/meminfo";

    private final Log mLog;
    private final Environment mEnvironment;
    private final StatFsFactory mStatFsFactory;
    private final WindowManager mWindowManager;
    private final ActivityManager mActivityManager;

    private int mFriendlyThumbnailSize;
    /**
     * The value -1 marks RAM as not yet read. Because readTotalRam never returns less than 256
     * MiB, the sentinel cannot return once it has been replaced.
     */
    protected volatile long mRamSize = -1L;
    private volatile boolean mThumbnailSwapEnabled;

    @Inject
    public DevicePropertiesImpl(Log log, Environment environment, StatFsFactory statFsFactory,
                                WindowManager windowManager, ActivityManager activityManager,
                                @Named("screenLayout") int screenLayout) {
        mLog = log;
        mEnvironment = environment;
        mStatFsFactory = statFsFactory;
        mWindowManager = windowManager;
        mActivityManager = activityManager;
        loadFriendlyThumbnailsSize(screenLayout);
    }

    /**
     * Returns the total capacity in bytes of the data directory's filesystem, computed as block
     * count times block size; free space is not considered.
     */
    private long getTotalInternalMemorySize() {
        File file = mEnvironment.getDataDirectory();
        StatFs stat = mStatFsFactory.create(file.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    /**
     * Normal, large and extra-large screens qualify; small and undefined sizes do not.
     */
    private boolean isWithInDisplayCategory(int displayCategory) {
        return Configuration.SCREENLAYOUT_SIZE_LARGE == displayCategory
            || Configuration.SCREENLAYOUT_SIZE_XLARGE == displayCategory
            || Configuration.SCREENLAYOUT_SIZE_NORMAL == displayCategory;
    }

    /**
     * The X-large size needs both a qualifying screen and a cache budget of at least 15 MiB.
     * Example: 32 GiB of storage hits the 50 MiB cap, so a normal screen gets 320. 1 GiB of
     * storage yields 13421772 bytes, below 15728640, so the result is 64 whatever the screen.
     */
    private void loadFriendlyThumbnailsSize(int screenLayout) {
        int size = screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        boolean isLargeCandidate = isWithInDisplayCategory(size);
        mLog.d(LOG_TAG, "mIsLargeCandidate0: %b, displayCategory: %d", isLargeCandidate, size);
        // The budget is at most 50 MiB, so this narrowing cast cannot lose bits.
        int allowedFileCacheSize = (int) getAllowedFileCacheSize();
        mLog.d(LOG_TAG, "allowedFileCacheSize: %d", allowedFileCacheSize);
        isLargeCandidate &= LARGE_THUMBNAIL_MIN_CACHE_THRESHOLD <= allowedFileCacheSize;
        mLog.d(LOG_TAG, "mIsLargeCandidate: %b", isLargeCandidate);
        if (isLargeCandidate) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Display display = mWindowManager.getDefaultDisplay();
            display.getMetrics(displayMetrics);
            mFriendlyThumbnailSize = DEFAULT_X_LARGE_THUMBNAIL_SIZE;
        } else {
            mFriendlyThumbnailSize = DEFAULT_SMALL_THUMBNAIL_SIZE;
        }
    }

    /**
     * Starts from the 256 MiB floor and overwrites it with the figure from the first meminfo line.
     * When an ActivityManager is present, its totalMem then overwrites that, so the file value
     * survives only without a manager. Any read or parse failure is logged and leaves the earlier
     * value in place.
     */
    private long readTotalRam() {
        long totalMemSize = MIN_DEFAULT_RAM_SIZE;
        // The RandomAccessFile will be closed automatically.
        try (RandomAccessFile reader = new RandomAccessFile(getFileName(), "r")) {
            String load = reader.readLine();
            // Example: "MemTotal:     3951056 kB" splits to "MemTotal:     3951056", whose last
            // space-separated token, 3951056, becomes 4045881344 bytes.
            String[] results = load.split(" kB"); // Split for use with xx kB
            String[] memLine = results[0].split(" "); // Split the xxxx from kB
            totalMemSize = Long.parseLong(memLine[memLine.length - 1]);
            // Convert to bytes
            totalMemSize *= 1024;
        } catch (Exception ex) {
            mLog.e(LOG_TAG, "ERROR in readTotalRam()", ex);
        }

        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        if (null != mActivityManager) {
            mActivityManager.getMemoryInfo(memoryInfo);
            long totalMem = memoryInfo.totalMem;
            mLog.d(LOG_TAG, "version 16,  memoryInfo.totalMem: %d", totalMem);
            totalMemSize = totalMem;
        }
        // Never report less than MIN_DEFAULT_RAM_SIZE
        if (MIN_DEFAULT_RAM_SIZE > totalMemSize) {
            mLog.d(LOG_TAG, "The read tm is less than MIN_DEFAULT_RAM_SIZE: %d, "
                + "correct it now", MIN_DEFAULT_RAM_SIZE);
            totalMemSize = MIN_DEFAULT_RAM_SIZE;
        }
        mLog.d(LOG_TAG, "ram size: %d", totalMemSize);
        return totalMemSize;
    }

    /**
     * There are three tiers by total storage: under 900 MiB gets 5 MiB, over 4 GiB gets 50 MiB,
     * and anything in between gets 1.25% clamped to that range. Example: 2 GiB gives 26843545
     * bytes, while exactly 4 GiB gives 53687091, which is clamped to 52428800.
     */
    @Override
    public long getAllowedFileCacheSize() {
        long size = getTotalInternalMemorySize();
        if (INTERNAL_MEMORY_TIER_LOW_END > size) {
            // all devices below the specified limit will reserve 5MB for file thumbnail cache
            return DEFAULT_MIN_THUMBNAIL_CACHE_SIZE;
        } else if (INTERNAL_MEMORY_TIER_HIGH_END < size) {
            // all devices above the specified limit will reserve a maximum of 50MB
            return DEFAULT_MAX_THUMBNAIL_CACHE_SIZE;
        }
        return Math.min(Math.max((long) (size * CACHE_PERCENTAGE_FACTOR),
                DEFAULT_MIN_THUMBNAIL_CACHE_SIZE), DEFAULT_MAX_THUMBNAIL_CACHE_SIZE);
    }

    /**
     * Shares the file-cache budget, so both values come from the same StatFs tiers.
     */
    @Override
    public long getAllowedPreviewDataSize() {
        return getAllowedFileCacheSize();
    }

    /**
     * Public and overridable, so a subclass can point readTotalRam at another file.
     */
    @NonNull
    public String getFileName() {
        return PROC_MEMINFO;
    }

    @Override
    public int getFriendlyThumbnailSize() {
        return mFriendlyThumbnailSize;
    }

    /**
     * Triggers the RAM read on first use, so the first call may do file I/O.
     */
    @Override
    public boolean isThumbnailSwapEnabled() {
        loadRamSizeIfNeed();
        return mThumbnailSwapEnabled;
    }

    /**
     * The -1 check happens outside the lock. The swap flag is true only at 512 MiB of RAM or more,
     * so a device left at the 256 MiB floor reports false.
     */
    public void loadRamSizeIfNeed() {
        if (-1 == mRamSize) {
            synchronized (this) {
                mRamSize = readTotalRam();
                mThumbnailSwapEnabled = THUMBNAIL_ENABLED_RAM_THRESHOLD <= mRamSize;
                mLog.d(LOG_TAG, "mThumbnailSwapEnabled: %b", mThumbnailSwapEnabled);
            }
        }
    }

}
