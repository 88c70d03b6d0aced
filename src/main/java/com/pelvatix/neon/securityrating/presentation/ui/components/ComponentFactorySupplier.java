/*
 * Supplies one of four default values with no arguments, and the int passed at construction picks
 * which one.
 */
package com.pelvatix.neon.securityrating.presentation.ui.components;

import kotlin.jvm.functions.Function0;

public final class ComponentFactorySupplier implements Function0 {
    public final int $kind;

    public ComponentFactorySupplier(final int n) {
        this.$kind = n;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            // Any $kind other than 0, 1 or 2 reaches this branch, so an unexpected value yields
            // the progress-state default instead of failing.
            default: {
                return SemiCircularProgressKt.defaultProgressState();
            }
            case 0: {
                return ActionAccordionKt$ActionAccordion$1$1$1$1.defaultAction();
            }
            case 1: {
                return ComposableSingletons$SubscriptionBottomSheetKt$1.primarySheetAction();
            }
            case 2: {
                return ComposableSingletons$SubscriptionBottomSheetKt$1.secondarySheetAction();
            }
        }
    }
}
