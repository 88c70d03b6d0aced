/*
 * Holds two capture-free single-argument functions for the feature flags screen. Selector 0 passes
 * an Exception to the config update error handler, and any other value maps a Map.Entry through
 * getEntryKey.
 */
package com.pelvatix.neon.debug.fragments;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ResultMapperFunction1 implements Function1 {
    // Selects which case invoke() runs.
    public final int selector;

    /**
     * Only the selector is captured, so all instances with the same selector behave identically.
     */
    public ResultMapperFunction1(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object e) {
        int i = this.selector;
        switch (i) {
            case 0:
                {
                    Exception error = (Exception) e;
                    return com.pelvatix.neon.debug.fragments.FeatureFlagsDebugFragment$FeatureFlagsScreen$1$1.onConfigUpdateError(error);
                }
            default:
                {
                    Map.Entry entry = (Map.Entry) e;
                    return FeatureFlagsDebugFragment.getEntryKey(entry);
                }
        }
    }
}
