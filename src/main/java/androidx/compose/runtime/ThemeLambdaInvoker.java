/*
 * Holds a content function and an int so that a composer can call it back with itself and an
 * Integer flags value. invoke unboxes the flags and passes content, the stored int, the composer
 * and the flags to one of seven static functions picked by kind. The stored int and the call's
 * flags reach the callee as separate arguments.
 */
package androidx.compose.runtime;

import com.pelvatix.neon.autofill.activity.ui.AutofillThemeKt;
import com.pelvatix.neon.ui.quizzes.QuizThemeKt;
import com.pelvatix.neon.ui.selfassessment.SelfAssessmentThemeKt;

import kotlin.jvm.functions.Function2;

import org.koin.androidx.compose.KoinAndroidContextKt;
import org.koin.androidx.compose.scope.KoinAndroidScopeKt;

public final class ThemeLambdaInvoker implements Function2 {
    public final Function2 content;
    public final int changedFlags;
    public final int kind;

    /**
     * Parameters run changedFlags, kind, content. Both leading parameters are ints, so swapping
     * them still compiles but picks the wrong branch.
     */
    public ThemeLambdaInvoker(int changedFlags, int kind, Function2 content) {
        this.kind = kind;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        // A null or non-Integer second argument fails here, before any branch runs.
        int intValue = ((Integer) changedArg).intValue();
        // Every branch takes the same four arguments in the same order. Any kind outside 0 to 5
        // reaches KoinAndroidContextKt.a.
        switch (kind) {
            case 0:
                return EffectsKt.a(this.content, this.changedFlags, composer, intValue);
            case 1:
                return AutofillThemeKt.reinvokeAutofillTheme(this.content, this.changedFlags, composer, intValue);
            case 2:
                return QuizThemeKt.updateQuizTheme(this.content, this.changedFlags, composer, intValue);
            case 3:
                return SelfAssessmentThemeKt.invokeSelfAssessmentTheme(this.content, this.changedFlags, composer, intValue);
            case 4:
                return KoinAndroidScopeKt.a(this.content, this.changedFlags, composer, intValue);
            case 5:
                return KoinAndroidScopeKt.b(this.content, this.changedFlags, composer, intValue);
            default:
                return KoinAndroidContextKt.a(this.content, this.changedFlags, composer, intValue);
        }
    }
}
