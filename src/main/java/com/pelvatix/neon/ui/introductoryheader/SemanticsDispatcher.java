/*
 * Holds no state apart from mode and serves as one Function1 for two drag-start callbacks and
 * three semantics blocks. Modes 0 and 1 cast the argument to Offset and call ignoreDragStart on
 * the gesture modifiers whose drag updates PointerGestureHandler handles. Modes 2 and above cast
 * it to SemanticsPropertyReceiver, so passing the wrong kind of argument for a mode throws
 * ClassCastException.
 */
package com.pelvatix.neon.ui.introductoryheader;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

/** Dispatches by mode: 0 = gesture1 ignoreDragStart, 1 = gesture2 ignoreDragStart, 2 = applyHeadingSemantics, 3 = hideFromAccessibility, else describeRanking. */
public final class SemanticsDispatcher implements Function1 {
    /** 0 = gesture1 drag start, 1 = gesture2 drag start, 2 = header semantics, 3 = hide accessibility, else score ranking. */
    public final int mode;

    public SemanticsDispatcher(int mode) {
        this.mode = mode;
    }

    @Override
    public Object invoke(Object p1) {
        switch (mode) {
            case 0:
                return RecommendationsCardKt$SmoothDragAndSwipeAnimationList$gestureModifier1$1$1.ignoreDragStart((Offset) p1);
            case 1:
                return RecommendationsCardKt$SmoothDragAndSwipeAnimationList$gestureModifier2$1$1.ignoreDragStart((Offset) p1);
            case 2:
                return IntroductoryHeaderKt.applyHeadingSemantics((SemanticsPropertyReceiver) p1);
            case 3:
                return RecommendationsCardKt.hideFromAccessibility((SemanticsPropertyReceiver) p1);
            default:
                return SecurityScoreCardKt.describeRanking((SemanticsPropertyReceiver) p1);
        }
    }
}
