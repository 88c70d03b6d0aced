package com.pelvatix.neon.ui.quizzes.quiz;

import kotlin.jvm.functions.Function1;

/**
 * One-argument lambda that passes a true/false answer to one of the quiz route
 * helpers; the kind selects the helper.
 */
public final class QuizViewModelBooleanAction implements Function1 {
   public final int kind;
   public final QuizViewModel viewModel;

   public QuizViewModelBooleanAction(QuizViewModel viewModel, int kind) {
      super();
      this.kind = kind;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object p1) {
      // Swipe and button answers reach separate helpers, so the same boolean can be tracked by how
      // it was given; any kind other than 0 is a button answer.
      switch (this.kind) {
         case 0:
            // The argument is unboxed, so a null Boolean throws instead of reaching the helper.
            boolean answer = (Boolean)p1;
            return QuizRouteKt$QuizRoute$1.onTrueFalseSwipeAnswer(this.viewModel, answer);
         default:
            answer = (Boolean)p1;
            return QuizRouteKt$QuizRoute$1.onTrueFalseButtonAnswer(this.viewModel, answer);
      }
   }
}
