/*
 * Implements Kotlin's Function2 over a Composer and an int. It captures every icon argument at
 * construction and later passes them, plus the two call arguments, to a VDSIconKt content method.
 * The selector decides how the stored icon object is treated: 0 casts it to Painter and calls
 * painterIconEnhancedContent, and any other value casts it to ImageVector and calls
 * imageIconEnhancedContent.
 */
package com.evsarix.android.components;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.evsarix.android.theme.VDSSurface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconContentLambda implements Function2 {
	public final int selector;

	/**
	 * Held as Object so one class can carry either icon type. Its real type must match the
	 * selector, or invoke throws ClassCastException when it is called, not at construction.
	 */
	public final Object icon;
	public final String label;
	public final Modifier modifier;
	public final VDSIconSize size;
	public final VDSIconColor color;
	public final long tintValue;
	public final VDSIconState state;
	public final Function0 onClick;
	public final boolean enabled;
	public final VDSSurface surface;
	public final MutableInteractionSource interactionSource;
	public final int changed;
	public final int changedPart;
	public final int defaultFlags;

	public IconContentLambda(
			Object iconObj,
			String label,
			Modifier modifier,
			VDSIconSize size,
			VDSIconColor color,
			long tintValue,
			VDSIconState state,
			Function0 onClick,
			boolean enabled,
			VDSSurface surface,
			MutableInteractionSource interactionSource,
			int changed,
			int changedPart,
			int defaultFlags,
			int selector) {
		this.selector = selector;
		this.icon = iconObj;
		this.label = label;
		this.modifier = modifier;
		this.size = size;
		this.color = color;
		this.tintValue = tintValue;
		this.state = state;
		this.onClick = onClick;
		this.enabled = enabled;
		this.surface = surface;
		this.interactionSource = interactionSource;
		this.changed = changed;
		this.changedPart = changedPart;
		this.defaultFlags = defaultFlags;
	}

	/**
	 * All captured fields are forwarded in constructor order, with the Composer and int from this
	 * call appended last. p2 must be a non-null Integer for intValue() to succeed.
	 */
	public final Object invoke(Object p1, Object p2) {
		switch (selector) {
		case 0 -> {
			Composer composer = (Composer) p1;
			int arg = ((Integer) p2).intValue();
			int changedPart = this.changedPart;
			int defaultFlags = this.defaultFlags;
			return VDSIconKt.painterIconEnhancedContent(
					(Painter) icon, label, modifier, size, color, tintValue, state, onClick, enabled, surface, interactionSource, changed, changedPart, defaultFlags, composer, arg);
		}
		// Every selector other than 0, including 1 or -1, takes this branch.
		default -> {
			Composer composer = (Composer) p1;
			int arg = ((Integer) p2).intValue();
			int changedPart = this.changedPart;
			int defaultFlags = this.defaultFlags;
			return VDSIconKt.imageIconEnhancedContent(
					(ImageVector) icon, label, modifier, size, color, tintValue, state, onClick, enabled, surface, interactionSource, changed, changedPart, defaultFlags, composer, arg);
		}
		}
	}
}
