/*
 * Stores the fifteen arguments of VDSTabsKt.d and, when invoked with a Composer and a boxed int,
 * calls that function with them in constructor order, followed by those two values. There is no
 * selector, so every instance targets the same function, and its return value is handed back
 * unchanged.
 */
package com.evsarix.android.components.tabs;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.evsarix.android.theme.VDSSurface;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TabsOverflowComposeInvoker implements Function2 {

    public final Function1 content;
    public final boolean dividerVisible;
    public final boolean enabled;
    public final int flags;
    public final VDSTabIndicatorPosition indicatorPosition;
    public final Modifier modifier;
    public final VDSTabOrientation orientation;
    public final VDSTabOverflow overflow;
    public final Function1 onSelect;
    public final int selectedIndex;
    public final int index;
    public final boolean scrollable;
    public final VDSSurface surface;
    public final int tabCount;
    public final VDSTabSize size;

    /**
     * Parameters, field assignments and the argument list in invoke all follow one order. Adding
     * or moving a value means changing all three in step, because several neighbours share a type
     * (three booleans, three trailing ints) and a slip would still compile.
     */
    public TabsOverflowComposeInvoker(int index, Function1 content, Modifier modifier, VDSTabSize size, VDSTabOrientation orientation, boolean enabled, boolean scrollable, VDSTabIndicatorPosition indicatorPosition, VDSSurface surface, boolean dividerVisible, VDSTabOverflow overflow, Function1 onSelect, int selectedIndex, int tabCount, int flags) {
        this.index = index;
        this.content = content;
        this.modifier = modifier;
        this.size = size;
        this.orientation = orientation;
        this.enabled = enabled;
        this.scrollable = scrollable;
        this.indicatorPosition = indicatorPosition;
        this.surface = surface;
        this.dividerVisible = dividerVisible;
        this.overflow = overflow;
        this.onSelect = onSelect;
        this.selectedIndex = selectedIndex;
        this.tabCount = tabCount;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // A null second argument throws NullPointerException here, before VDSTabsKt.d is reached.
        int intValue = ((Integer) p2).intValue();
        int tabCount = this.tabCount;
        int flags = this.flags;
        // The locals read just above hold the same values as the fields they copy.
        return VDSTabsKt.d(this.index, this.content, this.modifier, this.size, this.orientation, this.enabled, this.scrollable, this.indicatorPosition, this.surface, this.dividerVisible, this.overflow, this.onSelect, this.selectedIndex, tabCount, flags, composer, intValue);
    }
}
