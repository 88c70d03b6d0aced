/*
 * Binds one MutableState to one of fifteen handlers and forwards each invoke argument, together
 * with that state, to the handler chosen by variant. The argument's type depends on the branch: a
 * semantics receiver, a focus state, layout coordinates, a boxed Float or a Dp, and each branch
 * casts to its own type. Callers must pair the variant with the kind of event they attach the
 * instance to, because a mismatched argument fails with a ClassCastException.
 */
package com.evsarix.android.components;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.unit.Dp;

import com.pelvatix.neon.ui.introductoryheader.RecommendationsCardKt;

import kotlin.jvm.functions.Function1;

public final class PositionListener implements Function1 {
   // selects which callback this instance forwards to
   public final int variant;
   /**
    * The same state object goes to whichever handler runs, so reads and writes there all go
    * through the reference given at construction.
    */
   public final MutableState state;

   public PositionListener(int variant, MutableState state) {
      this.variant = variant;
      this.state = state;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.variant) {
         case 0:
            return VDSAccordionKt.invokeStateDescription(this.state, (SemanticsPropertyReceiver)value);
         case 1:
            return VDSAccordionKt.invokeFocusChanged(this.state, (FocusState)value);
         case 2:
            return VDSButtonKt.onFocusChanged(this.state, (FocusState)value);
         case 3:
            return VDSLinkTextKt.storeLinkWidth(this.state, (LayoutCoordinates)value);
         case 4:
            return VDSNotificationKt.updateFocusState(this.state, (FocusState)value);
         case 5: {
            // The boxed Float is unboxed before the call, so a null value throws here rather than
            // inside the card helper.
            float floatValue = (Float)value;
            return RecommendationsCardKt.clearFlagOnAnimationEnd(this.state, floatValue);
         }
         case 6: {
            float floatValue = (Float)value;
            return RecommendationsCardKt.clearFlagOnAnimationEndAlt(this.state, floatValue);
         }
         case 7:
            return RecommendationsCardKt.hideWhenNotCurrent(this.state, (SemanticsPropertyReceiver)value);
         case 8:
            return RecommendationsCardKt.hideInactiveCardA(this.state, (SemanticsPropertyReceiver)value);
         case 9:
            return RecommendationsCardKt.hideIfNotFirstCardB(this.state, (SemanticsPropertyReceiver)value);
         case 10:
            // Only this branch expects a Dp, so it is the one event type the other branches cannot
            // accept.
            return RecommendationsCardKt.resetSwipeFlag(this.state, (Dp)value);
         case 11:
            return RecommendationsCardKt.hideIfNotFirstCardA(this.state, (SemanticsPropertyReceiver)value);
         case 12:
            return RecommendationsCardKt.hideIfNotPrimaryFrame(this.state, (SemanticsPropertyReceiver)value);
         case 13:
            return RecommendationsCardKt.hideIfNotPrimaryOffset(this.state, (SemanticsPropertyReceiver)value);
         // Variant 14 and any value outside 0 to 13 end here and expect a semantics receiver.
         default:
            return RecommendationsCardKt.hideIfNotSecondCardSecondary(this.state, (SemanticsPropertyReceiver)value);
      }
   }
}
