/*
 * Groups four share-or-copy actions behind one Function0 that captures two objects and a selector.
 * invoke casts the source field and the tableList field to the types the chosen helper needs and
 * returns its result, and the fields carry different types in each case.
 */
package com.pelvatix.neon.debug.fragments;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.pelvatix.neon.debug.logger.NetworkDebugLogger;

import kotlin.jvm.functions.Function0;

public final class PairedActionFunction0 implements Function0 {
    // Selects which case invoke() runs.
    public final int onActionTriggered;
    public final Object source;
    public final Object tableList;

    /**
     * remoteData goes to source and token goes to tableList. Selector 2 reverses the roles of the
     * other cases: source must be the NetworkLog and tableList the fragment.
     */
    public PairedActionFunction0(Object remoteData, Object token, int mData) {
        this.onActionTriggered = mData;
        this.source = remoteData;
        this.tableList = token;
    }

    @Override
    public final Object invoke() {
        int i = this.onActionTriggered;
        // The local named tableList holds the source field, not the tableList field.
        Object tableList = this.source;
        switch (i) {
            case 0:
                return LocalyticsDebugFragment$LocalyticsDebugScreen$3$2.shareLogsAction((LocalyticsDebugFragment) tableList, (MutableState)this.tableList);
            case 1:
                return NetworkDebugFragment$NetworkDebugScreen$3$2.shareLogsAction((NetworkDebugFragment) tableList, (State)this.tableList);
            case 2:
                return NetworkDebugFragment$NetworkLogDetailDialog$2.shareNetworkLog((NetworkDebugLogger.NetworkLog) tableList, (NetworkDebugFragment)this.tableList);
            default:
                return PushNotificationDebugFragment$PushNotificationDebugScreen$9$1$1.copyTokenToClipboard((PushNotificationDebugFragment) tableList, (MutableState)this.tableList);
        }
    }
}
