/*
 * Replays a call to VDSTabKt.c with sixteen captured values plus the Composer and unboxed int
 * given to invoke, returning its result unchanged. There is no selector. Here content is a
 * Function3, whereas the field with that name in TabsOverflowComposeInvoker is a Function1.
 */
package com.evsarix.android.components.tabs;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.evsarix.android.theme.VDSSurface;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class VDSTabComposeInvoker implements Function2 {

    public final boolean dividerVisible;
    public final boolean enabled;
    public final int flags;
    public final VDSTabIndicatorPosition indicatorPosition;
    public final Modifier modifier;
    public final VDSTabOrientation orientation;
    public final VDSTabOverflow overflow;
    public final Function1 onSelect;
    public final int selectedIndex;
    /**
     * One of three trailing ints (tabCount, selectedIndexFlags, flags) passed in that order.
     * Because they share a type, reordering them compiles but changes what each parameter of
     * VDSTabKt.c receives.
     */
    public final int selectedIndexFlags;
    public final boolean scrollable;
    public final VDSSurface surface;
    public final int tabCount;
    public final VDSTabSize size;
    public final List tabs;
    public final Function3 content;

    /**
     * The parameter order matches the field assignments and the argument list in invoke; keep all
     * three aligned when editing.
     */
    public VDSTabComposeInvoker(List tabs, int selectedIndex, Function1 onSelect, Modifier modifier, VDSTabSize size, VDSTabOrientation orientation, boolean enabled, boolean scrollable, VDSTabIndicatorPosition indicatorPosition, VDSSurface surface, boolean dividerVisible, VDSTabOverflow overflow, Function3 content, int tabCount, int selectedIndexFlags, int flags) {
        this.tabs = tabs;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.size = size;
        this.orientation = orientation;
        this.enabled = enabled;
        this.scrollable = scrollable;
        this.indicatorPosition = indicatorPosition;
        this.surface = surface;
        this.dividerVisible = dividerVisible;
        this.overflow = overflow;
        this.content = content;
        this.tabCount = tabCount;
        this.selectedIndexFlags = selectedIndexFlags;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // A null or non-Integer second argument fails here, before VDSTabKt.c is called.
        int intValue = ((Integer) p2).intValue();
        // The Composer and intValue follow the sixteen captured values, in the same order the
        // constructor received them.
        return VDSTabKt.c(this.tabs, this.selectedIndex, this.onSelect, this.modifier, this.size, this.orientation, this.enabled, this.scrollable, this.indicatorPosition, this.surface, this.dividerVisible, this.overflow, this.content, this.tabCount, this.selectedIndexFlags, this.flags, composer, intValue);
    }
}
