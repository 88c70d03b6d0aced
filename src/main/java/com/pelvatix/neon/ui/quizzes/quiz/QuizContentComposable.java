/*
 * Composable content for a quiz question screen, with two modes. The first constructor sets kind
 * 0, and invoke then passes the stored callbacks, painter, two colours, QuizState and changed
 * flags to MultipleChoiceQuizKt.QuizQuestionContent$lambda$9. The second constructor sets kind 1,
 * and invoke passes the same values, reordered, to TrueFalseQuizKt.TrueFalseQuizContent$lambda$15.
 * The fields onAnswer and onSelect are typed as Function because their arity differs between
 * modes, and invoke narrows them by cast.
 */
package com.pelvatix.neon.ui.quizzes.quiz;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class QuizContentComposable implements Function2 {

    public final long backgroundColor;

    public final Function0 onBack;

    public final QuizState quizState;

    public final Painter painter;

    /**
     * Holds a Function0 in kind 0 and a Function1 in kind 1, and invoke casts it to match.
     */
    public final Function onAnswer;

    /**
     * Holds a Function2 in kind 0 and a Function1 in kind 1, and invoke casts it to match.
     */
    public final Function onSelect;

    public final long contentColor;

    public final Function0 onExit;

    public final Function0 onContinue;

    public final int kind;

    public final int changedFlags;

    /**
     * Sets kind 0, so invoke calls the MultipleChoiceQuizKt helper.
     */
    public QuizContentComposable(Function0 onBack, Function0 onContinue, Function2 onSelect, Function0 onExit, Painter painter, long backgroundColor, long contentColor, QuizState quizState, Function0 onAnswer, int changedFlags) {
        this.kind = 0;
        this.onBack = onBack;
        this.onContinue = onContinue;
        this.onSelect = onSelect;
        this.onExit = onExit;
        this.painter = painter;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.quizState = quizState;
        this.onAnswer = onAnswer;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                Function0 onAnswer = (Function0) this.onAnswer;
                int changedFlags = this.changedFlags;
                // The argument order here follows the helper, not the constructor: onSelect comes
                // before onExit, and painter comes before both colours.
                return MultipleChoiceQuizKt.QuizQuestionContent$lambda$9(this.onBack, this.onContinue, (Function2) this.onSelect, this.onExit, this.painter, this.backgroundColor, this.contentColor, this.quizState, onAnswer, changedFlags, composer, intValue);
            }
            default: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                Function0 onExit = this.onExit;
                int changedFlags = this.changedFlags;
                // This helper takes backgroundColor before painter and puts onExit last, the
                // reverse of the kind 0 call in those positions.
                return TrueFalseQuizKt.TrueFalseQuizContent$lambda$15(this.onBack, (Function1) this.onAnswer, (Function1) this.onSelect, this.onContinue, this.backgroundColor, this.painter, this.contentColor, this.quizState, onExit, changedFlags, composer, intValue);
            }
        }
    }

    /**
     * Sets kind 1 and takes onAnswer and onSelect as Function1, matching the casts in the default
     * branch of invoke.
     */
    public QuizContentComposable(Function0 onBack, Function1 onAnswer, Function1 onSelect, Function0 onContinue, long backgroundColor, Painter painter, long contentColor, QuizState quizState, Function0 onExit, int changedFlags) {
        this.kind = 1;
        this.onBack = onBack;
        this.onAnswer = onAnswer;
        this.onSelect = onSelect;
        this.onContinue = onContinue;
        this.backgroundColor = backgroundColor;
        this.painter = painter;
        this.contentColor = contentColor;
        this.quizState = quizState;
        this.onExit = onExit;
        this.changedFlags = changedFlags;
    }
}
