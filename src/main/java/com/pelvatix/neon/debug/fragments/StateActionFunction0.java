/*
 * Maps seventeen no-argument actions from several debug screens onto one Function0 that captures a
 * single MutableState. invoke passes that state to the helper chosen by the selector, so each
 * instance only ever acts on the state it was built with. Most cases hide, dismiss or open a
 * dialog, or clear or reload logs.
 */
package com.pelvatix.neon.debug.fragments;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class StateActionFunction0 implements Function0 {
    // Selects which case invoke() runs.
    public final int onActionTriggered;
    public final MutableState chartEntityMappings;

    /**
     * The selector is the first parameter here, unlike FragmentSelectorFunction0 and
     * ScopeContentFunction1, where it comes last.
     */
    public StateActionFunction0(int coroutineScope, MutableState remoteToken) {
        this.onActionTriggered = coroutineScope;
        this.chartEntityMappings = remoteToken;
    }

    @Override
    public final Object invoke() {
        int i = this.onActionTriggered;
        MutableState state = this.chartEntityMappings;
        switch (i) {
            case 0:
                return DatabaseInspectorDebugFragmentKt$DatabaseInspectorScreen$6.hideTableDialog(state);
            case 1:
                return LocalyticsDebugFragment$LocalyticsDebugScreen$3$2.clearLogs(state);
            case 2:
                return LocalyticsDebugFragment$LocalyticsDebugScreen$3$2.reloadLogs(state);
            case 3:
                // Cases 3, 7 and 12 all call a method named dismissDialog, but on different
                // helpers. Each is tied to its own selector, so they are not interchangeable.
                return LocalyticsDebugFragment$LocalyticsDebugScreen$5$2.dismissDialog(state);
            case 4:
                return NetworkDebugFragment$NetworkDebugScreen$4.clearSelectedLog(state);
            case 5:
                return PushNotificationDebugFragment$PushNotificationDebugScreen$3.hideSampleDialog(state);
            case 6:
                return PushNotificationDebugFragment$PushNotificationDebugScreen$6.hideServerSimDialog(state);
            case 7:
                return PushNotificationDebugFragment$PushNotificationDebugScreen$9.dismissDialog(state);
            case 8:
                return PushNotificationDebugFragment$PushNotificationDebugScreen$9$1$3.openRemoteNotificationDialog(state);
            case 9:
                return PushNotificationDebugFragment$PushNotificationDebugScreen$9$1$3.openSampleDialog(state);
            case 10:
                return PushNotificationDebugFragment$PushNotificationDebugScreen$9$1$3.clearRemoteData(state);
            case 11:
                return PushNotificationDebugFragment$PushNotificationDebugScreen$9$1$4.openServerSimDialog(state);
            case 12:
                return PushNotificationDebugFragment$PushNotificationDebugScreen$9$4.dismissDialog(state);
            case 13:
                return DatabaseInspectorDebugFragmentKt.dismissTableDialog(state);
            case 14:
                return LocalyticsDebugFragment.dismissLogDialog(state);
            case 15:
                return PushNotificationDebugFragment.dismissResultDialog(state);
            // Selector 16 and any other value outside 0 to 15, including negatives, end here.
            default:
                return PushNotificationDebugFragment.dismissSendDialog(state);
        }
    }
}
