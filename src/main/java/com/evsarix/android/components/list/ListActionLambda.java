/*
 * Wraps one captured object in a no-argument callback. lambdaId fixes both the object's expected
 * type and the action: reading the carousel's first visible item index from a LazyListState, or
 * firing a list toggle or checkbox change.
 */
package com.evsarix.android.components.list;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

public final class ListActionLambda implements Function0 {
    // Selects which lambda body this instance runs.
    public final int lambdaId;
    public final Object target;

    /**
     * The caller must pair the id with the right object type. invoke casts without checking, and a
     * mismatch throws ClassCastException.
     */
    public ListActionLambda(Object obj, int i) {
        this.lambdaId = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                return VDSCarouselKt$VDSCarousel$2$1.firstVisibleItemIndex_delegate$lambda$2((LazyListState) this.target);
            case 1:
                return VDSListUnifiedKt.invokeToggleChange((VDSListAction.Toggle) this.target);
            default:
                return VDSListUnifiedKt.invokeCheckboxChange((VDSListAction.Checkbox) this.target);
        }
    }
}
