/*
 * Stores the state of a true/false answer control so that Compose can call the same composable
 * again with a composer and a changed mask. Kind 0 holds a Function0 and replays the single answer
 * button. Kind 1 holds a Function1 and replays the button row. Both share one field set, and only
 * the kind decides how action is cast.
 */
package com.pelvatix.neon.ui.quizzes.quiz;

import androidx.compose.runtime.Composer;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument recomposition lambda for the true/false quiz composables in
 * [TrueFalseQuizKt]; the kind selects the answer button or the button row.
 */
public final class TrueFalseQuizContent implements Function2 {
   public final int kind;
   public final Function action;
   public final float progress;
   public final boolean isCorrect;
   public final boolean isEnabled;
   public final boolean isHighlighted;
   public final int changedFlags;
   public final boolean isSelected;

   /**
    * Sets kind 0, which needs a Function0. The constructors are told apart by the position of the
    * float and of the function type. Here progress comes fifth, while the other constructor takes
    * it second.
    */
   public TrueFalseQuizContent(Function0 action, boolean isSelected, boolean isCorrect, boolean isEnabled, float progress, boolean isHighlighted, int changedFlags) {
      super();
      this.kind = 0;
      this.action = action;
      this.isSelected = isSelected;
      this.isCorrect = isCorrect;
      this.isEnabled = isEnabled;
      this.progress = progress;
      this.isHighlighted = isHighlighted;
      this.changedFlags = changedFlags;
   }

   /**
    * Sets kind 1, so that invoke casts action to Function1 and calls the button row helper.
    */
   public TrueFalseQuizContent(Function1 action, float progress, boolean isSelected, boolean isCorrect, boolean isEnabled, boolean isHighlighted, int changedFlags) {
      super();
      this.kind = 1;
      this.action = action;
      this.progress = progress;
      this.isSelected = isSelected;
      this.isCorrect = isCorrect;
      this.isEnabled = isEnabled;
      this.isHighlighted = isHighlighted;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      switch (this.kind) {
         case 0:
            Composer composer = (Composer)p1;
            int changed = (Integer)p2;
            // Each helper gets the fields in its own parameter order: progress goes fifth here and
            // second in the default branch.
            return TrueFalseQuizKt.trueFalseAnswerButtonRecompose((Function0)this.action, this.isSelected, this.isCorrect, this.isEnabled, this.progress, this.isHighlighted, this.changedFlags, composer, changed);
         default:
            composer = (Composer)p1;
            changed = (Integer)p2;
            return TrueFalseQuizKt.trueFalseButtonsRecompose((Function1)this.action, this.progress, this.isSelected, this.isCorrect, this.isEnabled, this.isHighlighted, this.changedFlags, composer, changed);
      }
   }
}
