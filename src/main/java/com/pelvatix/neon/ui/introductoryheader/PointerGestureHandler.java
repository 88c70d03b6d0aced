/*
 * Drag-update callback. Given the PointerInputChange and drag Offset from a pointer gesture, it
 * forwards them with four captured MutableState holders to handleDragUpdate on one of two gesture
 * modifiers. SemanticsDispatcher modes 0 and 1 supply the drag-start callbacks for the same two
 * modifiers by calling their ignoreDragStart, so drag handling for a card is split between these
 * two classes.
 */
package com.pelvatix.neon.ui.introductoryheader;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.jvm.functions.Function2;

/** Invokes handleDragUpdate of one of two gesture modifiers, selected by mode. */
public final class PointerGestureHandler implements Function2 {
    /** 0 = first gesture modifier, else second gesture modifier. */
    public final int mode;
    public final MutableState dragState;
    public final MutableState swipeState;
    public final MutableState offsetState;
    public final MutableState visibilityState;

    public PointerGestureHandler(MutableState dragState, MutableState swipeState, MutableState offsetState, MutableState visibilityState, int mode) {
        this.mode = mode;
        this.dragState = dragState;
        this.swipeState = swipeState;
        this.offsetState = offsetState;
        this.visibilityState = visibilityState;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        PointerInputChange change = (PointerInputChange) p1;
        Offset dragOffset = (Offset) p2;
        switch (mode) {
            case 0:
                return RecommendationsCardKt$SmoothDragAndSwipeAnimationList$gestureModifier1$1$1.handleDragUpdate(dragState, swipeState, offsetState, visibilityState, change, dragOffset);
            default:
                return RecommendationsCardKt$SmoothDragAndSwipeAnimationList$gestureModifier2$1$1.handleDragUpdate(dragState, swipeState, offsetState, visibilityState, change, dragOffset);
        }
    }
}
