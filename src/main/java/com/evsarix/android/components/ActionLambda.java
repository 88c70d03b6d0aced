/*
 * Maps an integer chosen at construction to one of thirty parameterless static callbacks, and
 * returns whatever that callback returns each time invoke runs. One class serves many call sites:
 * each site creates an instance with its own variant number, and the switch in invoke is the only
 * place that number is read. The variant field is final and is the only state, so repeated calls
 * on one instance reach the same callback.
 */
package com.evsarix.android.components;

import kotlin.jvm.functions.Function0;

public final class ActionLambda implements Function0 {
   // selects which callback this instance forwards to
   public final int variant;

   public ActionLambda(int variant) {
      // The value is not range-checked here, so anything outside 0 to 28 is accepted and later
      // falls through to the default branch.
      this.variant = variant;
   }

   @Override
   public final Object invoke() {
      // The final field is read on every call, so the target cannot change after construction. The
      // result is passed back untouched as Object, so callers of the Function0 see the target's
      // own return value.
      switch (this.variant) {
         // Cases 0 to 2 go to the link text group, 3 to 9 to the first notification group, 10 to
         // 17 to the second notification group, 18 to 22 to the two radio box groups, and 23
         // onward to the radio button group.
         case 0:
            return ComposableSingletons$VDSLinkTextKt$2.emptyClick9();
         case 1:
            return ComposableSingletons$VDSLinkTextKt$2.emptyClick11();
         case 2:
            return ComposableSingletons$VDSLinkTextKt$2.emptyClick13();
         case 3:
            return ComposableSingletons$VDSNotificationKt$2.unitActionFor1();
         case 4:
            return ComposableSingletons$VDSNotificationKt$2.unitActionFor3();
         case 5:
            return ComposableSingletons$VDSNotificationKt$2.unitActionFor5();
         case 6:
            return ComposableSingletons$VDSNotificationKt$2.unitActionFor7();
         case 7:
            return ComposableSingletons$VDSNotificationKt$2.unitActionFor9();
         case 8:
            return ComposableSingletons$VDSNotificationKt$2.unitActionFor11();
         case 9:
            return ComposableSingletons$VDSNotificationKt$2.unitActionFor13();
         case 10:
            return ComposableSingletons$VDSNotificationKt$4.emptyCallbackZero();
         case 11:
            return ComposableSingletons$VDSNotificationKt$4.emptyCallbackTwo();
         case 12:
            return ComposableSingletons$VDSNotificationKt$4.emptyCallbackFour();
         case 13:
            return ComposableSingletons$VDSNotificationKt$4.emptyCallbackSix();
         case 14:
            return ComposableSingletons$VDSNotificationKt$4.emptyCallbackEight();
         case 15:
            return ComposableSingletons$VDSNotificationKt$4.emptyCallbackTen();
         case 16:
            return ComposableSingletons$VDSNotificationKt$4.emptyCallbackTwelve();
         case 17:
            return ComposableSingletons$VDSNotificationKt$4.emptyCallbackFourteen();
         case 18:
            return ComposableSingletons$VDSRadioBoxKt$1.noOpBasicClick();
         case 19:
            return ComposableSingletons$VDSRadioBoxKt$1.noOpPremiumClick();
         case 20:
            return ComposableSingletons$VDSRadioBoxKt$1.noOpEnterpriseClick();
         case 21:
            return ComposableSingletons$VDSRadioBoxKt$2.noOpSelectedOptionClick();
         case 22:
            return ComposableSingletons$VDSRadioBoxKt$2.noOpUnselectedOptionClick();
         case 23:
            return ComposableSingletons$VDSRadioButtonKt$9.noOpDescriptionSelectedClick();
         case 24:
            return ComposableSingletons$VDSRadioButtonKt$9.noOpPlanClick();
         case 25:
            return ComposableSingletons$VDSRadioButtonKt$9.noOpDisabledClick();
         case 26:
            return ComposableSingletons$VDSRadioButtonKt$9.noOpSelectedClick();
         case 27:
            return ComposableSingletons$VDSRadioButtonKt$9.noOpPremiumClick();
         case 28:
            return ComposableSingletons$VDSRadioButtonKt$9.noOpErrorClick();
         // Catches every value not listed above, so variant 29, 100 or -1 all reach
         // noOpRequiredClick. A new target needs its own case before this branch rather than a
         // number past 28.
         default:
            return ComposableSingletons$VDSRadioButtonKt$9.noOpRequiredClick();
      }
   }
}
