/*
 * Keeps the arguments for one of two quiz completion composables and replays them when Compose
 * calls back with a composer and a changed mask. The constructor that built the instance sets the
 * kind. The kind then decides how invoke casts the untyped fields head, body and footer. A field
 * filled by one constructor is therefore only ever read with that constructor's types.
 */
package com.pelvatix.neon.ui.quizzes.quiz;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument recomposition lambda for the quiz completion screen. Depending
 * on the kind, it calls either the badge screen or the completion message
 * composable in [QuizCompletionScreenKt].
 */
public final class QuizCompletionComposable implements Function2 {
   public final int kind;
   public final Object head;
   public final Object body;
   public final boolean isPassed;
   public final Object footer;
   public final int changedFlags;
   public final int defaultFlags;

   /**
    * Takes the three strings and the pass flag for the completion message. It sets kind 1, which
    * invoke handles in its default branch.
    */
   public QuizCompletionComposable(int changedFlags, String head, String body, String footer, boolean isPassed, int defaultFlags) {
      super();
      this.kind = 1;
      this.head = head;
      this.body = body;
      this.isPassed = isPassed;
      this.footer = footer;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   /**
    * Takes the click callback, the painter and the quiz state for the badge screen, and sets kind
    * 0.
    */
   public QuizCompletionComposable(Function0 head, Painter body, boolean isPassed, QuizState footer, int changedFlags, int defaultFlags) {
      super();
      this.kind = 0;
      this.head = head;
      this.body = body;
      this.isPassed = isPassed;
      this.footer = footer;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      switch (this.kind) {
         case 0:
            Composer composer = (Composer)p1;
            // The changed mask arrives boxed, so a null second argument would throw when unboxed.
            int changed = (Integer)p2;
            return QuizCompletionScreenKt.invokeQuizBadgeScreen((Function0)this.head, (Painter)this.body, this.isPassed, (QuizState)this.footer, this.changedFlags, this.defaultFlags, composer, changed);
         default:
            composer = (Composer)p1;
            changed = (Integer)p2;
            return QuizCompletionScreenKt.invokeQuizCompletionMessage(this.isPassed, (String)this.head, (String)this.body, (String)this.footer, this.changedFlags, this.defaultFlags, composer, changed);
      }
   }
}
