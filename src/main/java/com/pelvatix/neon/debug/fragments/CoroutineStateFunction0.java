/*
 * Wraps the push notification screen's two send actions as one no-argument Function0, holding a
 * coroutine scope and two MutableState values captured at construction. Selector 0 launches a
 * local notification and any other value launches a remote one, each given the same scope and
 * states.
 */
package com.pelvatix.neon.debug.fragments;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutineStateFunction0 implements Function0 {
    // Selects which case invoke() runs.
    public final int selector;
    public final MutableState onActionTriggered;
    public final CoroutineScope popBackStack;
    public final MutableState tableList;

    /**
     * The states parameter is the CoroutineScope and coroutineScope is the first MutableState; the
     * second MutableState is handed on as notificationBody.
     */
    public CoroutineStateFunction0(CoroutineScope states, MutableState coroutineScope, MutableState selectedIndex, int notificationTitle) {
        this.selector = notificationTitle;
        this.popBackStack = states;
        this.onActionTriggered = coroutineScope;
        this.tableList = selectedIndex;
    }

    @Override
    public final Object invoke() {
        int i = this.selector;
        MutableState notificationBody = this.tableList;
        CoroutineScope coroutineScope = this.popBackStack;
        MutableState selectedTab = this.onActionTriggered;
        switch (i) {
            case 0:
                return PushNotificationDebugFragment$PushNotificationDebugScreen$9$1$2.launchLocalNotification(coroutineScope, (MutableState)selectedTab, notificationBody);
            default:
                return PushNotificationDebugFragment$PushNotificationDebugScreen$9$3.launchRemoteNotification(coroutineScope, (MutableState)selectedTab, notificationBody);
        }
    }
}
