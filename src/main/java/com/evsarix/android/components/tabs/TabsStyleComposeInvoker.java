/*
 * Holds sixteen captured arguments for VDSTabsKt.b and replays them as one call, adding the
 * Composer and unboxed int given to invoke. There is no selector, so every instance targets that
 * single function. Compared with TabsOverflowComposeInvoker it carries no orientation but adds two
 * long colours and a style set.
 */
package com.evsarix.android.components.tabs;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.evsarix.android.theme.VDSSurface;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TabsStyleComposeInvoker implements Function2 {

    /**
     * The long background and indicatorColor are passed next to each other. Swapping them still
     * compiles, so their order must match the constructor and the call.
     */
    public final long background;
    public final boolean dividerVisible;
    public final int flags;
    public final VDSTabIndicatorPosition indicatorPosition;
    public final long indicatorColor;
    public final Modifier modifier;
    public final VDSTabOverflow overflow;
    public final Function1 onSelect;
    public final int selectedIndex;
    public final boolean scrollable;
    public final boolean enabled;
    public final VDSSurface surface;
    /**
     * Sent after flags as the last captured argument, before the Composer; both are plain ints, so
     * their order is the only thing keeping them apart.
     */
    public final int changedFlags;
    public final List tabs;
    public final VDSTabsStyleSet style;
    public final VDSTabSize size;

    /**
     * The parameter order matches both the field assignments and the argument order in invoke.
     */
    public TabsStyleComposeInvoker(List tabs, int selectedIndex, Function1 onSelect, Modifier modifier, VDSTabSize size, boolean enabled, boolean scrollable, VDSTabIndicatorPosition indicatorPosition, VDSSurface surface, boolean dividerVisible, VDSTabOverflow overflow, long background, long indicatorColor, VDSTabsStyleSet style, int flags, int changedFlags) {
        this.tabs = tabs;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.size = size;
        this.enabled = enabled;
        this.scrollable = scrollable;
        this.indicatorPosition = indicatorPosition;
        this.surface = surface;
        this.dividerVisible = dividerVisible;
        this.overflow = overflow;
        this.background = background;
        this.indicatorColor = indicatorColor;
        this.style = style;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // A null second argument throws NullPointerException here, before any captured value is
        // used.
        int intValue = ((Integer) p2).intValue();
        int flags = this.flags;
        int changedFlags = this.changedFlags;
        // The call passes the Composer and intValue after all sixteen captured values.
        return VDSTabsKt.b(this.tabs, this.selectedIndex, this.onSelect, this.modifier, this.size, this.enabled, this.scrollable, this.indicatorPosition, this.surface, this.dividerVisible, this.overflow, this.background, this.indicatorColor, this.style, flags, changedFlags, composer, intValue);
    }
}
