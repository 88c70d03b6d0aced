/*
 * Wraps two content builders that each need one captured object. Selector 0 fills a LazyListScope
 * with row items from a captured List; any other value sets up a disposable effect for a captured
 * FeatureFlagsDebugFragment.
 */
package com.pelvatix.neon.debug.fragments;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.DisposableEffectScope;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ScopeContentFunction1 implements Function1 {
    // Selects which case invoke() runs.
    public final int selector;
    public final Object tableList;

    /**
     * entries is stored untyped, and its expected type depends on the selector: a List for 0 and a
     * FeatureFlagsDebugFragment otherwise. Only the cast in invoke checks it.
     */
    public ScopeContentFunction1(Object entries, int selector) {
        this.selector = selector;
        this.tableList = entries;
    }

    @Override
    public final Object invoke(Object value) {
        int i = this.selector;
        Object tableList = this.tableList;
        switch (i) {
            case 0:
                LazyListScope LazyColumn = (LazyListScope) value;
                return DatabaseInspectorDebugFragmentKt$DatabaseInspectorScreen$8.buildRowItems((List)tableList, LazyColumn);
            default:
                DisposableEffectScope scope = (DisposableEffectScope) value;
                return FeatureFlagsDebugFragment.createScreenDisposableEffect((FeatureFlagsDebugFragment) tableList, scope);
        }
    }
}
