/*
 * Applies switch semantics to the SemanticsPropertyReceiver passed to invoke, using a label,
 * checked state and enabled flag fixed at construction. The constructor takes the label first, but
 * the forwarding call takes checked first.
 */
package com.evsarix.android.components;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class ToggleSemanticsLambda implements Function1 {

  public final boolean checked;

  public final String label;

  public final boolean enabled;

  public ToggleSemanticsLambda(String label, boolean checked, boolean enabled) {
    this.checked = checked;
    this.label = label;
    this.enabled = enabled;
  }

  @Override
  public final Object invoke(Object p1) {
    return VDSToggleKt$VDSToggle$toggleSwitch$1.applySwitchSemantics(
        checked, label, enabled, (SemanticsPropertyReceiver) p1);
  }
}
