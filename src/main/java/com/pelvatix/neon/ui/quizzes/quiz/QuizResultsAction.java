package com.pelvatix.neon.ui.quizzes.quiz;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Zero-argument lambda that hands the quiz results to a callback through the
 * completion screen helpers; the kind selects the helper.
 */
public final class QuizResultsAction implements Function0 {
   public final int kind;
   public final Function1 onResult;
   public final QuizResults results;

   public QuizResultsAction(Function1 onResult, QuizResults results, int kind) {
      super();
      this.kind = kind;
      this.onResult = onResult;
      this.results = results;
   }

   @Override
   public final Object invoke() {
      // Kind 0 reports completed results. Any other value navigates to the collection, so an
      // unexpected kind still ends up there.
      switch (this.kind) {
         case 0:
            return QuizCompletionScreenKt$QuizCompletionScreen$1$1.notifyResultsCompleted(this.onResult, this.results);
         default:
            return QuizCompletionScreenKt$QuizCompletionScreen$1$1.gotoCollection(this.onResult, this.results);
      }
   }
}
