/*
 * Routes a parameterless call to one of thirteen static click callbacks picked by the variant
 * given at construction, and returns the callback's result. Values 0 to 4 go to the radio button
 * group. Values 5 to 11, and any other value through the default, go to link text callbacks for
 * large and small sizes in four states each.
 */
package com.evsarix.android.components;

import kotlin.jvm.functions.Function0;

public final class NoOpClick implements Function0 {
   // selects which callback this instance forwards to
   public final int variant;

   public NoOpClick(int variant) {
      this.variant = variant;
   }

   @Override
   public final Object invoke() {
      switch (this.variant) {
         case 0:
            return ComposableSingletons$VDSRadioButtonKt$9.noOpUnselectedClick();
         case 1:
            return ComposableSingletons$VDSRadioButtonKt$9.noOpBoldUnselectedClick();
         case 2:
            return ComposableSingletons$VDSRadioButtonKt$9.noOpBoldSelectedClick();
         case 3:
            return ComposableSingletons$VDSRadioButtonKt$9.noOpDescriptionClick();
         case 4:
            return ComposableSingletons$VDSRadioButtonKt$9.noOpCheckClick();
         case 5:
            return VDSLinkTextKt.onLargeDefaultClick();
         case 6:
            return VDSLinkTextKt.onLargeHoverClick();
         case 7:
            return VDSLinkTextKt.onLargeDisabledClick();
         case 8:
            return VDSLinkTextKt.onLargeVisitedClick();
         case 9:
            return VDSLinkTextKt.onSmallDefaultClick();
         case 10:
            return VDSLinkTextKt.onSmallHoverClick();
         case 11:
            return VDSLinkTextKt.onSmallDisabledClick();
         // Variant 12 lands here, as does any number outside 0 to 11, such as -1 or 40.
         default:
            return VDSLinkTextKt.onSmallVisitedClick();
      }
   }
}
