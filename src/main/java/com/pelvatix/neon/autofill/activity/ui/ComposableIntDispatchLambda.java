/*
 * Lets one class act as composable content for five screens, each taking a single target plus an
 * index. invoke casts the Composer and the changed value first. It then casts target to the type
 * the chosen kind expects and returns that call's result.
 */
package com.pelvatix.neon.autofill.activity.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import com.pelvatix.neon.debug.fragments.DatabaseInspectorDebugFragmentKt;
import com.pelvatix.neon.securityrating.presentation.ui.SecurityRatingIntroductoryHeaderKt;
import com.pelvatix.neon.securityrating.presentation.ui.TodoItem;
import com.pelvatix.neon.ui.quizzes.collection.component.AnimationKt;
import com.pelvatix.neon.ui.selfassessment.SelfAssessmentResultsScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Invokes one of several composable functions taking a single target, selected by {@code kind}. */
public final class ComposableIntDispatchLambda implements Function2 {
    public final int kind;
    public final Object target;
    public final int index;

    public ComposableIntDispatchLambda(Object target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        int index = this.index;
        Object target = this.target;
        // Both casts run before the switch for every kind, so a non-Integer or null changedArg
        // fails whatever the kind.
        Composer composer = (Composer)composerArg;
        int changed = (Integer)changedArg;
        switch (kind) {
            case 1: {
                return DatabaseInspectorDebugFragmentKt.updateDatabaseInspectorScreen((Function0)target, index, composer, changed);
            }
            case 0: {
                return NeonSwitchKt.recomposeNeonSwitch((MutableState)target, index, composer, changed);
            }
            case 2: {
                return SecurityRatingIntroductoryHeaderKt.recomposeTodoItem((TodoItem)target, index, composer, changed);
            }
            case 3: {
                return AnimationKt.updateShieldTransitionScreen((NavHostController)target, index, composer, changed);
            }
            default: 
        }
        return SelfAssessmentResultsScreenKt.recomposeThermometer((Float)target, index, composer, changed);
    }
}
