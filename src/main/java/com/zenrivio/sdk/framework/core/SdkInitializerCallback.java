/*
 * Reports the outcome of SdkBase.initializeConfig, with an error message on failure.
 */
package com.zenrivio.sdk.framework.core;

import androidx.annotation.Keep;

@Keep
public interface SdkInitializerCallback {

    void onInitializationSuccess();

    void onInitializationFailed(String errorMessage);
}
