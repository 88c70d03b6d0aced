/*
 * No-argument card click action that forwards the captured item list, selection callback and state
 * to one of three RecommendationsCardKt handlers chosen by mode, and returns the handler's result.
 * Because invoke takes no arguments, everything the handler needs must be captured at
 * construction. The handler receives the state holder itself, so it sees the holder's value at
 * click time.
 */
package com.pelvatix.neon.ui.introductoryheader;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Invokes one of the recommendation card click handlers, selected by mode. */
public final class RecommendationsStateAction implements Function0 {
    /** 0 = onCardClickPrimary, 1 = onCardClickCurrent, else onCardClickAtState. */
    public final int mode;
    public final List items;
    public final Function1 onSelect;
    public final MutableState state;

    public RecommendationsStateAction(List items, Function1 onSelect, MutableState state, int mode) {
        this.mode = mode;
        this.items = items;
        this.onSelect = onSelect;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0:
                return RecommendationsCardKt.onCardClickPrimary(items, onSelect, state);
            case 1:
                return RecommendationsCardKt.onCardClickCurrent(items, onSelect, state);
            default:
                return RecommendationsCardKt.onCardClickAtState(items, onSelect, state);
        }
    }
}
