/*
 * Applies semantics to a receiver using two captured strings and two flags. Variant 0 selects the
 * radio box helper and any other value selects the form control helper. Both helpers take the same
 * argument order, so the branches differ only in target, and the helper's result is returned.
 */
package com.evsarix.android.components;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.evsarix.android.foundation.base.VDSFormControlContainerKt;

import kotlin.jvm.functions.Function1;

public final class FieldSemanticsLambda implements Function1 {
   // 0 applies radio box semantics, anything else form control semantics
   public final int variant;
   public final String firstText;
   public final boolean firstFlag;
   public final boolean secondFlag;
   public final String secondText;

   /**
    * The variant comes from the caller, so any value other than 0, negatives included, selects the
    * form control helper.
    */
   public FieldSemanticsLambda(String firstText, int variant, String secondText, boolean firstFlag, boolean secondFlag) {
      this.variant = variant;
      this.firstText = firstText;
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
      this.secondText = secondText;
   }

   @Override
   public final Object invoke(Object value) {
      int variant = this.variant;
      // The cast happens before the switch, so an argument that is not a receiver fails for every
      // variant.
      SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver)value;
      switch (variant) {
         case 0: {
            boolean firstFlag = this.firstFlag;
            boolean secondFlag = this.secondFlag;
            return VDSRadioBoxKt.applyRadioBoxSemantics(this.firstText, firstFlag, secondFlag, this.secondText, receiver);
         }
         default: {
            boolean firstFlag = this.firstFlag;
            boolean secondFlag = this.secondFlag;
            return VDSFormControlContainerKt.applyFieldSemantics(this.firstText, firstFlag, secondFlag, this.secondText, receiver);
         }
      }
   }
}
