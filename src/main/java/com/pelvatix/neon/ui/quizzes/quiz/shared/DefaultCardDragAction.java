/*
 * A fixed zero-argument callback that returns the card drag detector's no-op result.
 */
package com.pelvatix.neon.ui.quizzes.quiz.shared;

import kotlin.jvm.functions.Function0;

public final class DefaultCardDragAction implements Function0 {
   @Override
   public final Object invoke() {
      return ModifierExtKt$cardDragDetector$1.unitNoOp();
   }
}
