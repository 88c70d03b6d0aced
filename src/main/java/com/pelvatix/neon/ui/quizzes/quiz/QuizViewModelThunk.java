package com.pelvatix.neon.ui.quizzes.quiz;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument lambda that passes the view model to one of the quiz route
 * helpers; the kind selects the helper.
 */
public final class QuizViewModelThunk implements Function0 {
   public final int kind;
   public final QuizViewModel viewModel;

   public QuizViewModelThunk(QuizViewModel viewModel, int kind) {
      super();
      this.kind = kind;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      // Kinds 0 and 1 handle multiple-choice next and submit. Every other value falls through to
      // the true/false next step.
      switch (this.kind) {
         case 0:
            return QuizRouteKt$QuizRoute$1.onNextMultipleChoice(this.viewModel);
         case 1:
            return QuizRouteKt$QuizRoute$1.onSubmitMultipleChoice(this.viewModel);
         default:
            return QuizRouteKt$QuizRoute$1.onNextTrueFalseQuestion(this.viewModel);
      }
   }
}
