/*
 * Captures every argument of the feature-text composable and replays them on each invoke, with the
 * Composer and the int passed to invoke added last. The fields are final, so one instance always
 * forwards the same text, size, colours, alignment, flags, primitive and surface.
 */
package com.evsarix.android.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.style.TextAlign;

import com.evsarix.android.theme.VDSSurface;

import kotlin.jvm.functions.Function2;

/**
 * Composable {@link Function2} for {@link
 * VDSTextKt#invokeVDSFeature(String, VDSFeatureSize, VDSTextColor, Color, Modifier, TextAlign, int,
 * int, boolean, boolean, VDSTextPrimitive, VDSSurface, int, int, int, Composer, int)}.
 */
public final class VDSTextLambda implements Function2 {

  public final String text;

  public final VDSFeatureSize size;

  public final VDSTextColor color;

  /**
   * Forwarded alongside color; how the two combine is decided by invokeVDSFeature.
   */
  public final Color customColor;

  public final Modifier modifier;

  public final TextAlign align;

  /**
   * Two plain ints forwarded between align and the enabled flag; nothing here interprets them.
   */
  public final int styleFlags;

  public final int layoutFlags;

  public final boolean enabled;

  public final boolean selected;

  public final VDSTextPrimitive primitive;

  public final VDSSurface surface;

  /**
   * Captured masks, distinct from the int handed to invoke, which is appended after the Composer.
   */
  public final int changedBits;

  public final int defaultBits;

  public final int extraBits;

  public VDSTextLambda(
      String text,
      VDSFeatureSize size,
      VDSTextColor color,
      Color customColor,
      Modifier modifier,
      TextAlign align,
      int styleFlags,
      int layoutFlags,
      boolean enabled,
      boolean selected,
      VDSTextPrimitive primitive,
      VDSSurface surface,
      int changed,
      int $default,
      int extra) {
    this.text = text;
    this.size = size;
    this.color = color;
    this.customColor = customColor;
    this.modifier = modifier;
    this.align = align;
    this.styleFlags = styleFlags;
    this.layoutFlags = layoutFlags;
    this.enabled = enabled;
    this.selected = selected;
    this.primitive = primitive;
    this.surface = surface;
    this.changedBits = changed;
    this.defaultBits = $default;
    this.extraBits = extra;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Object invoke(Object composer, Object changed) {
    Composer c = (Composer) composer;
    int ch = (Integer) changed;
    // The order mirrors the constructor exactly, so adding a parameter means changing the field
    // list, the constructor and this call together.
    return VDSTextKt.invokeVDSFeature(
        text,
        size,
        color,
        customColor,
        modifier,
        align,
        styleFlags,
        layoutFlags,
        enabled,
        selected,
        primitive,
        surface,
        changedBits,
        defaultBits,
        extraBits,
        c,
        ch);
  }
}
