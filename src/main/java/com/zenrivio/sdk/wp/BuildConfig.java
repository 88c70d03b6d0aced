package com.zenrivio.sdk.wp;

/**
 * Build settings of the web protection SDK.
 */
public final class BuildConfig {
    /** True only in test builds, which add test browsers. */
    public static final boolean TEST_BUILD = false;

    private BuildConfig() {
    }
}
