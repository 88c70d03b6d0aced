/*
 * Captures one toggle's arguments and, on invoke, forwards them with two captured masks, the
 * Composer and the per-call int to the trailing-label or the leading-label toggle function. Both
 * receive identical arguments in identical order, so only kind separates the variants. Unlike
 * VDSCheckboxToggleLambda there is no third mask: the call ends with two ints before the Composer.
 */
package com.evsarix.android.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable thunks for {@link VDSToggleKt#recomposeWithTrailingLabel} (kind 0) and
 * {@link VDSToggleKt#recomposeWithLeadingLabel} (other kinds).
 */
public final class VDSToggleVariantLambda implements Function2 {

  /**
   * 0 picks the trailing-label function; every other value, such as 1 or -5, picks the
   * leading-label one.
   */
  public final int kind;

  public final boolean enabled;

  public final Function1 onCheckedChange;

  public final String label;

  public final Modifier modifier;

  public final VDSToggleSize size;

  public final VDSToggleState state;

  public final boolean flagOne;

  public final boolean flagTwo;

  public final boolean flagThree;

  public final String description;

  public final int changedBits;

  public final int defaultBits;

  /**
   * Takes kind as the last parameter, after the two masks. The label comes before the modifier,
   * which is the order both targets receive.
   */
  public VDSToggleVariantLambda(
      boolean enabled,
      Function1 onCheckedChange,
      String label,
      Modifier modifier,
      VDSToggleSize size,
      VDSToggleState state,
      boolean flagOne,
      boolean flagTwo,
      boolean flagThree,
      String description,
      int changed,
      int $default,
      int kind) {
    this.kind = kind;
    this.enabled = enabled;
    this.onCheckedChange = onCheckedChange;
    this.label = label;
    this.modifier = modifier;
    this.size = size;
    this.state = state;
    this.flagOne = flagOne;
    this.flagTwo = flagTwo;
    this.flagThree = flagThree;
    this.description = description;
    this.changedBits = changed;
    this.defaultBits = $default;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Object invoke(Object composer, Object changed) {
    Composer c = (Composer) composer;
    // Throws before either branch if changed is null or not an Integer.
    int ch = (Integer) changed;
    switch (kind) {
      case 0:
        return VDSToggleKt.recomposeWithTrailingLabel(
            enabled,
            onCheckedChange,
            label,
            modifier,
            size,
            state,
            flagOne,
            flagTwo,
            flagThree,
            description,
            changedBits,
            defaultBits,
            c,
            ch);
      default:
        return VDSToggleKt.recomposeWithLeadingLabel(
            enabled,
            onCheckedChange,
            label,
            modifier,
            size,
            state,
            flagOne,
            flagTwo,
            flagThree,
            description,
            changedBits,
            defaultBits,
            c,
            ch);
    }
  }
}
