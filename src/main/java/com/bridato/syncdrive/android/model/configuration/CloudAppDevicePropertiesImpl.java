/*
 * Derives cache and paging limits from the device RAM size held in the parent's mRamSize, measured
 * in bytes. Each getter loads the RAM size if needed, then picks one of three bands. Above 1 GB it
 * returns the fixed cap. From 512 MB to 1 GB inclusive it scales the cap by the fraction of 1 GB.
 * Below 512 MB it scales a smaller base linearly.
 */
package com.bridato.syncdrive.android.model.configuration;

import android.app.ActivityManager;
import android.view.WindowManager;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.Environment;
import com.minonia.mockable.android.os.StatFsFactory;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class CloudAppDevicePropertiesImpl extends DevicePropertiesImpl implements CloudAppDeviceProperties {

    /**
     * Strictly greater, so exactly 1 GB falls in the range band, which still yields the full cap.
     */
    private boolean ramSizeGreaterThanThreshold() {
        return 1024L * 1024 * 1024 < mRamSize;
    }

    /**
     * Both bounds are inclusive; anything below 512 MB falls through to the last formula.
     */
    private boolean ramSizeWithInRange() {
        return (512L * 1024 * 1024 <= mRamSize && 1024L * 1024 * 1024 >= mRamSize);
    }

    @Inject
    public CloudAppDevicePropertiesImpl(final Log logger,
                                        final Environment environment,
                                        final StatFsFactory statFsFactory,
                                        final WindowManager windowManager,
                                        final ActivityManager activityManager,
                                        @Named("screenLayout") final int screenLayout) {
        super(logger, environment, statFsFactory, windowManager, activityManager, screenLayout);
    }

    @Override
    public int getMaxCachingItemsCount() {
        // For example, 768 MB gives 0.75 × 1200 = 900, and 256 MB takes the last branch, giving
        // 256/512 × 480 = 240.
        loadRamSizeIfNeed();
        //If RAM is > 1 GB then cap the cache size to 1200, otherwise scale it with the RAM size.
        return ramSizeGreaterThanThreshold() ? MAX_CACHING_ITEM_COUNT
                :(ramSizeWithInRange() ? (int) (mRamSize / (1024.0f * 1024.0f * 1024.0f) * MAX_CACHING_ITEM_COUNT)
                :(int)(mRamSize * 480.0/(512*1024*1024.0) ));
    }

    @Override
    public int getMaxTotalPagingMechanismContainerCount() {
        // For example, 768 MB gives 0.75 × 72 = 54, and 256 MB gives 256/512 × 28.8 = 14.4,
        // truncated to 14.
        loadRamSizeIfNeed();
        //If RAM is > 1 GB then cap the page count to 72, otherwise scale it with the RAM size.
        return ramSizeGreaterThanThreshold() ? MAX_TOTAL_PAGE_COUNT
                :(ramSizeWithInRange() ? (int) (mRamSize / (1024.0f * 1024.0f * 1024.0f) * MAX_TOTAL_PAGE_COUNT)
                : (int) (mRamSize * 28.8 / (512 * 1024 * 1024.0)));
    }
}
