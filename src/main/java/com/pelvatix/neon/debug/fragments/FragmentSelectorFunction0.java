/*
 * Turns a fragment's back navigation into a Function0. The constructor captures a Fragment and a
 * selector, and invoke casts that fragment to one of five concrete debug fragment types and calls
 * the matching back-navigation helper.
 */
package com.pelvatix.neon.debug.fragments;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class FragmentSelectorFunction0 implements Function0 {
    // Selects which case invoke() runs.
    public final int onActionTriggered;
    public final Fragment popBackStack;

    /**
     * The fragment's runtime class must match the selector; for example, selector 1 needs a
     * FeatureFlagsDebugFragment. A mismatch is detected only as a ClassCastException when invoke
     * runs.
     */
    public FragmentSelectorFunction0(Fragment fragment, int onActionTriggered) {
        this.onActionTriggered = onActionTriggered;
        this.popBackStack = fragment;
    }

    @Override
    public final Object invoke() {
        int i = this.onActionTriggered;
        Fragment target = this.popBackStack;
        switch (i) {
            case 0:
                return DatabaseInspectorDebugFragment$onCreateView$1$1$1.navigateBack((DatabaseInspectorDebugFragment) target);
            case 1:
                return FeatureFlagsDebugFragment$onCreateView$1$1$1.popBackStack((FeatureFlagsDebugFragment) target);
            case 2:
                return LocalyticsDebugFragment$onCreateView$1$1$1.navigateBack((LocalyticsDebugFragment) target);
            case 3:
                return PushNotificationDebugFragment$onCreateView$1$1$1.navigateBack((PushNotificationDebugFragment) target);
            // Selector 4 and every value outside 0 to 3 reach this case.
            default:
                return SpecificFeatureTestingDebugFragment$onCreateView$1$1$1.popBackStack((SpecificFeatureTestingDebugFragment) target);
        }
    }
}
