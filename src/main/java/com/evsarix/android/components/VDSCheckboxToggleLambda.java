/*
 * Serves two composables with one set of fields. Each constructor fixes kind and decides which
 * type goes into the three shared object fields, and invoke casts those fields back to match. The
 * checkbox constructor sets kind 0 and the toggle constructor sets kind 1, and kind is final, so
 * the casts in invoke line up with what was stored.
 */
package com.evsarix.android.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable {@link Function2} thunks for {@link VDSCheckboxKt#recomposeVDSCheckbox} (kind 0) and
 * {@link VDSToggleKt#recomposeToggle} (kind 1).
 */
public final class VDSCheckboxToggleLambda implements Function2 {

  public final int kind;

  public final boolean enabled;

  public final Function1 onCheckedChange;

  public final Modifier modifier;

  public final String label;

  /**
   * Toggle label position for kind 1; the checkbox text string for kind 0.
   */
  public final Object labelPositionOrContent;

  /**
   * Toggle size for kind 1; the checkbox description string for kind 0.
   */
  public final Object sizeOrDescription;

  /**
   * Toggle state for kind 1; the checkbox content Function2 for kind 0.
   */
  public final Object stateOrContent;

  public final boolean flagOne;

  public final boolean flagTwo;

  public final boolean flagThree;

  public final String subtitle;

  public final int changedBits;

  public final int defaultBits;

  public final int extraBits;

  /**
   * Toggle constructor: its parameters already follow the order recomposeToggle receives, so the
   * fields are read back in this same sequence.
   */
  public VDSCheckboxToggleLambda(
      boolean enabled,
      Function1 onCheckedChange,
      Modifier modifier,
      String label,
      VDSToggleLabelPosition labelPosition,
      VDSToggleSize size,
      VDSToggleState state,
      boolean flagOne,
      boolean flagTwo,
      boolean flagThree,
      String subtitle,
      int changed,
      int $default,
      int extra) {
    this.kind = 1;
    this.enabled = enabled;
    this.onCheckedChange = onCheckedChange;
    this.modifier = modifier;
    this.label = label;
    this.labelPositionOrContent = labelPosition;
    this.sizeOrDescription = size;
    this.stateOrContent = state;
    this.flagOne = flagOne;
    this.flagTwo = flagTwo;
    this.flagThree = flagThree;
    this.subtitle = subtitle;
    this.changedBits = changed;
    this.defaultBits = $default;
    this.extraBits = extra;
  }

  /**
   * Checkbox constructor. Its parameter order (label, content, two flags, subtitle, text, third
   * flag, description) is the order recomposeVDSCheckbox receives, so the fields are assigned in
   * that order rather than in declaration order.
   */
  public VDSCheckboxToggleLambda(
      boolean enabled,
      Function1 onCheckedChange,
      Modifier modifier,
      String label,
      Function2 content,
      boolean flagOne,
      boolean flagTwo,
      String subtitle,
      String text,
      boolean flagThree,
      String description,
      int changed,
      int $default,
      int extra) {
    this.kind = 0;
    this.enabled = enabled;
    this.onCheckedChange = onCheckedChange;
    this.modifier = modifier;
    this.label = label;
    this.stateOrContent = content;
    this.flagOne = flagOne;
    this.flagTwo = flagTwo;
    this.subtitle = subtitle;
    this.labelPositionOrContent = text;
    this.flagThree = flagThree;
    this.sizeOrDescription = description;
    this.changedBits = changed;
    this.defaultBits = $default;
    this.extraBits = extra;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Object invoke(Object composer, Object changed) {
    Composer c = (Composer) composer;
    int ch = (Integer) changed;
    switch (kind) {
      case 0:
        // Fields are read in the checkbox constructor's order; for example,
        // labelPositionOrContent, which holds the text, goes ninth, after subtitle.
        return VDSCheckboxKt.recomposeVDSCheckbox(
            enabled,
            onCheckedChange,
            modifier,
            label,
            (Function2) stateOrContent,
            flagOne,
            flagTwo,
            subtitle,
            (String) labelPositionOrContent,
            flagThree,
            (String) sizeOrDescription,
            changedBits,
            defaultBits,
            extraBits,
            c,
            ch);
      default:
        return VDSToggleKt.recomposeToggle(
            enabled,
            onCheckedChange,
            modifier,
            label,
            (VDSToggleLabelPosition) this.labelPositionOrContent,
            (VDSToggleSize) this.sizeOrDescription,
            (VDSToggleState) stateOrContent,
            flagOne,
            flagTwo,
            flagThree,
            subtitle,
            changedBits,
            defaultBits,
            extraBits,
            c,
            ch);
    }
  }
}
