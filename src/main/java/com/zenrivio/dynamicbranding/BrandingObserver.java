package com.zenrivio.dynamicbranding;

/**
 * Told how the branding of the install goes: progress while it loads, a failure reason, the result
 * code once it is determined (0 = success), and a reset of the branding.
 */
public interface BrandingObserver {
    void onBrandingLoading(int percent);

    void onBrandingFailed(int reason);

    void onBrandingResult(int result);

    void onBrandingReset();
}
