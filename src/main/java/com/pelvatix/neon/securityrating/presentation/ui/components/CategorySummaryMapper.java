/*
 * Adapts AllTabContentKt.mapCategorySummary to a one-argument function; the argument must be a
 * CategorySummary or the cast throws ClassCastException.
 */
package com.pelvatix.neon.securityrating.presentation.ui.components;

import com.pelvatix.neon.securityrating.presentation.viewmodel.CategorySummary;

import kotlin.jvm.functions.Function1;

public final class CategorySummaryMapper implements Function1 {
    @Override
    public final Object invoke(final Object p0) {
        return AllTabContentKt.mapCategorySummary((CategorySummary)p0);
    }
}
