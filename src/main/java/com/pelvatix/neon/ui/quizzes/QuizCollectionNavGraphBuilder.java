/*
 * Adapts six captured values into a one-argument callback. Given a NavGraphBuilder, it hands all
 * six to QuizCollectionNavHostKt.buildNavGraph together with that builder and returns the result.
 * The object holds no other state and does no work until invoke is called.
 */
package com.pelvatix.neon.ui.quizzes;

import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class QuizCollectionNavGraphBuilder implements Function1 {

    public final NavHostController navHostController;

    public final HashMap quizMap;

    public final Function0 primaryAction;

    public final Function0 secondaryAction;

    public final String route;

    public final Function0 finalAction;

    /**
     * The parameter order differs from the argument order of buildNavGraph, since the map and
     * route come first here. Callers must follow this signature, not the helper's.
     */
    public QuizCollectionNavGraphBuilder(HashMap quizMap, String route, NavHostController navHostController, Function0 primaryAction, Function0 secondaryAction, Function0 finalAction) {
        this.navHostController = navHostController;
        this.quizMap = quizMap;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.route = route;
        this.finalAction = finalAction;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast without a check, so anything other than a NavGraphBuilder throws
        // ClassCastException.
        NavGraphBuilder builder = (NavGraphBuilder) obj;
        Function0 secondaryAction = this.secondaryAction;
        String route = this.route;
        return QuizCollectionNavHostKt.buildNavGraph(navHostController, quizMap, primaryAction, secondaryAction, route, finalAction, builder);
    }
}
