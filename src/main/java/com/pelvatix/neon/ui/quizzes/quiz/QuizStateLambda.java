/*
 * Holds one target and routes each two-argument call by kind. Kinds 0 to 2 read both arguments as
 * Float values and pass them, with the target as MutableState, to the badge and passed animation
 * updaters. Any other kind reads a String and an Integer and passes them to the multiple-choice
 * handler.
 */
package com.pelvatix.neon.ui.quizzes.quiz;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument lambda that, depending on the kind, updates a state of the quiz
 * completion animations or forwards a multiple-choice selection to the view model.
 */
public final class QuizStateLambda implements Function2 {
   public final int kind;
   public final Object target;

   /**
    * The target must match the kind: a MutableState for kinds 0 to 2 and a QuizViewModel
    * otherwise. A wrong pairing is not caught here and only throws when invoke casts it.
    */
   public QuizStateLambda(Object target, int kind) {
      super();
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      switch (this.kind) {
         case 0:
            float first = (Float)p1;
            float second = (Float)p2;
            return QuizCompletionScreenKt$QuizBadgeScreen$1$1$1$1.updateOffsetX((MutableState)this.target, first, second);
         case 1:
            first = (Float)p1;
            second = (Float)p2;
            return QuizCompletionScreenKt$QuizPassed$1$1$1$1.updateOffsetY((MutableState)this.target, first, second);
         case 2:
            first = (Float)p1;
            second = (Float)p2;
            return QuizCompletionScreenKt$QuizPassed$1$1$1$1.updateAlpha((MutableState)this.target, first, second);
         default:
            String answer = (String)p1;
            int index = (Integer)p2;
            return QuizRouteKt$QuizRoute$1.onMultipleChoiceSelected((QuizViewModel)this.target, answer, index);
      }
   }
}
