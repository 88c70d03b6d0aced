/*
 * Stores a card's modifier, click callback, enabled flag, surface and content lambda. On invoke it
 * forwards them, with the two captured masks, the Composer and the per-call int, to one of two
 * card functions. Both branches take identical arguments, so kind alone decides the variant.
 */
package com.evsarix.android.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.evsarix.android.theme.VDSSurface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Thunks for {@link VDSCardKt#elevatedCardUpdate} / {@link VDSCardKt#flatCardUpdate};
 * {@code kind} selects the card variant.
 */
public final class VDSCardVariantLambda implements Function2 {

  /**
   * 0 selects the elevated card; every other value, including negatives, selects the flat card.
   */
  public final int kind;

  public final Modifier modifier;

  public final Function0 onClick;

  public final boolean enabled;

  public final VDSSurface surface;

  /**
   * Three-argument content lambda handed to the card function as is; it is never invoked here.
   */
  public final Function3 content;

  public final int changedBits;

  public final int defaultBits;

  public VDSCardVariantLambda(
      Modifier modifier, Function0 onClick, boolean enabled, VDSSurface surface, Function3 content, int changed, int $default, int kind) {
    this.kind = kind;
    this.modifier = modifier;
    this.onClick = onClick;
    this.enabled = enabled;
    this.surface = surface;
    this.content = content;
    this.changedBits = changed;
    this.defaultBits = $default;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Object invoke(Object composer, Object changed) {
    Composer c = (Composer) composer;
    int ch = (Integer) changed;
    switch (kind) {
      case 0:
        return VDSCardKt.elevatedCardUpdate(
            modifier, onClick, enabled, surface, content, changedBits, defaultBits, c, ch);
      default:
        return VDSCardKt.flatCardUpdate(
            modifier, onClick, enabled, surface, content, changedBits, defaultBits, c, ch);
    }
  }
}
