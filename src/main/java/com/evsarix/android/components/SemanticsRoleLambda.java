/*
 * Dispatches a single argument to one of thirty static callbacks picked by the variant fixed at
 * construction, and returns the callback's result. Cases 0 to 23 treat the argument as a Boolean
 * and go to two checkbox groups and a toggle group. From 24 onward the argument is treated as a
 * semantics receiver for badge, checkbox, icon and link text helpers. Because the argument type
 * depends on the variant, an instance must be attached where the matching kind of value is
 * supplied.
 */
package com.evsarix.android.components;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class SemanticsRoleLambda implements Function1 {
   // selects which callback this instance forwards to
   public final int variant;

   public SemanticsRoleLambda(int variant) {
      this.variant = variant;
   }

   @Override
   public final Object invoke(Object value) {
      // The cast sits inside each branch rather than before the switch, which lets one class
      // accept two unrelated argument types.
      switch (this.variant) {
         case 0:
            // Cases 0 to 8 reach the first checkbox group in steps of two from ignoreCheckChange3
            // to ignoreCheckChange19; for example, variant 4 calls ignoreCheckChange11.
            return ComposableSingletons$VDSCheckboxKt$10.ignoreCheckChange3((Boolean)value);
         case 1:
            return ComposableSingletons$VDSCheckboxKt$10.ignoreCheckChange5((Boolean)value);
         case 2:
            return ComposableSingletons$VDSCheckboxKt$10.ignoreCheckChange7((Boolean)value);
         case 3:
            return ComposableSingletons$VDSCheckboxKt$10.ignoreCheckChange9((Boolean)value);
         case 4:
            return ComposableSingletons$VDSCheckboxKt$10.ignoreCheckChange11((Boolean)value);
         case 5:
            return ComposableSingletons$VDSCheckboxKt$10.ignoreCheckChange13((Boolean)value);
         case 6:
            return ComposableSingletons$VDSCheckboxKt$10.ignoreCheckChange15((Boolean)value);
         case 7:
            return ComposableSingletons$VDSCheckboxKt$10.ignoreCheckChange17((Boolean)value);
         case 8:
            return ComposableSingletons$VDSCheckboxKt$10.ignoreCheckChange19((Boolean)value);
         case 9:
            // Cases 9 to 18 reach the second group in the same steps, starting at ignoreToggle1,
            // so variant 13 calls ignoreToggle9.
            return ComposableSingletons$VDSCheckboxKt$18.ignoreToggle1((Boolean)value);
         case 10:
            return ComposableSingletons$VDSCheckboxKt$18.ignoreToggle3((Boolean)value);
         case 11:
            return ComposableSingletons$VDSCheckboxKt$18.ignoreToggle5((Boolean)value);
         case 12:
            return ComposableSingletons$VDSCheckboxKt$18.ignoreToggle7((Boolean)value);
         case 13:
            return ComposableSingletons$VDSCheckboxKt$18.ignoreToggle9((Boolean)value);
         case 14:
            return ComposableSingletons$VDSCheckboxKt$18.ignoreToggle11((Boolean)value);
         case 15:
            return ComposableSingletons$VDSCheckboxKt$18.ignoreToggle13((Boolean)value);
         case 16:
            return ComposableSingletons$VDSCheckboxKt$18.ignoreToggle15((Boolean)value);
         case 17:
            return ComposableSingletons$VDSCheckboxKt$18.ignoreToggle17((Boolean)value);
         case 18:
            return ComposableSingletons$VDSCheckboxKt$18.ignoreToggle19((Boolean)value);
         case 19:
            // Cases 19 to 23 go to the toggle callbacks, and these still require a Boolean.
            return ComposableSingletons$VDSToggleKt$1.onOnToggleChanged((Boolean)value);
         case 20:
            return ComposableSingletons$VDSToggleKt$1.onOffToggleChanged((Boolean)value);
         case 21:
            return ComposableSingletons$VDSToggleKt$1.onDisabledToggleChanged((Boolean)value);
         case 22:
            return ComposableSingletons$VDSToggleKt$1.onSmallToggleChanged((Boolean)value);
         case 23:
            return ComposableSingletons$VDSToggleKt$1.onLargeToggleChanged((Boolean)value);
         case 24:
            // From here on the argument must be a semantics receiver, and a Boolean passed to
            // these cases fails the cast.
            return VDSBadgeKt.applyBadgeSemantics((SemanticsPropertyReceiver)value);
         case 25:
            return VDSCheckboxKt.setPoliteLiveRegion((SemanticsPropertyReceiver)value);
         case 26:
            return VDSIconKt.iconButtonRoleSemantics((SemanticsPropertyReceiver)value);
         case 27:
            return VDSIconKt.painterIconRoleSemantics((SemanticsPropertyReceiver)value);
         case 28:
            return VDSIconKt.imageIconRoleSemantics((SemanticsPropertyReceiver)value);
         // Variant 29 and any unlisted value, negatives included, set the button role on a link
         // text receiver.
         default:
            return VDSLinkTextKt.setButtonRole((SemanticsPropertyReceiver)value);
      }
   }
}
