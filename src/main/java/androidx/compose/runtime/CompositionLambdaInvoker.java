/*
 * Carries two captured objects and an int into a Kotlin two-argument function that a composer
 * calls with itself and an Integer flags value. invoke unboxes that Integer, then forwards owner,
 * target, the stored value, the composer and the flags to one of twenty-one static functions
 * chosen by kind. Each branch casts owner and target to its own types, so kind fixes what the two
 * object fields must hold. The second constructor is the only one that hardcodes its kind.
 */
package androidx.compose.runtime;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;
import androidx.compose.ui.text.font.FontFamily;

import com.pelvatix.neon.debug.activity.DebugMenuActivity;
import com.pelvatix.neon.debug.fragments.FeatureFlagsDebugFragment;
import com.pelvatix.neon.debug.fragments.LocalyticsDebugFragment;
import com.pelvatix.neon.debug.fragments.NetworkDebugFragment;
import com.pelvatix.neon.debug.fragments.PushNotificationDebugFragment;
import com.pelvatix.neon.debug.fragments.SpecificFeatureTestingDebugFragment;
import com.pelvatix.neon.debug.logger.NetworkDebugLogger;
import com.pelvatix.neon.securityrating.presentation.ui.components.ActionLockedKt;
import com.pelvatix.neon.securityrating.presentation.ui.components.CategoryAccordionKt;
import com.pelvatix.neon.securityrating.presentation.viewmodel.CategorySummary;
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityRatingUiState;
import com.pelvatix.neon.securityrating.presentation.viewmodel.ServiceDetails;
import com.pelvatix.neon.ui.introductoryheader.NoSecurityScoreBannerKt;
import com.pelvatix.neon.ui.introductoryheader.RecommendationsCardKt;
import com.pelvatix.neon.ui.quizzes.quiz.shared.QuizExitConfirmationSheetKt;
import com.pelvatix.neon.ui.selfassessment.SelfAssessmentComponentsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.koin.compose.KoinApplicationKt;
import org.koin.compose.scope.KoinScopeKt;
import org.koin.core.KoinApplication;
import org.koin.core.scope.Scope;

public final class CompositionLambdaInvoker implements Function2 {
    public final int kind;
    /**
     * Depending on kind, this holds a ProvidedValue, an array, a CompositionLocalContext, a
     * lambda, a screen-hosting owner, a callback, a String or a scope.
     */
    public final Object owner;
    public final Object target;
    /**
     * Passed unchanged as the third argument of every target; the callee decides what it means.
     */
    public final int value;

    /**
     * General constructor with kind last. The kind must match the owner and target types that
     * invoke casts for that branch.
     */
    public CompositionLambdaInvoker(Object owner, Object target, int value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.value = value;
    }

    /**
     * Always sets kind 4. Owner is the captured argument array, and target is the
     * ComposableLambdaNImpl that ComposableLambdaNImpl.a receives back.
     */
    public CompositionLambdaInvoker(Object[] owner, int value, ComposableLambdaNImpl target) {
        this.kind = 4;
        this.owner = owner;
        this.value = value;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // Function2 here is raw, so the composer arrives as Object, and this cast assumes the
        // caller passes a Composer.
        Composer composer = (Composer) composerArg;
        // Throws NullPointerException on null and ClassCastException on a non-Integer. A boxed 1,
        // for example, becomes intValue 1 before any branch runs.
        int intValue = ((Integer) changedArg).intValue();
        // Kinds 0 to 2 differ only in owner type: a single ProvidedValue, an array of them, or a
        // CompositionLocalContext. Each is paired with a Function2 content target.
        switch (kind) {
            case 0:
                return CompositionLocalKt.a((ProvidedValue) this.owner, (Function2) this.target, this.value, composer, intValue);
            case 1:
                return CompositionLocalKt.c((ProvidedValue<?>[]) this.owner, (Function2) this.target, this.value, composer, intValue);
            case 2:
                return CompositionLocalKt.b((CompositionLocalContext) this.owner, (Function2) this.target, this.value, composer, intValue);
            case 3:
                // Kind 3 passes target uncast, so ComposableLambdaImpl.o receives it as a plain
                // Object.
                return ComposableLambdaImpl.o((ComposableLambdaImpl) this.owner, this.target, this.value, composer, intValue);
            case 4:
                return ComposableLambdaNImpl.a((Object[]) this.owner, this.value, (ComposableLambdaNImpl) this.target, composer, intValue);
            case 5:
                // Kinds 5 to 12 pair a screen-hosting activity or fragment owner with a second
                // object. Kind 5 takes a DebugOption, kind 9 a NetworkLog and kind 11 a Function1;
                // the rest take a Function0.
                return DebugMenuActivity.forwardDebugOptionCard((DebugMenuActivity) this.owner, (DebugMenuActivity.DebugOption) this.target, this.value, composer, intValue);
            case 6:
                return FeatureFlagsDebugFragment.invokeFeatureFlagsScreen((FeatureFlagsDebugFragment) this.owner, (Function0) this.target, this.value, composer, intValue);
            case 7:
                return LocalyticsDebugFragment.recomposeDebugScreen((LocalyticsDebugFragment) this.owner, (Function0) this.target, this.value, composer, intValue);
            case 8:
                return NetworkDebugFragment.recomposeNetworkDebugScreen((NetworkDebugFragment) this.owner, (Function0) this.target, this.value, composer, intValue);
            case 9:
                return NetworkDebugFragment.recomposeNetworkLogDetailContent((NetworkDebugFragment) this.owner, (NetworkDebugLogger.NetworkLog) this.target, this.value, composer, intValue);
            case 10:
                return PushNotificationDebugFragment.screenContent((PushNotificationDebugFragment) this.owner, (Function0) this.target, this.value, composer, intValue);
            case 11:
                return SpecificFeatureTestingDebugFragment.renderFeatureSelection((SpecificFeatureTestingDebugFragment) this.owner, (Function1) this.target, this.value, composer, intValue);
            case 12:
                return SpecificFeatureTestingDebugFragment.renderSpecificFeatureScreen((SpecificFeatureTestingDebugFragment) this.owner, (Function0) this.target, this.value, composer, intValue);
            case 13:
                // Kinds 13 to 18 call top-level component functions, and their owner and target
                // types vary. For example, kind 16 takes two Strings and kind 17 takes two
                // Function0 values.
                return ActionLockedKt.rebuildActionLocked((ServiceDetails) this.owner, (SecurityRatingUiState) this.target, this.value, composer, intValue);
            case 14:
                return CategoryAccordionKt.recomposeCategoryAccordion((CategorySummary) this.owner, (Function0) this.target, this.value, composer, intValue);
            case 15:
                return NoSecurityScoreBannerKt.restartNoSecurityScoreBanner((Function0) this.owner, (FontFamily) this.target, this.value, composer, intValue);
            case 16:
                return RecommendationsCardKt.updateEmptyImageBox((String) this.owner, (String) this.target, this.value, composer, intValue);
            case 17:
                return QuizExitConfirmationSheetKt.invokeQuizExitConfirmationSheet((Function0) this.owner, (Function0) this.target, this.value, composer, intValue);
            case 18:
                return SelfAssessmentComponentsKt.updateNextButton((Function0) this.owner, (String) this.target, this.value, composer, intValue);
            case 19:
                // Kind 19 routes to Koin with a Scope owner. Every kind outside 0 to 19, such as
                // 21 or -1, reaches KoinApplicationKt.p and casts owner to KoinApplication.
                return KoinScopeKt.a((Scope) this.owner, (Function2) this.target, this.value, composer, intValue);
            default:
                return KoinApplicationKt.p((KoinApplication) this.owner, (Function2) this.target, this.value, composer, intValue);
        }
    }
}
