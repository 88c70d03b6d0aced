/*
 * Packs the arguments of one of four composable calls into shared fields, so a single Function2
 * can be passed as composable content. Each constructor fixes variant and decides which type sits
 * in first and second. invoke casts those fields back and adds the Composer and the changed flags
 * that Compose supplies. Only the pairing between each constructor and its branch keeps these
 * casts valid.
 */
package com.pelvatix.neon.autofill.activity.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;

import com.pelvatix.neon.ui.quizzes.quiz.QuizCompletionScreenKt;
import com.pelvatix.neon.ui.quizzes.quiz.QuizResults;
import com.pelvatix.neon.ui.selfassessment.SelfAssessmentComponentsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Invokes one of several composable functions, selected by {@code variant}. */
public final class ComposableDispatchLambda implements Function2 {
    /**
     * Set only by the constructors: 0 for the autofill unlock screen, 1 for the quiz-passed
     * screen, 2 for quiz failed and 3 for the self-assessment nudge.
     */
    public final int variant;
    /**
     * Holds an AutofillUIState, a Painter, a Function0 or a String, depending on variant. second
     * likewise holds a Context, a QuizResults or a String.
     */
    public final Object first;
    public final Function0 callback;
    public final boolean flag;
    public final Object second;
    public final int index;

    public ComposableDispatchLambda(boolean flag, AutofillUIState first, Context second, Function0 callback, int index) {
        this.variant = 0;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.index = index;
    }

    /**
     * For variant 2, first is a second Function0, so two callbacks are kept. invoke passes
     * callback before first, in the order they arrive here.
     */
    public ComposableDispatchLambda(Function0 callback, Function0 first, boolean flag, QuizResults second, int index) {
        this.variant = 2;
        this.callback = callback;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.index = index;
    }

    public ComposableDispatchLambda(boolean flag, Function0 callback, String first, String second, int index) {
        this.variant = 3;
        this.flag = flag;
        this.callback = callback;
        this.first = first;
        this.second = second;
        this.index = index;
    }

    public ComposableDispatchLambda(Painter first, Function0 callback, boolean flag, QuizResults second, int index) {
        this.variant = 1;
        this.first = first;
        this.callback = callback;
        this.flag = flag;
        this.second = second;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Any variant other than 0, 1 or 2 leaves the switch and is handled as 3. changedArg is
        // unboxed from Integer, so a null there throws NullPointerException.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer)composerArg;
                int changed = (Integer)changedArg;
                Function0 function0 = this.callback;
                int index = this.index;
                return AutofillUnlockScreenKt.invokeAutofillUnlockScreen(this.flag, (AutofillUIState)this.first, (Context)this.second, function0, index, composer, changed);
            }
            case 1: {
                Composer composer = (Composer)composerArg;
                int changed = (Integer)changedArg;
                QuizResults quizResults = (QuizResults)this.second;
                int index = this.index;
                return QuizCompletionScreenKt.invokeQuizPassed((Painter)this.first, this.callback, this.flag, quizResults, index, composer, changed);
            }
            case 2: {
                Composer composer = (Composer)composerArg;
                int changed = (Integer)changedArg;
                QuizResults quizResults = (QuizResults)this.second;
                int index = this.index;
                return QuizCompletionScreenKt.invokeQuizFailed(this.callback, (Function0)this.first, this.flag, quizResults, index, composer, changed);
            }
        }
        Composer composer = (Composer)composerArg;
        int changed = (Integer)changedArg;
        String string = (String)this.second;
        int index = this.index;
        // Reached only for variant 3 when the object comes from these constructors. In that case
        // first and second are both Strings and are passed in that order.
        return SelfAssessmentComponentsKt.updateNudget(this.flag, this.callback, (String)this.first, string, index, composer, changed);
    }
}
