/*
 * Re-runs one of two tab-content composables with the arguments captured at construction, and acts
 * as a function of a Composer and an int. The constructor chosen sets $kind. The first constructor
 * builds the all-tab content and the second builds the collection map, so the two constructors
 * take the same values in different parameter orders. Each call passes the stored list, row
 * content, padding and flags, then the Composer and int supplied by the caller.
 */
package com.pelvatix.neon.securityrating.presentation.ui.components;

import androidx.compose.runtime.Composer;

import com.pelvatix.neon.ui.quizzes.collection.component.CollectionMapKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TabContentComposable implements Function2 {
    public final List $services;
    public final Function1 $recommendationRowContent;
    public final int $bottomPadding;
    /**
     * Change flags recorded at construction and passed through as they are. The second int, taken
     * from p1, arrives fresh on each invoke, and p1 must be an Integer because it is unboxed.
     */
    public final int $$changed;
    public final int $kind;

    public TabContentComposable(final List $services, final Function1 $recommendationRowContent, final int $bottomPadding, final int $$changed) {
        this.$kind = 0;
        this.$services = $services;
        this.$recommendationRowContent = $recommendationRowContent;
        this.$bottomPadding = $bottomPadding;
        this.$$changed = $$changed;
    }

    public TabContentComposable(final Function1 $recommendationRowContent, final int $bottomPadding, final List $services, final int $$changed) {
        this.$kind = 1;
        this.$recommendationRowContent = $recommendationRowContent;
        this.$bottomPadding = $bottomPadding;
        this.$services = $services;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        switch (this.$kind) {
            default: {
                return CollectionMapKt.recomposeCollectionMap((List)this.$services, this.$recommendationRowContent, this.$bottomPadding, this.$$changed, (Composer)p0, (int)p1);
            }
            case 0: {
                return AllTabContentKt.recomposeAllTabContent((List)this.$services, this.$recommendationRowContent, this.$bottomPadding, this.$$changed, (Composer)p0, (int)p1);
            }
        }
    }
}
