/*
 * Packs four single-argument callbacks into one Function1. The constructor stores two captured
 * objects and a selector. invoke casts both captured objects and its argument to the types the
 * chosen helper expects, then returns that helper's result. Selector 0 handles a loaded flag set,
 * 1 handles a logging switch toggle, and 2 and any other value fill a lazy list. The casts are
 * unchecked, so a mismatch between the selector and the captured objects fails with
 * ClassCastException only when invoke runs, not at construction.
 */
package com.pelvatix.neon.debug.fragments;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import com.pelvatix.neon.debug.DebugMenuManager;
import com.pelvatix.neon.debug.logger.NetworkDebugLogger;

import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class ComposableEventFunction1 implements Function1 {
    public final Object key;
    // Selects which case invoke() runs.
    public final int selector;
    public final Object tableList;

    /**
     * Argument order differs from field order: the first argument lands in tableList and the
     * second in key. Callers must pass them in the order each case's casts expect; for selector 2
     * that is a NetworkDebugFragment, then a NetworkLog.
     */
    public ComposableEventFunction1(Object fragment, Object popBackStack, int onActionTriggered) {
        this.selector = onActionTriggered;
        this.tableList = fragment;
        this.key = popBackStack;
    }

    @Override
    public final Object invoke(Object value) {
        int i = this.selector;
        Object onActionTriggered = this.key;
        Object tableList = this.tableList;
        switch (i) {
            case 0:
                {
                    Set flags = (Set) value;
                    SnapshotStateMap ssm = (SnapshotStateMap) tableList;
                    return com.pelvatix.neon.debug.fragments.FeatureFlagsDebugFragment$FeatureFlagsScreen$1$1.onFlagsLoaded(ssm, (SnapshotStateMap)onActionTriggered, flags);
                }
            case 1:
                {
                    // Unboxing the Boolean throws NullPointerException if the switch callback
                    // passes null.
                    boolean loggingEnabled = (Boolean) value;
                    MutableState networkLogs = (MutableState) onActionTriggered;
                    return NetworkDebugFragment$NetworkDebugScreen$4$1$1.onLoggingSwitchChanged((DebugMenuManager) tableList, networkLogs, loggingEnabled);
                }
            case 2:
                {
                    LazyListScope LazyColumn = (LazyListScope) value;
                    NetworkDebugFragment fragment2 = (NetworkDebugFragment) tableList;
                    return NetworkDebugFragment$NetworkLogDetailDialog$3.populateLogItems(fragment2, (NetworkDebugLogger.NetworkLog)onActionTriggered, LazyColumn);
                }
            // Any selector other than 0, 1 or 2, including negative values, lands here, so an
            // out-of-range selector is not rejected but treated as the feature-list case.
            default:
                {
                    LazyListScope LazyColumn = (LazyListScope) value;
                    SpecificFeatureTestingDebugFragment fragment = (SpecificFeatureTestingDebugFragment) tableList;
                    return SpecificFeatureTestingDebugFragment.populateFeatureList(fragment, (Function1) onActionTriggered, LazyColumn);
                }
        }
    }
}
