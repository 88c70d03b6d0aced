/*
 * Holds a modifier, a float thickness and a colour stored as a long. On invoke it passes them,
 * with two captured masks, the Composer and the per-call int, to the vertical divider function
 * (kind 0) or VDSDividerUpdate (any other kind).
 */
package com.evsarix.android.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * Composable thunks for {@link VDSDividerKt#VDSVerticalDividerUpdate} (kind 0) and
 * {@link VDSDividerKt#VDSDividerUpdate} (other kinds).
 */
public final class VDSDividerLambda implements Function2 {

  public final int kind;

  public final Modifier modifier;

  public final float thickness;

  /**
   * Colour as a raw long, passed on without conversion; both branches receive it the same way.
   */
  public final long color;

  public final int changedBits;

  public final int defaultBits;

  public VDSDividerLambda(Modifier modifier, float thickness, long color, int changed, int $default, int kind) {
    this.kind = kind;
    this.modifier = modifier;
    this.thickness = thickness;
    this.color = color;
    this.changedBits = changed;
    this.defaultBits = $default;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Object invoke(Object composer, Object changed) {
    Composer c = (Composer) composer;
    // Fails before either branch runs if changed is null or not an Integer.
    int ch = (Integer) changed;
    switch (kind) {
      case 0:
        return VDSDividerKt.VDSVerticalDividerUpdate(
            modifier, thickness, color, changedBits, defaultBits, c, ch);
      default:
        return VDSDividerKt.VDSDividerUpdate(
            modifier, thickness, color, changedBits, defaultBits, c, ch);
    }
  }
}
