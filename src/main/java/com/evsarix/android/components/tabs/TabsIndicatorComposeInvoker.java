/*
 * Replays one of two VDSTabsKt composables with the same five captured values (tab list, selected
 * index, style set, indicator position, flags) plus the Composer and unboxed int given to invoke.
 * Selector 0 calls j and any other value calls i. Unlike TabLayoutComposeInvoker, the selector is
 * a constructor argument, so the caller picks it directly.
 */
package com.evsarix.android.components.tabs;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class TabsIndicatorComposeInvoker implements Function2 {

    public final VDSTabIndicatorPosition indicatorPosition;

    // Picks which composable invoke() restarts.
    public final int selector;
    public final VDSTabsStyleSet style;
    public final List tabs;
    public final int flags;
    public final int selectedIndex;

    /**
     * The selector is the last parameter, after flags. Both are ints, so swapping them still
     * compiles but changes which function runs.
     */
    public TabsIndicatorComposeInvoker(List tabs, int selectedIndex, VDSTabsStyleSet style, VDSTabIndicatorPosition indicatorPosition, int flags, int selector) {
        this.selector = selector;
        this.tabs = tabs;
        this.selectedIndex = selectedIndex;
        this.style = style;
        this.indicatorPosition = indicatorPosition;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Object result;
        int selector = this.selector;
        Composer composer = (Composer) p1;
        // A null p2 throws NullPointerException on unboxing, and a non-Composer p1 throws
        // ClassCastException.
        int intValue = ((Integer) p2).intValue();
        int selectedIndex = this.selectedIndex;
        VDSTabIndicatorPosition indicatorPosition = this.indicatorPosition;
        int flags = this.flags;
        VDSTabsStyleSet style = this.style;
        List tabs = this.tabs;
        switch (selector) {
            case 0:
                result = VDSTabsKt.j(tabs, selectedIndex, style, indicatorPosition, flags, composer, intValue);
                break;
            default:
                result = VDSTabsKt.i(tabs, selectedIndex, style, indicatorPosition, flags, composer, intValue);
                break;
        }
        return result;
    }
}
