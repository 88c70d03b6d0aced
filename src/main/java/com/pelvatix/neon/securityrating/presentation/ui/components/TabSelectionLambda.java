/*
 * A single one-argument callback type that serves two roles, chosen by constructor. With $kind 0
 * it handles expand and collapse: the argument is the new expanded flag, and it is passed with the
 * stored UI state, service, tab and MutableState to onExpandedChange. Otherwise it adds tab items
 * to a LazyListScope, passing the stored list, tab, row function and eyebrow text to
 * securityTabItems.
 */
package com.pelvatix.neon.securityrating.presentation.ui.components;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;

import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityRatingUiState;
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityTab;
import com.pelvatix.neon.securityrating.presentation.viewmodel.ServiceDetails;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TabSelectionLambda implements Function1 {
    public final int $kind;
    /**
     * input, secondary and extra are typed Object because each constructor stores different types
     * in them. The casts in invoke assume those types match $kind, and a null argument in the kind
     * 0 branch would fail when it is unboxed.
     */
    public final Object input;
    public final Object secondary;
    public final SecurityTab tab;
    public final Object extra;

    public TabSelectionLambda(SecurityRatingUiState input, ServiceDetails secondary, SecurityTab tab, MutableState extra) {
        this.$kind = 0;
        this.input = input;
        this.secondary = secondary;
        this.tab = tab;
        this.extra = extra;
    }

    public TabSelectionLambda(List input, SecurityTab tab, Function1 secondary, String extra) {
        this.$kind = 1;
        this.input = input;
        this.tab = tab;
        this.secondary = secondary;
        this.extra = extra;
    }

    @Override
    public final Object invoke(final Object p0) {
        switch (this.$kind) {
            case 0: {
                final boolean expanded = (boolean)p0;
                return ActionAccordionKt$ActionAccordion$1$1.onExpandedChange((SecurityRatingUiState)this.input, (ServiceDetails)this.secondary, this.tab, (MutableState)this.extra, expanded);
            }
            default: {
                final String eyebrow = (String)this.extra;
                final LazyListScope lazyListScope = (LazyListScope)p0;
                return SecurityTabsKt.securityTabItems((List)this.input, this.tab, (Function1)this.secondary, eyebrow, lazyListScope);
            }
        }
    }
}
