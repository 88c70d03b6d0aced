/*
 * Routes button clicks on the activity to one of its static handlers, passing along the activity
 * and the clicked view. One listener class serves every button, and each instance carries its own
 * kind.
 */
package com.pelvatix.neon.ui.quizzes.temp;

import android.view.View;

/**
 * Click listener for the buttons of [TempQuizActivity]; the kind selects the
 * activity's handler.
 */
public final class TempQuizClickListener implements View.OnClickListener {
   public final int kind;
   public final TempQuizActivity activity;

   /**
    * Kinds 0 and 1 pick the two collection handlers, 2 to 4 the onClickThftQuiz handlers and 5 to
    * 7 the onClickDevDefQuiz handlers. Any other value, including negatives, falls through to
    * onClickBarPulse.
    */
   public TempQuizClickListener(TempQuizActivity activity, int kind) {
      super();
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Each case ends with break, so a single click runs exactly one handler.
      switch (this.kind) {
         case 0:
            TempQuizActivity.onClickThftCollection(this.activity, view);
            break;
         case 1:
            TempQuizActivity.onClickDevDefCollection(this.activity, view);
            break;
         case 2:
            TempQuizActivity.onClickThftQuiz1(this.activity, view);
            break;
         case 3:
            TempQuizActivity.onClickThftQuiz2(this.activity, view);
            break;
         case 4:
            TempQuizActivity.onClickThftQuiz3(this.activity, view);
            break;
         case 5:
            TempQuizActivity.onClickDevDefQuiz1(this.activity, view);
            break;
         case 6:
            TempQuizActivity.onClickDevDefQuiz2(this.activity, view);
            break;
         case 7:
            TempQuizActivity.onClickDevDefQuiz3(this.activity, view);
            break;
         default:
            TempQuizActivity.onClickBarPulse(this.activity, view);
      }
   }
}
