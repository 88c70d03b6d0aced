/*
 * Composable content holder with two modes. One constructor sets kind 0 and stores a Modifier, the
 * other sets kind 1 and stores a Boolean. When invoke is called with a Composer and an int, it
 * forwards the stored count, flag, object and both flag words to
 * AnimationKt.restartAnimatedContent or QuizTopBarKt.restartQuizTopBar to match. The two
 * constructors are overloads told apart by parameter types, so the type of the first argument
 * decides the mode.
 */
package com.pelvatix.neon.ui.quizzes.collection.component;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.pelvatix.neon.ui.quizzes.quiz.shared.QuizTopBarKt;

import kotlin.jvm.functions.Function2;

public final class CollectionComposeContent implements Function2 {

    public final int kind;

    public final int count;

    public final boolean enabled;

    /**
     * Typed as Object because it holds a Modifier in kind 0 and a Boolean in kind 1. The cast in
     * invoke relies on the kind set by the matching constructor.
     */
    public final Object content;

    public final int changedFlags;

    public final int defaultFlags;

    /**
     * Sets kind 1, which is the top-bar branch of invoke.
     */
    public CollectionComposeContent(int count, boolean enabled, Boolean content, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.count = count;
        this.enabled = enabled;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Sets kind 0, which is the animated-content branch of invoke.
     */
    public CollectionComposeContent(Modifier content, boolean enabled, int count, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.content = content;
        this.enabled = enabled;
        this.count = count;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // The second argument is unboxed as an Integer, so a null there throws
                // NullPointerException.
                int intValue = (Integer) obj2;
                int changedFlags = this.changedFlags;
                int defaultFlags = this.defaultFlags;
                return AnimationKt.restartAnimatedContent((Modifier) content, enabled, count, changedFlags, defaultFlags, composer, intValue);
            }
            default: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                int changedFlags = this.changedFlags;
                int defaultFlags = this.defaultFlags;
                return QuizTopBarKt.restartQuizTopBar(count, enabled, (Boolean) content, changedFlags, defaultFlags, composer, intValue);
            }
        }
    }
}
