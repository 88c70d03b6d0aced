/*
 * Holds the arguments of either the carousel content or the action accordion in four Object
 * fields. When called with a Composer and an int, it passes them to the matching composable. Each
 * constructor fixes lambdaId together with the types it stores, so the casts in invoke agree with
 * what an instance holds.
 */
package com.evsarix.android.components.list;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.pelvatix.neon.securityrating.presentation.ui.components.ActionAccordionKt;
import com.pelvatix.neon.securityrating.presentation.viewmodel.CategoryType;
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityRatingUiState;
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityTab;
import com.pelvatix.neon.securityrating.presentation.viewmodel.ServiceDetails;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class CarouselOrAccordionLambda implements Function2 {
    // 0 renders the carousel, 1 the action accordion; the Object fields hold that variant's arguments.
    public final int lambdaId;
    /**
     * For the carousel these four fields hold a List, a Modifier, the content Modifier and an
     * IndicatorPosition. For the accordion they hold a ServiceDetails, a CategoryType, a
     * SecurityTab and a SecurityRatingUiState.
     */
    public final Object itemsOrService;
    public final Object modifierOrCategory;
    public final Object contentModifierOrTab;
    public final Object indicatorOrUiState;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    /**
     * The parameter order differs from the field order. The IndicatorPosition is the third
     * argument but lands in indicatorOrUiState, and the second Modifier, passed after the boolean,
     * lands in contentModifierOrTab.
     */
    public CarouselOrAccordionLambda(List list, Modifier modifier, IndicatorPosition indicatorPosition, boolean z, Modifier modifier2, int i, int i2) {
        this.lambdaId = 0;
        this.itemsOrService = list;
        this.modifierOrCategory = modifier;
        this.indicatorOrUiState = indicatorPosition;
        this.enabled = z;
        this.contentModifierOrTab = modifier2;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Arguments map in field declaration order, with the boolean fifth.
     */
    public CarouselOrAccordionLambda(ServiceDetails serviceDetails, CategoryType categoryType, SecurityTab securityTab, SecurityRatingUiState securityRatingUiState, boolean z, int i, int i2) {
        this.lambdaId = 1;
        this.itemsOrService = serviceDetails;
        this.modifierOrCategory = categoryType;
        this.contentModifierOrTab = securityTab;
        this.indicatorOrUiState = securityRatingUiState;
        this.enabled = z;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lambdaId) {
            case 0:
                // The call order is items, modifier, indicator, enabled, content modifier. This
                // matches the carousel constructor's parameter order, not the fields' declaration
                // order.
                return VDSCarouselKt.carouselContent((List) this.itemsOrService, (Modifier) this.modifierOrCategory, (IndicatorPosition) this.indicatorOrUiState, this.enabled, (Modifier) this.contentModifierOrTab, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // Only id 1 reaches this branch, since the two constructors set no other value.
                return ActionAccordionKt.ActionAccordion((ServiceDetails) this.itemsOrService, (CategoryType) this.modifierOrCategory, (SecurityTab) this.contentModifierOrTab, (SecurityRatingUiState) this.indicatorOrUiState, this.enabled, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
