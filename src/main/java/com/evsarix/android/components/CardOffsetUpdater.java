/*
 * Holds every argument of one notification content call, and each time it is invoked with a
 * Composer and an int change mask it calls that content again with the same values. There is a
 * single target, so all sixteen fields are typed and only the two invoke arguments need casts.
 * Every invocation passes the same stored references, because no field is ever reassigned.
 */
package com.evsarix.android.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CardOffsetUpdater implements Function2 {
   public final VDSNotificationType type;
   public final VDSNotificationSize size;
   public final VDSNotificationLayout layout;
   public final String title;
   public final String subtitle;
   public final boolean firstFlag;
   public final Function0 firstAction;
   public final boolean secondFlag;
   public final String firstLabel;
   public final String secondLabel;
   public final Function0 secondAction;
   public final Function0 thirdAction;
   public final Modifier modifier;
   /**
    * The three masks are forwarded in the order they were received, right after the modifier.
    * Swapping any two would mismatch what the target reads from each.
    */
   public final int changedBits1;
   public final int changedBits2;
   public final int changedBits3;

   public CardOffsetUpdater(VDSNotificationType type, VDSNotificationSize size, VDSNotificationLayout layout, String title, String subtitle, boolean firstFlag, Function0 firstAction, boolean secondFlag, String firstLabel, String secondLabel, Function0 secondAction, Function0 thirdAction, Modifier modifier, int changedBits1, int changedBits2, int changedBits3) {
      this.type = type;
      this.size = size;
      this.layout = layout;
      this.title = title;
      this.subtitle = subtitle;
      this.firstFlag = firstFlag;
      this.firstAction = firstAction;
      this.secondFlag = secondFlag;
      this.firstLabel = firstLabel;
      this.secondLabel = secondLabel;
      this.secondAction = secondAction;
      this.thirdAction = thirdAction;
      this.modifier = modifier;
      this.changedBits1 = changedBits1;
      this.changedBits2 = changedBits2;
      this.changedBits3 = changedBits3;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // The boxed mask is unboxed here, so a null or non-Integer second argument fails before any
      // field is used.
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      VDSNotificationType type = this.type;
      VDSNotificationSize size = this.size;
      VDSNotificationLayout layout = this.layout;
      String title = this.title;
      String subtitle = this.subtitle;
      boolean firstFlag = this.firstFlag;
      Function0 firstAction = this.firstAction;
      boolean secondFlag = this.secondFlag;
      String firstLabel = this.firstLabel;
      String secondLabel = this.secondLabel;
      Function0 secondAction = this.secondAction;
      Function0 thirdAction = this.thirdAction;
      Modifier modifier = this.modifier;
      int changedBits1 = this.changedBits1;
      int changedBits2 = this.changedBits2;
      int changedBits3 = this.changedBits3;
      // The argument order matches the constructor's parameter order exactly, with the Composer
      // and the mask appended last.
      return VDSNotificationKt.notificationContent(type, size, layout, title, subtitle, firstFlag, firstAction, secondFlag, firstLabel, secondLabel, secondAction, thirdAction, modifier, changedBits1, changedBits2, changedBits3, composer, changed);
   }
}
