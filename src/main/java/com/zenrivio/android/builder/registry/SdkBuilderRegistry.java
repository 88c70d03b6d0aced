package com.zenrivio.android.builder.registry;

import com.zenrivio.sdk.framework.core.SDKBuilder;

/**
 * Takes SDK builders registered at run time, in addition to the inflated ones, to be initialized
 * with the framework.
 */
public interface SdkBuilderRegistry {

    void registerBuilder(SDKBuilder builder);
}
