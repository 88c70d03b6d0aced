/*
 * Initializes the SDK in two stages. init loads the SA configuration through the inherited
 * loadConfig and throws when that fails. onInitialized is the framework callback and runs the
 * post-setup steps in order. Load status is kept per builder, so the config is tried at most once.
 */
package com.zenrivio.sdk.wp.core.storage;

import android.content.Context;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.framework.Framework;
import com.zenrivio.sdk.framework.config.ConfigRawAttributesLoader;
import com.zenrivio.sdk.framework.core.SDKBuilder;
import com.zenrivio.sdk.framework.core.Sdk;
import com.zenrivio.sdk.wp.FentaRelManager;
import com.zenrivio.sdk.wp.core.heron.HeronManager;

public class SASDKBuilder extends ConfigRawAttributesLoader implements Framework.InitializationObserver, SDKBuilder {
    final String TAG = SASDKBuilder.class.getName();
    private final Context context;
    private final SAConfig saConfig;
    private ConfigLoadStatus mConfigLoadStatus = ConfigLoadStatus.NotLoaded;


    public SASDKBuilder(Context context, SAConfig saConfig) {
        this.context = context;
        this.saConfig = saConfig;
    }


    public void init() {
        boolean isConfigLoaded = loadSAConfig();
        McLog.INSTANCE.d(TAG, ("init() isConfigLoaded : " + isConfigLoaded));
        if (!isConfigLoaded) {
            throw new IllegalArgumentException("SA Config initialization failed.");
        }
    }

    public boolean loadSAConfig() {
        // Only NotLoaded starts a load. A Failed result sticks, so later calls return false
        // without trying again.
        if (ConfigLoadStatus.NotLoaded == mConfigLoadStatus) {
            McLog.INSTANCE.d(TAG, "loadSAConfig() invoked, loading config");
            mConfigLoadStatus = (loadConfig(context, saConfig)) ? ConfigLoadStatus.Loaded : ConfigLoadStatus.Failed;
        }
        McLog.INSTANCE.d(TAG, "loadSAConfig() loaded status:" + mConfigLoadStatus.name());
        return ConfigLoadStatus.Loaded == mConfigLoadStatus;
    }

    /**
     * Post initialization tasks are done in this method
     */
    @Override
    public void onInitialized() {

        // Product name and version are written into the license storage before Heron and
        // protection are started.
        SaLicense.loadConfig(context, saConfig.getProductName(), saConfig.getProductVersion());

        // Initialize Heron
        HeronManager.getInstance(context).init();

        // Check and enable web protection
        FentaRelManager wpm = (FentaRelManager)Sdk.getInstance().getService(context, "mfe.web.protection");
        // The null check covers a missing service. Protection is switched on only when the manager
        // already reports it as enabled.
        if (wpm != null && wpm.isFentaRelEnabled()) {
            wpm.enableFentaRel();
        }
    }

    public enum ConfigLoadStatus {NotLoaded, Loaded, Failed}
}
