package com.ixsarix.mls;

import android.content.Context;

import com.zenrivio.provider.Product;
import com.zenrivio.wsstorage.ConfigManager;

/**
 * The state of the MLS (bundle registration) promotion flow, read from the stores that the MLS
 * screens write.
 */
public final class MLSFlowHelper {
    /**
     * The promo display state the promo check stores (0 not yet due, 1 first display due,
     * 2 displayed, 3 waiting for more scans, 4 due again, 5 stopped).
     */
    public int getDisplayState(Context context) {
        return context.getSharedPreferences("wsstorage_settings", Context.MODE_PRIVATE)
                .getInt("mls_display_state", 0);
    }

    /** The active threats on the device (0 while the device scan engine's threat manager is absent). */
    public int getThreatCount(Context context) {
        com.zenrivio.vsm.sdk.ThreatManager threatMgr = (com.zenrivio.vsm.sdk.ThreatManager)
                com.zenrivio.vsm.sdk.SdkRegistry.getInstance(context).getService("sdk:ThreatMgr");
        return threatMgr != null ? threatMgr.getActiveThreatCount() : 0;
    }

    /** The promo is due again (states 2 and 4) and no threat needs the user first. */
    public boolean shouldDisplayBanner(Context context) {
        int state = getDisplayState(context);
        return (state == 2 || state == 4) && getThreatCount(context) == 0;
    }

    /** After a scan the promo opens when a display is due (states 1 and 4) and the scan left no threats. */
    public boolean shouldShowAfterScan(Context context) {
        int state = getDisplayState(context);
        return (state == 1 || state == 4) && getThreatCount(context) == 0;
    }

    private static final MLSFlowHelper INSTANCE = new MLSFlowHelper();

    private MLSFlowHelper() {
    }

    public static MLSFlowHelper getInstance() {
        return INSTANCE;
    }

    /** The MLS server verified the user (set by the registered-user screen on success). */
    public boolean isVerifyStatusDone(Context context) {
        return context.getSharedPreferences("wsstorage_settings", Context.MODE_PRIVATE)
                .getBoolean("mls_server_success", false);
    }

    /** The user's bundle subscription is recorded. */
    public boolean isMlsRegistered(Context context) {
        return ConfigManager.getInstance(context).isMlsUser();
    }

    /** The running app's full version, as the upgrade checks store it. */
    public String getCurrentVersion(Context context) {
        return Product.getString(context, "product_fullVersion");
    }
}
