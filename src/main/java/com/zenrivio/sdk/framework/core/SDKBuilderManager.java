package com.zenrivio.sdk.framework.core;

import com.zenrivio.android.framework.Delegable;

/**
 * The framework service "mfe.sdkbuilder" that collects the {@link SDKBuilder}s of the SDKs and runs
 * them when the framework initializes.
 */
public interface SDKBuilderManager extends Delegable {
}
