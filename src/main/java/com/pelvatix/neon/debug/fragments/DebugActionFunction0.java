/*
 * Holds three captured objects and a selector, and invoke casts them for one of two actions.
 * Selector 0 exports a table from a Context, a List and a Pair; any other value selects a sample
 * message into two MutableState holders. Casting happens only in invoke, so wrongly typed captures
 * surface there as ClassCastException.
 */
package com.pelvatix.neon.debug.fragments;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.pelvatix.neon.debug.data.SampleNotificationMessages;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class DebugActionFunction0 implements Function0 {
    // Selects which case invoke() runs.
    public final int onActionTriggered;
    public final Object key;
    public final Object coroutineScope;
    public final Object notificationTitle;

    /**
     * The int comes second and is stored as the selector. The third and fourth arguments go to
     * coroutineScope and notificationTitle, which case 0 reads as the List and the Pair.
     */
    public DebugActionFunction0(Object token, int coroutineScope, Object notificationTitle, Object remoteData) {
        this.onActionTriggered = coroutineScope;
        this.key = token;
        this.coroutineScope = notificationTitle;
        this.notificationTitle = remoteData;
    }

    @Override
    public final Object invoke() {
        int i = this.onActionTriggered;
        Object onActionTriggered = this.key;
        switch (i) {
            case 0:
                return DatabaseInspectorDebugFragmentKt$DatabaseInspectorScreen$6.exportTable((Context) onActionTriggered, (List) this.coroutineScope, (Pair) this.notificationTitle);
            default:
                return PushNotificationDebugFragment$PushNotificationDebugScreen$4.selectSampleMessage((SampleNotificationMessages) onActionTriggered, (MutableState) this.coroutineScope, (MutableState) this.notificationTitle);
        }
    }
}
