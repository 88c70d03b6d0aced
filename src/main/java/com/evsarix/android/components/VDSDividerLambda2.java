/*
 * Captures a divider's modifier, stroke width, color, start indent and two int flags so that a
 * later call with a Composer and an int can hand them all to VDSDividerKt.VDSSectionDividerUpdate;
 * it has the Function2 shape Compose uses for a restart block.
 */
package com.evsarix.android.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class VDSDividerLambda2 implements Function2 {
    public final Modifier $modifier;
    public final float $strokeWidth;
    public final long $color;
    public final float $startIndent;
    public final int $$changed;
    public final int $$changed1;

    /**
     * Takes stroke width before modifier, while invoke passes modifier first; match arguments by
     * name, not position, when editing either list.
     */
    public VDSDividerLambda2(
        float strokeWidth,
        Modifier modifier,
        long color,
        float startIndent,
        int changed,
        int changed1
    ) {
        this.$modifier = modifier;
        this.$strokeWidth = strokeWidth;
        this.$color = color;
        this.$startIndent = startIndent;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        int changed = this.$$changed;
        int changed1 = this.$$changed1;
        return VDSDividerKt.VDSSectionDividerUpdate(
            this.$modifier,
            this.$strokeWidth,
            this.$color,
            this.$startIndent,
            changed,
            changed1,
            composer,
            intValue);
    }
}
