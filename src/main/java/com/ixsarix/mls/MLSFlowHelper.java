package com.ixsarix.mls;

import android.content.Context;

import com.zenrivio.provider.Product;
import com.zenrivio.wsstorage.ConfigManager;

/**
 * The state of the MLS (bundle registration) promotion flow, read from the stores that the MLS
 * screens write.
 */
public final class MLSFlowHelper {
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
