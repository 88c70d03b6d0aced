package com.pelvatix.neon.ui.quizzes.quiz.shared;

import androidx.compose.material3.SheetValue;
import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

/**
 * One-argument lambda for the shared quiz composables: the card drag offset,
 * the background image slide offset or the response sheet value check,
 * selected by kind.
 */
public final class QuizSharedAction implements Function1 {
   public final int kind;

   /**
    * No state is captured, so one instance per kind can be shared; the argument type must match
    * the kind.
    */
   public QuizSharedAction(int kind) {
      super();
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object p1) {
      switch (this.kind) {
         case 0:
            return ModifierExtKt$cardDragDetector$1.offsetNoOp((Offset)p1);
         case 1:
            // The Integer argument is unboxed, so a null value throws here.
            return QuizBackgroundImageKt.slideOffset((Integer)p1);
         default:
            SheetValue sheetValue = (SheetValue)p1;
            return QuizResponseSheetKt.shouldDismissSheet(sheetValue);
      }
   }
}
