/*
 * Replays either an accordion header or a quiz answer response sheet with the arguments saved at
 * construction, taking a Composer and an int change mask at invoke time. Two string fields and a
 * flag are typed and shared, while three untyped slots hold the values whose types differ. Each
 * constructor fixes variant, and the matching branch of invoke casts the slots back to what that
 * constructor stored.
 */
package com.evsarix.android.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.pelvatix.neon.ui.quizzes.model.QuizQuestion;
import com.pelvatix.neon.ui.quizzes.quiz.shared.QuizResponseSheetKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ExpandableCardClickListener implements Function2 {
   // selects which composable is restarted: 0 accordion header, 1 quiz response sheet
   public final int variant;
   public final String firstText;
   public final String secondText;
   public final Object first;
   public final boolean flag;
   public final Object second;
   public final Object third;
   public final int changedBits1;
   public final int defaultBits1;

   /**
    * In variant 1 the two actions go into first and second and the question into third. The
    * strings move to the end of the target call, after the question.
    */
   public ExpandableCardClickListener(Function0 firstAction, Function0 secondAction, boolean flag, QuizQuestion question, String firstText, String secondText, int changedBits1, int defaultBits1) {
      this.variant = 1;
      this.first = firstAction;
      this.second = secondAction;
      this.flag = flag;
      this.third = question;
      this.firstText = firstText;
      this.secondText = secondText;
      this.changedBits1 = changedBits1;
      this.defaultBits1 = defaultBits1;
   }

   /**
    * In variant 0 the accordion variant, the styles and the modifier fill first, second and third,
    * and the two strings lead the target call.
    */
   public ExpandableCardClickListener(String firstText, String secondText, VDSAccordionVariant accordionVariant, boolean flag, VDSAccordionStyles styles, Modifier modifier, int changedBits1, int defaultBits1) {
      this.variant = 0;
      this.firstText = firstText;
      this.secondText = secondText;
      this.first = accordionVariant;
      this.flag = flag;
      this.second = styles;
      this.third = modifier;
      this.changedBits1 = changedBits1;
      this.defaultBits1 = defaultBits1;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.variant) {
         case 0: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            return VDSAccordionKt.invokeAccordionHeaderContent(this.firstText, this.secondText, (VDSAccordionVariant)this.first, this.flag, (VDSAccordionStyles)this.second, (Modifier)this.third, this.changedBits1, this.defaultBits1, composer, changed);
         }
         // Also reached by any variant other than 0, although both constructors only set 0 or 1.
         default: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            return QuizResponseSheetKt.quizAnswerResponseSheetEntry((Function0)this.first, (Function0)this.second, this.flag, (QuizQuestion)this.third, this.firstText, this.secondText, this.changedBits1, this.defaultBits1, composer, changed);
         }
      }
   }
}
