package com.zenrivio.sb.builder;

import android.content.Context;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.sb.storage.SBConfigurationImpl;
import com.zenrivio.sdk.framework.core.SDKBuilder;
import com.zenrivio.sdk.sb.SBConfig;

/**
 * The safe browsing entry of the SDK builder manager: when the SDKs are built it makes the given
 * SBConfig the active safe browsing configuration (the resolver hosts that Utils.getUrl returns).
 * Without a config nothing is set, and the built-in default hosts apply.
 */
public class SBSDKBuilder implements SDKBuilder {
    private static final String TAG = "SBSDKBuilder";
    private final Context context;
    private final SBConfig sbConfig;

    public SBSDKBuilder(Context context, SBConfig sbConfig) {
        this.context = context;
        this.sbConfig = sbConfig;
    }

    @Override
    public void init() {
        if (sbConfig == null) {
            McLog.INSTANCE.d(TAG, "init() no safe browsing config for " + context.getPackageName());
            return;
        }
        SBConfigurationImpl.Companion.createAndGetInstance(sbConfig);
        McLog.INSTANCE.d(TAG, "init() safe browsing config loaded");
    }
}
