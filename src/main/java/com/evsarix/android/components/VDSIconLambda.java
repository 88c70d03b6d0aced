/*
 * Holds every argument of an icon button so that invoke, given a Composer and an int, can call
 * VDSIconKt.iconButtonContent again with the same image, description, click handler, size, colors,
 * enabled and visible flags, shape, surface and interaction source. Nothing is recomputed: each
 * value is read back from a final field set once in the constructor, so a later call always sees
 * the arguments captured at construction.
 */
package com.evsarix.android.components;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.evsarix.android.theme.VDSSurface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VDSIconLambda implements Function2 {
    public final ImageVector $imageVector;
    public final String $contentDescription;
    public final Function0 $onClick;
    public final Modifier $modifier;
    public final VDSIconSize $size;
    public final VDSIconColor $iconColor;
    public final long $tint;
    public final boolean $enabled;
    public final boolean $visible;
    public final RoundedCornerShape $shape;
    public final VDSSurface $surface;
    public final MutableInteractionSource $interactionSource;
    /**
     * The three int flags are forwarded untouched, in this order, as the three int arguments after
     * the interaction source.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;


    /**
     * Parameter order here matches the argument order used by invoke, so adding an icon option
     * means inserting it at the same position in both lists and in the field set.
     */
    public VDSIconLambda(
        ImageVector imageVector,
        String contentDescription,
        Function0 onClick,
        Modifier modifier,
        VDSIconSize size,
        VDSIconColor iconColor,
        long tint,
        boolean enabled,
        boolean visible,
        RoundedCornerShape shape,
        VDSSurface surface,
        MutableInteractionSource interactionSource,
        int changed,
        int changed1,
        int changed2
    ) {
        this.$imageVector = imageVector;
        this.$contentDescription = contentDescription;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$size = size;
        this.$iconColor = iconColor;
        this.$tint = tint;
        this.$enabled = enabled;
        this.$visible = visible;
        this.$shape = shape;
        this.$surface = surface;
        this.$interactionSource = interactionSource;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$changed2 = changed2;
    }

    /**
     * obj must be a Composer and obj2 a non-null Integer; a wrong type throws ClassCastException,
     * and a null second argument fails on unboxing before the target is reached.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        int changed1 = this.$$changed1;
        int changed2 = this.$$changed2;
        return VDSIconKt.iconButtonContent(
            this.$imageVector,
            this.$contentDescription,
            this.$onClick,
            this.$modifier,
            this.$size,
            this.$iconColor,
            this.$tint,
            this.$enabled,
            this.$visible,
            this.$shape,
            this.$surface,
            this.$interactionSource,
            this.$$changed,
            changed1,
            changed2,
            composer,
            intValue);
    }
}
