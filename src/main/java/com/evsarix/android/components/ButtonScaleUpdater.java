/*
 * Wraps a stored Function0 so it can be handed to an accordion helper later: variant 0 passes it
 * to the toggle helper, any other value passes it to the action helper, and the helper's result is
 * returned.
 */
package com.evsarix.android.components;

import kotlin.jvm.functions.Function0;

public final class ButtonScaleUpdater implements Function0 {
   // selects which callback this instance forwards to
   public final int variant;
   public final Function0 callback;

   public ButtonScaleUpdater(Function0 callback, int variant) {
      this.variant = variant;
      this.callback = callback;
   }

   @Override
   public final Object invoke() {
      int variant = this.variant;
      Function0 callback = this.callback;
      switch (variant) {
         case 0:
            return VDSAccordionKt.invokeToggleCallback(callback);
         default:
            return VDSAccordionKt.invokeActionCallback(callback);
      }
   }
}
