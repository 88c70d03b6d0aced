package com.zenrivio.dynamicbranding;

/**
 * Progress of a branding lookup as the older screens follow it; "from" carries the engine's
 * result code (DynamicBrandingConstants.Result, 0 when it succeeded).
 */
public interface BrandingListener {

    void onStart(int from);

    void onProgress(int from);

    void onComplete(int from);

    void onCancel();
}
