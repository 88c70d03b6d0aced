package com.zenrivio.sdk.vsm;

import com.zenrivio.sdk.framework.core.SdkInitializerCallback;

/**
 * Adds a begin hook to the common SDK initializer callback, so a caller sees initialization start
 * as well as its end.
 */
public interface SDKVSMInitializerCallBack extends SdkInitializerCallback {

    /**
     * This method is called once before Initialization is started.
     */
    void onInitializationBegin();
}
