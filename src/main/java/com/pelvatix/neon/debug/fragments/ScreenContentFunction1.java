/*
 * Dispatches four single-argument callbacks over three captured objects. They are two
 * LazyListScope builders for the database and network screens, a logging switch handler, and the
 * feature flag list builder. Both constructors fill the same fields: the three-argument one fixes
 * the selector at 2 for the network log list, and the four-argument one takes an explicit
 * selector. invoke reads popBackStack as its first operand and casts the other two fields
 * differently in each case.
 */
package com.pelvatix.neon.debug.fragments;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.pelvatix.neon.debug.DebugMenuManager;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ScreenContentFunction1 implements Function1 {
    // Selects which case invoke() runs.
    public final int selector;
    public final Object onActionTriggered;
    public final Object popBackStack;
    public final Object tableList;

    /**
     * Selector 2 makes invoke run the network log list case, which reads state as State, fragment
     * as NetworkDebugFragment and mutableState as MutableState.
     */
    public ScreenContentFunction1(State state, NetworkDebugFragment fragment, MutableState mutableState) {
        this.selector = 2;
        this.popBackStack = state;
        this.tableList = fragment;
        this.onActionTriggered = mutableState;
    }

    /**
     * The third parameter goes to onActionTriggered and the fourth to tableList. Selector 2 can
     * also be chosen here, but then the fragment must be passed fourth and the MutableState third.
     */
    public ScreenContentFunction1(Object loggingEnabled, int query, Object tableList, Object onActionTriggered) {
        this.selector = query;
        this.popBackStack = loggingEnabled;
        this.onActionTriggered = tableList;
        this.tableList = onActionTriggered;
    }

    @Override
    public final Object invoke(Object value) {
        int i = this.selector;
        Object searchQuery = this.popBackStack;
        switch (i) {
            case 0:
                {
                    LazyListScope LazyColumn = (LazyListScope) value;
                    return DatabaseInspectorDebugFragmentKt$DatabaseInspectorScreen$4.buildTableList((SnapshotStateList)searchQuery, (MutableState)this.onActionTriggered, (MutableState)this.tableList, LazyColumn);
                }
            case 1:
                {
                    // Unboxing fails with NullPointerException on a null argument.
                    boolean isEnabled = (Boolean) value;
                    DebugMenuManager manager = (DebugMenuManager) searchQuery;
                    return LocalyticsDebugFragment$LocalyticsDebugScreen$4$1$1.onLoggingSwitchChanged(manager, (MutableState)this.onActionTriggered, (MutableState)this.tableList, isEnabled);
                }
            case 2:
                {
                    LazyListScope LazyColumn = (LazyListScope) value;
                    return NetworkDebugFragment$NetworkDebugScreen$4.populateLogList((State)searchQuery, (NetworkDebugFragment)this.tableList, (MutableState)this.onActionTriggered, LazyColumn);
                }
            // Selector 3 and any other value outside 0 to 2 build the feature flag items, reading
            // popBackStack and onActionTriggered both as Maps.
            default:
                {
                    LazyListScope LazyColumn = (LazyListScope) value;
                    return FeatureFlagsDebugFragment.buildFlagItems((Map) searchQuery, (Map) this.onActionTriggered, (FeatureFlagsDebugFragment) this.tableList, LazyColumn);
                }
        }
    }
}
