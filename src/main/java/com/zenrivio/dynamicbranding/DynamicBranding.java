package com.zenrivio.dynamicbranding;

import android.content.Context;

/**
 * Dynamic branding state kept for the V1 start-up tasks.
 */
public interface DynamicBranding {

    /** No branding (DM) server is configured: there is nothing to check. */
    int UPGRADE_STATUS_NONE = 0;
    /** A branding (DM) server is configured: the upgrade check can run. */
    int UPGRADE_STATUS_AVAILABLE = 1;

    String STORAGE_NAME = "dynamic_branding";
    String KEY_DATA_SET_SENT = "data_set_sent";

    int getUpgradeStatus();

    /** Runs the branding (DM) request, which brings the current configuration with its upgrade flags. */
    void requestUpgradeCheck(DynamicBrandingListener listener);

    /** Whether the device data set has been sent to tracking already. */
    static boolean isDataSetSent(Context context) {
        return context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_DATA_SET_SENT, false);
    }

    static void setDataSetSent(Context context, boolean sent) {
        context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_DATA_SET_SENT, sent).apply();
    }
}
