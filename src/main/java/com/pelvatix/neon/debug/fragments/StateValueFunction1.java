/*
 * Routes one incoming value, together with one captured MutableState, to one of five helpers.
 * Selectors 0 to 3 take a String (search query, notification title, notification body, remote
 * data), and any other value takes a FeatureType to select a feature. The state is fixed at
 * construction, so an instance hands every value to the same holder.
 */
package com.pelvatix.neon.debug.fragments;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class StateValueFunction1 implements Function1 {
    // Selects which case invoke() runs.
    public final int selector;
    public final MutableState popBackStack;

    /**
     * states is the selector and activity is the MutableState. The caller picks the state that
     * matches the case, for example the title state with selector 1.
     */
    public StateValueFunction1(int states, MutableState activity) {
        this.selector = states;
        this.popBackStack = activity;
    }

    @Override
    public final Object invoke(Object value) {
        int i = this.selector;
        MutableState activity = this.popBackStack;
        switch (i) {
            case 0:
                {
                    String newQuery = (String) value;
                    return DatabaseInspectorDebugFragmentKt$DatabaseInspectorScreen$8.onSearchQueryChanged(activity, newQuery);
                }
            case 1:
                {
                    String title = (String) value;
                    return PushNotificationDebugFragment$PushNotificationDebugScreen$9$1$2.setNotificationTitle(activity, title);
                }
            case 2:
                {
                    // The local is named title, but here it carries the text passed to
                    // setNotificationBody, and in case 3 the value passed to setRemoteData.
                    String title = (String) value;
                    return PushNotificationDebugFragment$PushNotificationDebugScreen$9$1$2.setNotificationBody(activity, title);
                }
            case 3:
                {
                    String title = (String) value;
                    return PushNotificationDebugFragment$PushNotificationDebugScreen$9$1$3.setRemoteData(activity, title);
                }
            default:
                {
                    SpecificFeatureTestingDebugFragment.FeatureType featureType = (SpecificFeatureTestingDebugFragment.FeatureType) value;
                    return SpecificFeatureTestingDebugFragment$SpecificFeatureTestingScreen$2.selectFeature(activity, featureType);
                }
        }
    }
}
