/*
 * Wraps one captured object as a no-argument callback. Its invoke forwards the object to one of
 * four static helpers, chosen by a kind number fixed at construction, and returns that helper's
 * result.
 */
package com.pelvatix.neon.ui.quizzes;

import kotlin.jvm.functions.Function0;

public final class QuizCollectionFragmentAction implements Function0 {
    public final int kind;
    public final Object target;

    public QuizCollectionFragmentAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        // Kinds 0 to 2 cast the target to QuizCollectionFragment, and any other value falls to the
        // Function0 branch. The target's type must therefore match the kind, or invoke throws
        // ClassCastException.
        switch (kind) {
            case 0:
                return QuizCollectionFragment$onCreateView$1$1$1.handleExit$lambda$2$lambda$0((QuizCollectionFragment) target);
            case 1:
                return QuizCollectionFragment$onCreateView$1$1$1.onCreateView$lambda$2$lambda$1((QuizCollectionFragment) target);
            case 2:
                return QuizCollectionFragment$onCreateView$1$1$1.onCreateView$lambda$0((QuizCollectionFragment) target);
            default:
                return QuizCollectionNavHostKt$QuizCollectionNavHost$1$1$4.QuizCollectionNavHost$lambda$8$lambda$7((Function0) target);
        }
    }
}
