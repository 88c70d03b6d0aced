/*
 * No-argument callback whose invoke passes the captured target to one of four helpers, picked by
 * kind, and returns that helper's result.
 */
package com.pelvatix.neon.ui.quizzes.collection.component;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class CollectionCardPagerCallback implements Function0 {

    public final Object target;

    public final int kind;

    public CollectionCardPagerCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        // The target type must match the kind: 0 needs a PagerState, 1 a MutableState, 2 a List,
        // and any other value a Function0. Because the field is stored as Object, a mismatch
        // throws ClassCastException at invoke rather than at construction.
        switch (kind) {
            case 0:
                return CollectionCardPagerKt$CollectionCardPager$2$1.pageSettledValue((PagerState) target);
            case 1:
                return AnimationKt.transitionTriggered((MutableState) target);
            case 2:
                return CollectionCardPagerKt.pageCount((List) target);
            default:
                return CollectionMapNodeKt.invokeProvider((Function0) target);
        }
    }
}
