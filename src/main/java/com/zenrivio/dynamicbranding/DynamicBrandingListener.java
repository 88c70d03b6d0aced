package com.zenrivio.dynamicbranding;

/**
 * Told how a dynamic branding (DM) request started by {@link DynamicBranding#requestUpgradeCheck}
 * goes.
 */
public interface DynamicBrandingListener {

    void onStateChanged(int newValue);

    void onProgress(int percentComplete);

    /** @param result {@link DynamicBrandingConstants.Result#SUCCEEDED} or a failure code */
    void onComplete(int result);

    void onCancelled();
}
