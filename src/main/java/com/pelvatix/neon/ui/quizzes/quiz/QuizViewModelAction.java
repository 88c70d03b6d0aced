package com.pelvatix.neon.ui.quizzes.quiz;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument lambda that passes the view model and a callback to one of the
 * quiz route exit helpers; the kind selects the helper.
 */
public final class QuizViewModelAction implements Function0 {
   public final int kind;
   public final QuizViewModel viewModel;
   public final Function0 callback;

   public QuizViewModelAction(QuizViewModel viewModel, Function0 callback, int kind) {
      super();
      this.kind = kind;
      this.viewModel = viewModel;
      this.callback = callback;
   }

   @Override
   public final Object invoke() {
      // Kind 0 tracks an early exit, and any other kind runs the tracked exit. Both pass the same
      // callback on to the helper.
      switch (this.kind) {
         case 0:
            return QuizRouteKt$QuizRoute$1.trackEarlyExit(this.viewModel, this.callback);
         default:
            return QuizRouteKt$QuizRoute$1.exitQuizTracked(this.viewModel, this.callback);
      }
   }
}
