/*
 * Tap callback that receives an Offset and passes it, together with the captured item list,
 * selection callback and state, to one of three generated tap handlers. RecommendationsStateAction
 * captures the same items, onSelect and state triple, but routes card clicks instead of taps.
 */
package com.pelvatix.neon.ui.introductoryheader;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Invokes the handleTap of one of three tap handlers, selected by mode. */
public final class OffsetGestureHandler implements Function1 {
    /**
     * 0 selects the $1$1$1 handler, 1 the $1$4$1 handler, and any other value the $1$8$1 handler.
     */
    public final int mode;
    public final List items;
    public final Function1 onSelect;
    public final MutableState state;

    public OffsetGestureHandler(List items, Function1 onSelect, MutableState state, int mode) {
        this.mode = mode;
        this.items = items;
        this.onSelect = onSelect;
        this.state = state;
    }

    @Override
    public Object invoke(Object p1) {
        Offset tapOffset = (Offset) p1;
        switch (mode) {
            case 0:
                return RecommendationsCardKt$SmoothDragAndSwipeAnimationList$1$1$1.handleTap(items, onSelect, state, tapOffset);
            case 1:
                return RecommendationsCardKt$SmoothDragAndSwipeAnimationList$1$4$1.handleTap(items, onSelect, state, tapOffset);
            default:
                return RecommendationsCardKt$SmoothDragAndSwipeAnimationList$1$8$1.handleTap(items, onSelect, state, tapOffset);
        }
    }
}
