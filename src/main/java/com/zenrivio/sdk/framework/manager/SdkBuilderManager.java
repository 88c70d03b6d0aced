package com.zenrivio.sdk.framework.manager;

import com.zenrivio.sdk.framework.core.SDKBuilderManager;

/**
 * The framework service "mfe.sdkbuilder" that initializes the SDK builders.
 */
public interface SdkBuilderManager extends SDKBuilderManager {
}
