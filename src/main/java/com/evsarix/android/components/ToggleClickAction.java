/*
 * Hands a captured onCheckedChange callback and checked value to the toggle switch helper (kind 0)
 * or the checkbox helper (any other kind). Both fields are fixed at construction, so every call
 * passes the same pair.
 */
package com.evsarix.android.components;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click action for the toggle switch (kind 0) or the checkbox (other kinds).
 */
public final class ToggleClickAction implements Function0 {

  /**
   * 0 selects the toggle helper; every other value, negative or positive, selects the checkbox
   * helper.
   */
  public final int kind;

  public final Function1 onCheckedChange;

  public final boolean checked;

  public ToggleClickAction(int kind, boolean checked, Function1 onCheckedChange) {
    this.kind = kind;
    this.onCheckedChange = onCheckedChange;
    this.checked = checked;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        return VDSToggleKt$VDSToggle$toggleSwitch$1.invokeOnCheckedChange(onCheckedChange, checked);
      default:
        return VDSCheckboxKt.toggleCheckedChange(onCheckedChange, checked);
    }
  }
}
