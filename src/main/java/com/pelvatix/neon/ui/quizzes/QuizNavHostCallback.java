/*
 * Turns a NavHostController and a kind number into a one-argument callback. It forwards the
 * controller plus the incoming value to one of three static helpers and returns their result. Kind
 * 0 and any kind of 2 or more expect a String argument, while kind 1 expects a QuizResults.
 */
package com.pelvatix.neon.ui.quizzes;

import androidx.navigation.NavHostController;

import com.pelvatix.neon.ui.quizzes.quiz.QuizResults;

import kotlin.jvm.functions.Function1;

public final class QuizNavHostCallback implements Function1 {

    public final NavHostController navHostController;

    public final int kind;

    public QuizNavHostCallback(NavHostController navHostController, int kind) {
        this.kind = kind;
        this.navHostController = navHostController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        NavHostController navHostController = this.navHostController;
        // The argument is cast inside each branch, so a value of the wrong type for the chosen
        // kind throws ClassCastException. A null argument passes the cast and reaches the helper
        // as null.
        switch (kind) {
            case 0:
                return QuizCollectionNavHostKt$QuizCollectionNavHost$1$1$2.QuizCollectionNavHost$lambda$8$lambda$4$lambda$3(navHostController, (String) obj);
            case 1:
                return QuizCollectionNavHostKt$QuizCollectionNavHost$1$1$4.QuizCollectionNavHost$lambda$8$lambda$7$lambda$5(navHostController, (QuizResults) obj);
            default:
                return QuizCollectionNavHostKt$QuizCollectionNavHost$1$1$4.QuizCollectionNavHost$lambda$8$lambda$7$lambda$6(navHostController, (String) obj);
        }
    }
}
