/*
 * Applies one of four fixed semantics helpers to the receiver passed to invoke, chosen by the
 * variant given at construction. Values 0 to 2 pick the radio box, radio button and text helpers,
 * and any other value picks the title lockup helper.
 */
package com.evsarix.android.components;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class HeadingSemanticsFunction implements Function1 {
   // selects which callback this instance forwards to
   public final int variant;

   public HeadingSemanticsFunction(int variant) {
      this.variant = variant;
   }

   @Override
   public final Object invoke(Object value) {
      int variant = this.variant;
      SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver)value;
      switch (variant) {
         case 0:
            return VDSRadioBoxKt.applyLiveRegionSemantics(receiver);
         case 1:
            return VDSRadioButtonKt.setLivePoliteRegion(receiver);
         case 2:
            return VDSTextKt.invokeHeadingSemantics(receiver);
         default:
            return VDSTitleLockupKt.applyHeadingSemantics(receiver);
      }
   }
}
