/*
 * Captures everything a recommendation row needs and, when invoked, forwards it to either the main
 * or the alternate recommendation handler. Both handlers receive the same six values in the same
 * order. $kind 0 selects the main action and any other value selects the alternate one. The
 * impression tracker map is stored by reference and not copied, so any change a handler makes to
 * it is seen by every other holder of that same map.
 */
package com.pelvatix.neon.securityrating.presentation.ui.components;

import android.content.Context;

import com.pelvatix.neon.securityrating.presentation.viewmodel.RecommendationDetails;
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityRatingUiState;
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityTab;
import com.pelvatix.neon.securityrating.presentation.viewmodel.ServiceDetails;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;

public final class RecommendationDetailsSupplier implements Function0 {
    public final RecommendationDetails $recommendation;
    public final ServiceDetails $service;
    public final SecurityRatingUiState $uiState;
    public final SecurityTab $tab;
    public final Context $context;
    public final HashMap $viewpointImpressionTracker;
    public final int $kind;

    /**
     * The argument order differs from the field order. The final int becomes $kind and is the only
     * value that chooses between the two handlers.
     */
    public RecommendationDetailsSupplier(final SecurityRatingUiState $uiState, final ServiceDetails $service, final RecommendationDetails $recommendation, final SecurityTab $tab, final Context $context, final HashMap $viewpointImpressionTracker, final int n) {
        this.$kind = n;
        this.$uiState = $uiState;
        this.$service = $service;
        this.$recommendation = $recommendation;
        this.$tab = $tab;
        this.$context = $context;
        this.$viewpointImpressionTracker = $viewpointImpressionTracker;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            default: {
                return ActionAccordionKt$ActionAccordion$1$1$1$1.onRecommendationAlternateAction(this.$uiState, this.$service, this.$recommendation, this.$tab, this.$context, this.$viewpointImpressionTracker);
            }
            case 0: {
                return ActionAccordionKt$ActionAccordion$1$1$1$1.onRecommendationAction(this.$uiState, this.$service, this.$recommendation, this.$tab, this.$context, this.$viewpointImpressionTracker);
            }
        }
    }
}
