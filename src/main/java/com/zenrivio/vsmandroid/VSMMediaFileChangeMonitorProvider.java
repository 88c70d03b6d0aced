/*
 * Reports the media file change monitor capability as available only when the base provider allows
 * it and the "oas_file_scan_enable" setting in VsmStorage, which defaults to true, is on.
 */
package com.zenrivio.vsmandroid;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.log.Logger;
import com.zenrivio.capability.provider.CapabilityProvider;
import com.zenrivio.vsm.storage.VsmStorage;

public class VSMMediaFileChangeMonitorProvider extends CapabilityProvider {

    /**
     * Holds the application context taken from the constructor argument, and isAvailable reads
     * settings through it.
     */
    private Context appContext = null;

    public VSMMediaFileChangeMonitorProvider(Context context, AttributeSet attrs) {
        super(context, attrs);
        appContext = context.getApplicationContext();
    }

    public VSMMediaFileChangeMonitorProvider(Context context) {
        super(context);
        appContext = context.getApplicationContext();
    }

    @Override
    public boolean isAvailable() {
        boolean enabledSetting = VsmStorage.getBoolean(appContext, "oas_file_scan_enable", true);
        if (Logger.isLoggable("VSMMediaFileChangeMonitorProvider", 3)) {
            Logger.debug("VSMMediaFileChangeMonitorProvider", "is enabled:" + enabledSetting);
        }
        // The base check runs whether or not the setting is on; both must be true.
        boolean sessStatus = super.isAvailable();
        return sessStatus && enabledSetting;
    }
}
