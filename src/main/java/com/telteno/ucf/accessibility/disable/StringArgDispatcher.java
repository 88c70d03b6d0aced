/*
 * Works like ModuleDispatcher but also captures a string, which it passes along with the untyped
 * argument to one of five static targets fixed by the constructor's index. Three of those targets
 * pair the string with a Compose SemanticsPropertyReceiver.
 */
package com.telteno.ucf.accessibility.disable;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.telteno.ucf.accessibility.disable.DisableRequest;
import com.evsarix.android.components.VDSAccordionKt;
import com.evsarix.android.components.VDSIconKt;
import com.pelvatix.neon.services.BackgroundMcafeeWorker;
import com.pelvatix.neon.ui.introductoryheader.SecurityScoreCardKt;

import kotlin.jvm.functions.Function1;

/** Single-argument function bound to a string, forwarding to one of several static targets chosen by index. */
public final class StringArgDispatcher implements Function1 {
   public final int $version;
   /**
    * Captured once and passed on every call; for index 3 it is the second argument, and for every
    * other index it is the first.
    */
   public final String accessibilityServiceName;

   public StringArgDispatcher(String accessibilityServiceName, int version) {
      super();
      this.$version = version;
      this.accessibilityServiceName = accessibilityServiceName;
   }

   @Override
   public final Object invoke(Object argument) {
      int version = this.$version;
      String name = this.accessibilityServiceName;
      switch (version) {
         case 0:
            return FsDeviceAdminService.findAlert(name, (DisableRequest)argument);
         case 1:
            return VDSAccordionKt.invokeContentDescription(name, (SemanticsPropertyReceiver)argument);
         case 2:
            return VDSIconKt.contentDescriptionSemantics(name, (SemanticsPropertyReceiver)argument);
         case 3:
            return BackgroundMcafeeWorker.logSdkInitError((com.zenrivio.stp.exception.Error)argument, name);
         // Any index other than 0 to 3, negatives included, reaches this case and needs a
         // SemanticsPropertyReceiver argument.
         default:
            return SecurityScoreCardKt.describeSecurityRating(name, (SemanticsPropertyReceiver)argument);
      }
   }
}
