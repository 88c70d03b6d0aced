/*
 * Stores a label, a click callback, a modifier, an enabled flag and two masks, so that Compose can
 * call a button composable again with a composer and a changed mask. Both branches pass the fields
 * in the same order. Only the kind decides the target: 0 goes to the quiz continue button, and any
 * other value goes to the example button.
 */
package com.pelvatix.neon.ui.quizzes.quiz.shared;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.evsarix.android.foundation.examples.FoundationUsageExamplesKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument recomposition lambda for a button: the quiz continue button in
 * [QuizContinueButtonKt] or the example button in [FoundationUsageExamplesKt],
 * selected by kind.
 */
public final class ContinueButtonContent implements Function2 {
   public final int kind;
   public final String label;
   public final Function0 onClick;
   public final Modifier modifier;
   public final boolean enabled;
   public final int changedFlags;
   public final int defaultFlags;

   /**
    * The label comes first in this constructor, and it sets kind 1, which goes to the example
    * button and not to the quiz continue button.
    */
   public ContinueButtonContent(String label, Function0 onClick, Modifier modifier, boolean enabled, int changedFlags, int defaultFlags) {
      super();
      this.kind = 1;
      this.label = label;
      this.onClick = onClick;
      this.modifier = modifier;
      this.enabled = enabled;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   /**
    * The callback comes first here, and this constructor sets kind 0, which goes to the quiz
    * continue button.
    */
   public ContinueButtonContent(Function0 onClick, boolean enabled, String label, Modifier modifier, int changedFlags, int defaultFlags) {
      super();
      this.kind = 0;
      this.onClick = onClick;
      this.enabled = enabled;
      this.label = label;
      this.modifier = modifier;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      switch (this.kind) {
         case 0:
            Composer composer = (Composer)p1;
            int changed = (Integer)p2;
            return QuizContinueButtonKt.invokeQuizContinueButton(this.label, this.onClick, this.modifier, this.enabled, this.changedFlags, this.defaultFlags, composer, changed);
         default:
            composer = (Composer)p1;
            changed = (Integer)p2;
            return FoundationUsageExamplesKt.invokeExampleButton(this.label, this.onClick, this.modifier, this.enabled, this.changedFlags, this.defaultFlags, composer, changed);
      }
   }
}
