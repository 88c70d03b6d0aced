/*
 * Graphics-layer block for the recommendation cards. When invoked with a GraphicsLayerScope, it
 * forwards the six captured states to the first-card function for mode 0 or the second-card
 * function otherwise, and returns that function's result. It holds the State objects themselves
 * rather than their values, so each invocation can read whatever the states contain at that
 * moment.
 */
package com.pelvatix.neon.ui.introductoryheader;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.jvm.functions.Function1;

public final class AnimatedGraphicsLayerBlock implements Function1 {
    /**
     * 0 selects applyFirstCardGraphicsLayer; any other value selects applySecondCardGraphicsLayer.
     */
    public final int mode;
    public final MutableState offsetState;
    public final State alphaState;
    public final State scaleState;
    public final MutableState swipeState;
    public final State rotationState;
    public final State visibilityState;

    public AnimatedGraphicsLayerBlock(MutableState offsetState, State alphaState, State scaleState, MutableState swipeState, State rotationState, State visibilityState, int mode) {
        this.mode = mode;
        this.offsetState = offsetState;
        this.alphaState = alphaState;
        this.scaleState = scaleState;
        this.swipeState = swipeState;
        this.rotationState = rotationState;
        this.visibilityState = visibilityState;
    }

    @Override
    public Object invoke(Object p1) {
        switch (mode) {
            case 0:
                return RecommendationsCardKt.applyFirstCardGraphicsLayer(offsetState, alphaState, scaleState, swipeState, rotationState, visibilityState, (GraphicsLayerScope) p1);
            default:
                return RecommendationsCardKt.applySecondCardGraphicsLayer(offsetState, alphaState, scaleState, swipeState, rotationState, visibilityState, (GraphicsLayerScope) p1);
        }
    }
}
