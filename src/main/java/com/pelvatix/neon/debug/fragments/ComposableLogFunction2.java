/*
 * Bundles the recompose entry points for a network log's detail dialog and for its list item into
 * one Function2 that takes a Composer and an int. Both cases pass the same captured fragment, log,
 * callback and changed value; the selector only picks which NetworkDebugFragment method receives
 * them.
 */
package com.pelvatix.neon.debug.fragments;

import androidx.compose.runtime.Composer;

import com.pelvatix.neon.debug.logger.NetworkDebugLogger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableLogFunction2 implements Function2 {
    // Selects which case invoke() runs.
    public final int selector;
    public final Function0 callback;
    public final int changed;
    public final NetworkDebugLogger.NetworkLog onActionTriggered;
    public final NetworkDebugFragment tableList;

    /**
     * The fourth argument becomes changed and the fifth the selector, and both are ints, so
     * swapping them compiles but silently routes to the wrong case.
     */
    public ComposableLogFunction2(NetworkDebugFragment tab, NetworkDebugLogger.NetworkLog onValueChange, Function0 snackbarHostState, int label, int selector) {
        this.selector = selector;
        this.tableList = tab;
        this.onActionTriggered = onValueChange;
        this.callback = snackbarHostState;
        this.changed = label;
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        int i = this.selector;
        Function0 callback = this.callback;
        int changed = this.changed;
        switch (i) {
            case 0:
                {
                    Composer composer = (Composer) value;
                    // value2 must be a non-null Integer, or the unboxing cast fails.
                    int force = (Integer) value2;
                    return NetworkDebugFragment.recomposeNetworkLogDetailDialog(this.tableList, this.onActionTriggered, callback, changed, composer, force);
                }
            // Selector 0 gives the dialog; every other value, not just 1, gives the list item.
            default:
                {
                    Composer composer = (Composer) value;
                    int force = (Integer) value2;
                    return NetworkDebugFragment.recomposeNetworkLogItem(this.tableList, this.onActionTriggered, callback, changed, composer, force);
                }
        }
    }
}
