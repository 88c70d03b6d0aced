/*
 * Holds a callback and a subject until a click, then hands both to the cover page start handler or
 * the route's retake handler.
 */
package com.pelvatix.neon.ui.quizzes.quiz;

import com.pelvatix.neon.ui.quizzes.model.Quiz;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Zero-argument lambda for the quiz cover page start click or a quiz retake;
 * the kind selects which.
 */
public final class QuizCoverAction implements Function0 {
   public final int kind;
   public final Function callback;
   public final Object subject;

   /**
    * Kind 0 needs a Function0 callback and a Quiz subject. Any other kind needs a Function1 and a
    * String. A mismatch is only found by the casts in invoke.
    */
   public QuizCoverAction(Function callback, Object subject, int kind) {
      super();
      this.kind = kind;
      this.callback = callback;
      this.subject = subject;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return QuizCoverPageKt$QuizCoverPage$1.handleStartClick((Function0)this.callback, (Quiz)this.subject);
         default:
            return QuizRouteKt$QuizRoute$1.onRetakeQuiz((Function1)this.callback, (String)this.subject);
      }
   }
}
