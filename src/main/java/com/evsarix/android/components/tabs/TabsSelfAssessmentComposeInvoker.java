/*
 * Captures the arguments of one of two composables, VDSTabsKt.c (selector 0) or
 * SelfAssessmentComponentsKt.f (selector 1), and calls it with a Composer and an unboxed int at
 * invoke time. The two constructors store quite different values in the same fields, so each field
 * name fits at most one use. Invoke casts every field back according to the selector that the
 * running constructor set.
 */
package com.evsarix.android.components.tabs;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import com.evsarix.android.theme.VDSSurface;
import com.pelvatix.neon.ui.selfassessment.SelfAssessmentComponentsKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TabsSelfAssessmentComposeInvoker implements Function2 {

    // Picks which composable invoke() restarts.
    public final int selector;
    /**
     * Holds the tab List when the selector is 0 and the primary String text when it is 1.
     */
    public final Object tab;
    /**
     * Holds the Function1 onSelect when the selector is 0 and the secondary String when it is 1.
     */
    public final Object content;
    /**
     * A long in both uses, passed after enabled for selector 0 and after the secondary text for
     * selector 1.
     */
    public final long tint;
    /**
     * Holds a Modifier when the selector is 0 and a Painter when it is 1.
     */
    public final Object modifier;
    /**
     * Holds a VDSTabSize when the selector is 0 and the first Function0 action when it is 1.
     */
    public final Object size;
    /**
     * Holds the VDSSurface when the selector is 0 and the secondary Function0 when it is 1.
     */
    public final Object onClick;
    /**
     * Holds the VDSTabIndicatorPosition when the selector is 0 and a String label when it is 1.
     */
    public final Object label;
    public final boolean enabled;
    public final int tabIndex;
    public final int flags;

    public TabsSelfAssessmentComposeInvoker(List tabs, int tabIndex, Function1 onSelect, Modifier modifier, VDSTabSize size, VDSSurface surface, boolean enabled, long tint, VDSTabIndicatorPosition indicatorPosition, int flags) {
        this.selector = 0;
        this.tab = tabs;
        this.tabIndex = tabIndex;
        this.content = onSelect;
        this.modifier = modifier;
        this.size = size;
        this.onClick = surface;
        this.enabled = enabled;
        this.tint = tint;
        this.label = indicatorPosition;
        this.flags = flags;
    }

    /**
     * In this overload tint comes third and the two ints come last; in the other overload tabIndex
     * comes second.
     */
    public TabsSelfAssessmentComposeInvoker(String text, String secondaryText, long tint, Painter painter, Function0 action, Function0 secondaryAction, String label, boolean enabled, int tabIndex, int flags) {
        this.selector = 1;
        this.tab = text;
        this.content = secondaryText;
        this.tint = tint;
        this.modifier = painter;
        this.size = action;
        this.onClick = secondaryAction;
        this.label = label;
        this.enabled = enabled;
        this.tabIndex = tabIndex;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Object result;
        int selector = this.selector;
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        // Only the two constructors set the selector, so the default branch is reached only with 1
        // and its casts match what that constructor stored.
        switch (selector) {
            case 0: {
                VDSTabIndicatorPosition indicatorPosition = (VDSTabIndicatorPosition) this.label;
                int flags = this.flags;
                result = VDSTabsKt.c((List) this.tab, this.tabIndex, (Function1) this.content, (Modifier) this.modifier, (VDSTabSize) this.size, (VDSSurface) this.onClick, this.enabled, this.tint, indicatorPosition, flags, composer, intValue);
                break;
            }
            default: {
                int tabIndex = this.tabIndex;
                int flags = this.flags;
                result = SelfAssessmentComponentsKt.f((String) this.tab, (String) this.content, this.tint, (Painter) this.modifier, (Function0) this.size, (Function0) this.onClick, (String) this.label, this.enabled, tabIndex, flags, composer, intValue);
                break;
            }
        }
        return result;
    }
}
