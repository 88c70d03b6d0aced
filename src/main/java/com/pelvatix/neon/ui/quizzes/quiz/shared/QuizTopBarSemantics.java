/*
 * Keeps a title and, for each semantics receiver it is given, applies one of two descriptions from
 * the top bar file built from that title.
 */
package com.pelvatix.neon.ui.quizzes.quiz.shared;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

/**
 * One-argument semantics lambda that applies a description from
 * [QuizTopBarKt]; the kind selects which description.
 */
public final class QuizTopBarSemantics implements Function1 {
   public final int kind;
   public final String title;

   /**
    * Kind 0 applies the indicator description. Every other value, including negatives, applies the
    * content description.
    */
   public QuizTopBarSemantics(String title, int kind) {
      super();
      this.kind = kind;
      this.title = title;
   }

   @Override
   public final Object invoke(Object p1) {
      switch (this.kind) {
         case 0:
            SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver)p1;
            return QuizTopBarKt.applyIndicatorDescription(this.title, receiver);
         default:
            receiver = (SemanticsPropertyReceiver)p1;
            return QuizTopBarKt.applyContentDescription(this.title, receiver);
      }
   }
}
