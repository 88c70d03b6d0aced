/*
 * Captures every button argument, including the click callback and three colours. On each invoke
 * it passes them to the button composable, followed by the Composer and the boxed int it receives.
 * The click callback is only stored and forwarded here; invoke never calls it, so when it runs
 * depends on the button function.
 */
package com.evsarix.android.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import com.evsarix.android.theme.VDSSurface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable {@link Function2} for {@link
 * VDSButtonKt#invokeVDSButton(String, Function0, Modifier, VDSButtonSize, VDSButtonUse,
 * VDSButtonDisplay, boolean, String, VDSSurface, Color, Color, Color, int, int, int, Composer,
 * int)}.
 */
public final class VDSButtonLambda implements Function2 {

  public final String text;

  public final Function0 onClick;

  public final Modifier modifier;

  public final VDSButtonSize size;

  public final VDSButtonUse use;

  public final VDSButtonDisplay display;

  public final boolean enabled;

  public final String description;

  public final VDSSurface surface;

  /**
   * The three Color fields are forwarded in container, content, border order, matching the
   * constructor. Swapped arguments at a call site would go unnoticed because all three share a
   * type.
   */
  public final Color containerColor;

  public final Color contentColor;

  public final Color borderColor;

  /**
   * Captured masks forwarded unchanged ahead of the Composer; the int passed to invoke is separate
   * and goes last.
   */
  public final int changedBits;

  public final int defaultBits;

  public final int extraBits;

  public VDSButtonLambda(
      String text,
      Function0 onClick,
      Modifier modifier,
      VDSButtonSize size,
      VDSButtonUse use,
      VDSButtonDisplay display,
      boolean enabled,
      String description,
      VDSSurface surface,
      Color containerColor,
      Color contentColor,
      Color borderColor,
      int changed,
      int $default,
      int extra) {
    this.text = text;
    this.onClick = onClick;
    this.modifier = modifier;
    this.size = size;
    this.use = use;
    this.display = display;
    this.enabled = enabled;
    this.description = description;
    this.surface = surface;
    this.containerColor = containerColor;
    this.contentColor = contentColor;
    this.borderColor = borderColor;
    this.changedBits = changed;
    this.defaultBits = $default;
    this.extraBits = extra;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Object invoke(Object composer, Object changed) {
    Composer c = (Composer) composer;
    // Unboxing fails on a null or non-Integer argument before the button function runs.
    int ch = (Integer) changed;
    return VDSButtonKt.invokeVDSButton(
        text,
        onClick,
        modifier,
        size,
        use,
        display,
        enabled,
        description,
        surface,
        containerColor,
        contentColor,
        borderColor,
        changedBits,
        defaultBits,
        extraBits,
        c,
        ch);
  }
}
