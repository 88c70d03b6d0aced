/*
 * Composable lambda body that passes the captured index, label and flags, followed by the Composer
 * and boxed int it receives, to one of three composable functions chosen by mode. All three
 * targets take the arguments in the same order, so only the mode decides which one runs.
 */
package com.pelvatix.neon.ui.introductoryheader;

import androidx.compose.runtime.Composer;

import com.pelvatix.neon.ui.quizzes.collection.component.CollectionCardPagerKt;
import com.pelvatix.neon.ui.quizzes.quiz.QuizSummaryPageKt;

import kotlin.jvm.functions.Function2;

/** Invokes IntroductoryHeader (0), CollectionCardPager (1), or QuizSummaryPage (2) composable with cached params. */
public final class LabeledComposableFunction implements Function2 {
    /** 0 = Header, 1 = CollectionCardPager, else QuizSummaryPage. */
    public final int mode;
    public final int index;
    public final String label;
    public final int flags;

    /**
     * This three-argument form always sets mode 2, which falls to the default branch and calls
     * levelUpItemUpdate.
     */
    public LabeledComposableFunction(int index, String label, int flags) {
        this.mode = 2;
        this.index = index;
        this.label = label;
        this.flags = flags;
    }

    /**
     * Here the label comes first, unlike the other constructor; the differing types keep the two
     * orders from being confused at compile time.
     */
    public LabeledComposableFunction(String label, int index, int flags, int mode) {
        this.mode = mode;
        this.label = label;
        this.index = index;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p4) {
        Composer composer = (Composer) p1;
        int i = (Integer) p4;
        switch (mode) {
            case 0:
                return IntroductoryHeaderKt.invokeHeaderGreeting(index, label, flags, composer, i);
            case 1:
                return CollectionCardPagerKt.recomposeCollectionQuizCardTag(index, label, flags, composer, i);
            default:
                return QuizSummaryPageKt.levelUpItemUpdate(index, label, flags, composer, i);
        }
    }
}
