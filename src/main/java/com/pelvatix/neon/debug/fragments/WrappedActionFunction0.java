/*
 * Wraps a captured Function0 in another Function0 whose invoke hands it to one of five helpers
 * chosen by the selector. These are back-press and back-action handlers for two screens, or click
 * and run actions for others.
 */
package com.pelvatix.neon.debug.fragments;

import kotlin.jvm.functions.Function0;

public final class WrappedActionFunction0 implements Function0 {
    // Selects which case invoke() runs.
    public final int onActionTriggered;
    public final Function0 coroutineScope;

    /**
     * manager is the wrapped action and snackbarHostState is the selector. The wrapped action is
     * not called here; it is only passed on when invoke runs.
     */
    public WrappedActionFunction0(Function0 manager, int snackbarHostState) {
        this.onActionTriggered = snackbarHostState;
        this.coroutineScope = manager;
    }

    @Override
    public final Object invoke() {
        int i = this.onActionTriggered;
        Function0 action = this.coroutineScope;
        switch (i) {
            case 0:
                return FeatureFlagsDebugFragment$FeatureFlagsScreen$3$1$1.invokeBackPressed(action);
            case 1:
                return SpecificFeatureTestingDebugFragment$SpecificFeatureTestingScreen$1$1.invokeBackAction(action);
            case 2:
                return LocalyticsDebugFragment.runClickAction(action);
            case 3:
                return NetworkDebugFragment.invokeClickAction(action);
            // Selector 4 and every unlisted value take this branch.
            default:
                return SpecificFeatureTestingDebugFragment.runAction(action);
        }
    }
}
