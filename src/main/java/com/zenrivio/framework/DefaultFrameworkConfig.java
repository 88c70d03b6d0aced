package com.zenrivio.framework;

import android.content.Context;

import com.zenrivio.android.framework.FrameworkConfig;
import com.zenrivio.sdk.framework.core.BaseSDKFrameworkBuilder;

import java.util.List;

/**
 * Default framework configuration: the core framework builder (attributes, storage, builder,
 * broadcast and network managers) and its agent name aliases.
 */
public class DefaultFrameworkConfig extends FrameworkConfig {

    private final BaseSDKFrameworkBuilder mCoreBuilder;

    public DefaultFrameworkConfig(Context context) {
        super(context);
        mCoreBuilder = new BaseSDKFrameworkBuilder(mContext);
    }

    @Override
    protected void onCreateComposites(List<Object> composites) {
        composites.addAll(mCoreBuilder.getComposites());
    }

    @Override
    public String getServiceName(String agentName) {
        return mCoreBuilder.getServiceName(agentName);
    }
}
