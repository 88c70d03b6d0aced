/*
 * One set of fields serves three text composables that differ in their size type. Kind 0 calls the
 * micro text function with a VDSTextPrimitive, kind 1 the label function with a VDSLabelSize, and
 * any other kind the title function with a VDSTitleSize. The size field is typed as Enum so it can
 * hold any of these, and each branch casts it back. All other fields are forwarded unchanged, with
 * the Composer and the per-call int added last.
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
 * VDSTextKt#invokeVDSMicro(String, VDSTextColor, Color, Modifier, VDSTextPrimitive, TextAlign, int,
 * int, boolean, boolean, VDSSurface, int, int, int, Composer, int)} and its label and title
 * siblings; {@code kind} selects the variant and {@code size} holds the variant's size enum.
 */
public final class VDSTextVariantLambda implements Function2 {

  public final int kind;

  public final String text;

  public final VDSTextColor color;

  public final Color customColor;

  public final Modifier modifier;

  /**
   * Holds the primitive for kind 0, a VDSLabelSize for kind 1 and a VDSTitleSize otherwise; a
   * mismatched enum fails with ClassCastException in invoke.
   */
  public final Enum size;

  public final TextAlign align;

  public final int styleFlags;

  public final int layoutFlags;

  public final boolean enabled;

  public final boolean selected;

  public final VDSSurface surface;

  public final int changedBits;

  public final int defaultBits;

  public final int extraBits;

  /**
   * Micro-text constructor: fixes kind to 0 and stores the primitive in size. It takes the
   * primitive after the modifier, which is the slot where invoke passes it to invokeVDSMicro.
   */
  public VDSTextVariantLambda(
      String text,
      VDSTextColor color,
      Color customColor,
      Modifier modifier,
      VDSTextPrimitive primitive,
      TextAlign align,
      int styleFlags,
      int layoutFlags,
      boolean enabled,
      boolean selected,
      VDSSurface surface,
      int changed,
      int $default,
      int extra) {
    kind = 0;
    this.text = text;
    this.color = color;
    this.customColor = customColor;
    this.modifier = modifier;
    this.size = primitive;
    this.align = align;
    this.styleFlags = styleFlags;
    this.layoutFlags = layoutFlags;
    this.enabled = enabled;
    this.selected = selected;
    this.surface = surface;
    changedBits = changed;
    defaultBits = $default;
    extraBits = extra;
  }

  /**
   * Label and title constructor, with size second, after the text. The caller's kind must agree
   * with the enum passed, for example kind 1 with a VDSLabelSize or kind 2 with a VDSTitleSize;
   * kind 0 here would cast the size to VDSTextPrimitive.
   */
  public VDSTextVariantLambda(
      String text,
      Enum size,
      VDSTextColor color,
      Color customColor,
      Modifier modifier,
      TextAlign align,
      int styleFlags,
      int layoutFlags,
      boolean enabled,
      boolean selected,
      VDSSurface surface,
      int changed,
      int $default,
      int extra,
      int kind) {
    this.kind = kind;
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
    this.surface = surface;
    changedBits = changed;
    defaultBits = $default;
    extraBits = extra;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Object invoke(Object composer, Object changed) {
    Composer c = (Composer) composer;
    int ch = (Integer) changed;
    switch (kind) {
      case 0:
        // The micro call takes no size right after the text; the primitive travels fifth, after
        // modifier.
        return VDSTextKt.invokeVDSMicro(
            text,
            color,
            customColor,
            modifier,
            (VDSTextPrimitive) size,
            align,
            styleFlags,
            layoutFlags,
            enabled,
            selected,
            surface,
            changedBits,
            defaultBits,
            extraBits,
            c,
            ch);
      case 1:
        return VDSTextKt.invokeVDSLabel(
            text,
            (VDSLabelSize) size,
            color,
            customColor,
            modifier,
            align,
            styleFlags,
            layoutFlags,
            enabled,
            selected,
            surface,
            changedBits,
            defaultBits,
            extraBits,
            c,
            ch);
      // Reached for every kind other than 0 and 1, so negative or large values also choose the
      // title function.
      default:
        return VDSTextKt.invokeVDSTitle(
            text,
            (VDSTitleSize) size,
            color,
            customColor,
            modifier,
            align,
            styleFlags,
            layoutFlags,
            enabled,
            selected,
            surface,
            changedBits,
            defaultBits,
            extraBits,
            c,
            ch);
    }
  }
}
