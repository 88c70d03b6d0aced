/*
 * Captures the arguments of one of three composable calls and replays them when invoked with a
 * Composer and an int change mask. Each constructor fixes variant and decides which concrete
 * objects land in the shared first and second slots. invoke switches on variant, casts those slots
 * back to the types that constructor stored, and passes the saved modifier, flags and bit masks
 * through unchanged. The key invariant is the pairing of constructor and switch branch: a slot
 * filled by one constructor is read only with the cast used by the matching branch.
 */
package com.evsarix.android.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.evsarix.android.foundation.examples.FoundationUsageExamplesKt;
import com.evsarix.android.theme.VDSSurface;
import com.pelvatix.neon.ui.quizzes.collection.component.CollectionMapKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ApiCompletionHandler implements Function2 {
   // selects which composable is restarted: 0 accordion group, 1 collection map, 2 example input
   public final int variant;
   /**
    * Shared by all three variants, but each target takes it in a different argument position.
    */
   public final Modifier modifier;
   public final boolean firstFlag;
   public final boolean secondFlag;
   /**
    * Holds the callback in variant 1, the surface in variant 0 and the text in variant 2.
    */
   public final Object first;
   /**
    * Holds the item list in variant 1, the content lambda in variant 0 and the callback in variant
    * 2.
    */
   public final Object second;
   public final int changedBits1;
   public final int defaultBits1;

   /**
    * In variant 1 the callback and the list go into first and second, and branch 1 casts them back
    * to Function1 and List.
    */
   public ApiCompletionHandler(Function1 callback, int changedBits1, List items, boolean firstFlag, boolean secondFlag, Modifier modifier, int defaultBits1) {
      this.variant = 1;
      this.first = callback;
      this.changedBits1 = changedBits1;
      this.second = items;
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
      this.modifier = modifier;
      this.defaultBits1 = defaultBits1;
   }

   public ApiCompletionHandler(Modifier modifier, boolean firstFlag, boolean secondFlag, VDSSurface surface, Function3 content, int changedBits1, int defaultBits1) {
      this.variant = 0;
      this.modifier = modifier;
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
      this.first = surface;
      this.second = content;
      this.changedBits1 = changedBits1;
      this.defaultBits1 = defaultBits1;
   }

   public ApiCompletionHandler(String text, Function1 callback, Modifier modifier, boolean firstFlag, boolean secondFlag, int changedBits1, int defaultBits1) {
      this.variant = 2;
      this.first = text;
      this.second = callback;
      this.modifier = modifier;
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
      this.changedBits1 = changedBits1;
      this.defaultBits1 = defaultBits1;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.variant) {
         case 0: {
            Composer composer = (Composer)composerArg;
            // The mask arrives boxed, so a null argument or one that is not an Integer throws
            // before the target runs.
            int changed = (Integer)changedArg;
            return VDSAccordionKt.invokeAccordionGroup(this.modifier, this.firstFlag, this.secondFlag, (VDSSurface)this.first, (Function3)this.second, this.changedBits1, this.defaultBits1, composer, changed);
         }
         case 1: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            return CollectionMapKt.collectionMapScope((Function1)this.first, this.changedBits1, (List)this.second, this.firstFlag, this.secondFlag, this.modifier, this.defaultBits1, composer, changed);
         }
         // Covers variant 2 and any other value, although the three constructors only ever set 0,
         // 1 or 2.
         default: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            return FoundationUsageExamplesKt.invokeExampleVDSInput((String)this.first, (Function1)this.second, this.modifier, this.firstFlag, this.secondFlag, this.changedBits1, this.defaultBits1, composer, changed);
         }
      }
   }
}
