/*
 * Saves a modifier, a text and two masks. When invoked with a Composer and an int change mask, it
 * calls either a badge composable or an example text composable with them. The two constructors
 * take the same types in swapped order, and that order alone decides the variant.
 */
package com.evsarix.android.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.evsarix.android.foundation.examples.FoundationUsageExamplesKt;

import kotlin.jvm.functions.Function2;

public final class IndexedClickHandler implements Function2 {
   // selects which composable is restarted: 0 badge, 1 example text
   public final int variant;
   public final Modifier modifier;
   public final String text;
   public final int changedBits1;
   public final int defaultBits1;

   /**
    * Putting the modifier first selects variant 0, the badge, and the target receives the modifier
    * before the text.
    */
   public IndexedClickHandler(Modifier modifier, String text, int changedBits1, int defaultBits1) {
      this.variant = 0;
      this.modifier = modifier;
      this.text = text;
      this.changedBits1 = changedBits1;
      this.defaultBits1 = defaultBits1;
   }

   /**
    * Putting the text first selects variant 1. The stored fields are the same, and the example
    * text target still receives the modifier before the text, so the swap only changes which
    * composable runs.
    */
   public IndexedClickHandler(String text, Modifier modifier, int changedBits1, int defaultBits1) {
      this.variant = 1;
      this.text = text;
      this.modifier = modifier;
      this.changedBits1 = changedBits1;
      this.defaultBits1 = defaultBits1;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.variant) {
         case 0: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            return VDSBadgeKt.recomposeVDSFraudBadge(this.modifier, this.text, this.changedBits1, this.defaultBits1, composer, changed);
         }
         default: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            return FoundationUsageExamplesKt.invokeExampleVDSText(this.modifier, this.text, this.changedBits1, this.defaultBits1, composer, changed);
         }
      }
   }
}
