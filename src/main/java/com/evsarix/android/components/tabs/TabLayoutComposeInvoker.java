/*
 * Captures the arguments of one of two composable calls and replays them, with a Composer and an
 * unboxed int supplied at invoke time. Each constructor fixes the selector to match the types it
 * stores: the String/VDSTabSize overload sets 0 and leads to VDSTabLayoutMeasurerKt.a, and the
 * List/Function1 overload sets 1 and leads to SelfAssessmentComponentsKt.b. Several fields are
 * typed Object or Function so that both overloads can share them, and invoke casts them back
 * according to the selector.
 */
package com.evsarix.android.components.tabs;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.pelvatix.neon.ui.selfassessment.SelfAssessmentComponentsKt;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TabLayoutComposeInvoker implements Function2 {

    /**
     * Holds a Function3 when the selector is 0 and a Function0 when it is 1.
     */
    public final Function block;
    public final boolean enabled;
    public final int flags;
    public final Object indicatorPosition;
    /**
     * Holds a Modifier when the selector is 0 but an Integer when it is 1, so the name fits only
     * the first use.
     */
    public final Object modifier;
    public final boolean selected;
    // Picks which composable invoke() restarts.
    public final int selector;
    /**
     * Holds a VDSTabSize when the selector is 0 and a Function1 when it is 1.
     */
    public final Object size;
    public final int tabIndex;
    /**
     * Holds a String when the selector is 0 and a List when it is 1.
     */
    public final Object content;

    /**
     * Fields are reused for other kinds of value here: size takes the Function1, indicatorPosition
     * and modifier take the two Integers, content takes the List, and block takes the Function0.
     */
    public TabLayoutComposeInvoker(boolean enabled, List content, Function1 size, Integer indicatorPosition, Integer modifier, boolean selected, Function0 block, int tabIndex, int flags) {
        this.selector = 1;
        this.enabled = enabled;
        this.content = content;
        this.size = size;
        this.indicatorPosition = indicatorPosition;
        this.modifier = modifier;
        this.selected = selected;
        this.block = block;
        this.tabIndex = tabIndex;
        this.flags = flags;
    }

    public TabLayoutComposeInvoker(String content, VDSTabSize size, VDSTabIndicatorPosition indicatorPosition, boolean enabled, boolean selected, Modifier modifier, Function3 block, int tabIndex, int flags) {
        this.selector = 0;
        this.content = content;
        this.size = size;
        this.indicatorPosition = indicatorPosition;
        this.enabled = enabled;
        this.selected = selected;
        this.modifier = modifier;
        this.block = block;
        this.tabIndex = tabIndex;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Object result;
        int selector = this.selector;
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        int tabIndex = this.tabIndex;
        int flags = this.flags;
        // The selector is set only by the constructors, so each branch's casts match what was
        // stored; selector 1 reaches the default.
        switch (selector) {
            case 0:
                result = VDSTabLayoutMeasurerKt.a((String) this.content, (VDSTabSize) this.size, (VDSTabIndicatorPosition) this.indicatorPosition, this.enabled, this.selected, (Modifier) this.modifier, (Function3) this.block, tabIndex, flags, composer, intValue);
                break;
            default:
                result = SelfAssessmentComponentsKt.b(this.enabled, (List) this.content, (Function1) this.size, (Integer) this.indicatorPosition, (Integer) this.modifier, this.selected, (Function0) this.block, tabIndex, flags, composer, intValue);
                break;
        }
        return result;
    }
}
