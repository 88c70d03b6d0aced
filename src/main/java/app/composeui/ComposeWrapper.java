/*
 * Captures the arguments of one of several composable calls so they can be replayed later as a
 * Function2 that receives a Composer and an Integer. The kind field picks which static recompose
 * or update function invoke calls, and each case casts the stored first, second, third and extra
 * slots to the types that function expects. The captured changed and defaults ints are passed
 * ahead of the Composer, and the Integer argument is unboxed and passed after it. Nothing changes
 * between calls, so each invoke replays the same captured values.
 */
package app.composeui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.evsarix.android.components.VDSBadgeKt;
import com.evsarix.android.components.VDSBadgeSize;
import com.evsarix.android.components.VDSBadgeVariant;
import com.pelvatix.neon.common.ui.components.slot.SampleCommonLayoutOneKt;
import com.pelvatix.neon.debug.fragments.FeatureFlagsDebugFragment;
import com.pelvatix.neon.models.atoms.SecurityHelpModel;
import com.pelvatix.neon.richtextmedia.models.Guide;
import com.pelvatix.neon.richtextmedia.ui.views.ArticleViewSectionsKt;
import com.pelvatix.neon.richtextmedia.ui.views.GuideContentSectionKt;
import com.pelvatix.neon.richtextmedia.ui.views.common.SecurityHelpCardKt;
import com.pelvatix.neon.ui.quizzes.collection.CollectionUiState;
import com.pelvatix.neon.ui.quizzes.quiz.QuizResults;
import com.pelvatix.neon.ui.quizzes.quiz.QuizSummaryPageKt;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeWrapper implements Function2 {
    // Selects which composable is re-invoked.
    public final int kind;

    /**
     * Generic slots whose type depends on kind; a slot filled with the wrong type for the chosen
     * kind fails with ClassCastException only when invoke runs.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    public final Object extra;

    public final int changed;

    public final int defaults;

    /**
     * When the fourth argument is statically a Modifier, Java picks this overload over the
     * all-Object one below, so that value lands in extra while the first three arguments fill
     * first, second and third.
     */
    public ComposeWrapper(Object first, Object second, Object third, Modifier modifier, int changed, int defaults, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.extra = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Unlike the overload above, the first argument goes to extra; a leading List or Function0, as
     * case 3 and the default case read from extra, can only be stored through this one.
     */
    public ComposeWrapper(Object extra, Object first, Object second, Object third, int changed, int defaults, int kind) {
        this.kind = kind;
        this.extra = extra;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes kind to 1; variant and size go into second and third, matching the order case 1 reads
     * them.
     */
    public ComposeWrapper(String name, Modifier mod, VDSBadgeVariant variant, VDSBadgeSize size, int changed, int defaults) {
        this.kind = 1;
        this.first = name;
        this.extra = mod;
        this.second = variant;
        this.third = size;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes kind to 5; the click callback goes into third, not second, which is where case 5
     * expects it.
     */
    public ComposeWrapper(String title, String s1, Modifier modifier, Function0 function, int changed, int defaults) {
        this.kind = 5;
        this.first = title;
        this.second = s1;
        this.extra = modifier;
        this.third = function;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A kind outside 0 to 5 falls to the default branch, which treats extra as a navigation
        // callback and third as quiz results.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                int i = this.changed;
                int s1 = this.defaults;
                Function2 contentOne = (Function2) this.first;
                Function2 contentTwo = (Function2) this.second;
                Function2 contentThree = (Function2) this.third;
                // Modifier comes first here, read from extra, followed by the three content
                // lambdas in slot order.
                return SampleCommonLayoutOneKt.recomposeSampleCommonLayoutOne((Modifier) this.extra, contentOne, contentTwo, contentThree, i, s1, composer, changed);
            case 1:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Integer) obj2).intValue();
                int i2 = this.changed;
                int s12 = this.defaults;
                String label = (String) this.first;
                Modifier mod = (Modifier) this.extra;
                VDSBadgeVariant variant = (VDSBadgeVariant) this.second;
                VDSBadgeSize size = (VDSBadgeSize) this.third;
                return VDSBadgeKt.recomposeVDSBadge(label, mod, variant, size, i2, s12, composer2, changed2);
            case 2:
                Composer composer3 = (Composer) obj;
                int changed3 = ((Integer) obj2).intValue();
                int i3 = this.changed;
                int s13 = this.defaults;
                FeatureFlagsDebugFragment fragment = (FeatureFlagsDebugFragment) this.first;
                Map featureFlags = (Map) this.second;
                Map devFeatures = (Map) this.third;
                Modifier mod2 = (Modifier) this.extra;
                // The fragment is passed explicitly as the first argument because the target is a
                // static method on FeatureFlagsDebugFragment.
                return FeatureFlagsDebugFragment.invokeFeatureFlagsList(fragment, featureFlags, devFeatures, mod2, i3, s13, composer3, changed3);
            case 3:
                Composer composer4 = (Composer) obj;
                int changed4 = ((Integer) obj2).intValue();
                int i4 = this.changed;
                int s14 = this.defaults;
                List bulletPoints = (List) this.extra;
                SecurityHelpModel security = (SecurityHelpModel) this.first;
                Function0 onExpand = (Function0) this.second;
                Function1 onSlicerClick = (Function1) this.third;
                // Here extra holds a List rather than a Modifier, so this kind must be built with
                // the all-Object constructor.
                return ArticleViewSectionsKt.recomposeArticleViewSections(bulletPoints, security, onExpand, onSlicerClick, i4, s14, composer4, changed4);
            case 4:
                Composer composer5 = (Composer) obj;
                int changed5 = ((Integer) obj2).intValue();
                int i5 = this.changed;
                int s15 = this.defaults;
                Guide guidance = (Guide) this.first;
                SecurityHelpModel security2 = (SecurityHelpModel) this.second;
                Function0 onExpand2 = (Function0) this.third;
                Modifier mod3 = (Modifier) this.extra;
                return GuideContentSectionKt.updateGuideContentSection(guidance, security2, onExpand2, mod3, i5, s15, composer5, changed5);
            case 5:
                Composer composer6 = (Composer) obj;
                int changed6 = ((Integer) obj2).intValue();
                int i6 = this.changed;
                int s16 = this.defaults;
                String title2 = (String) this.first;
                String article = (String) this.second;
                Modifier mod4 = (Modifier) this.extra;
                Function0 onLinkClick = (Function0) this.third;
                // Argument order differs from the slots: extra is passed third, before the
                // callback stored in third.
                return SecurityHelpCardKt.recomposeSecurityHelpCard(title2, article, mod4, onLinkClick, i6, s16, composer6, changed6);
            default:
                Composer composer7 = (Composer) obj;
                int changed7 = ((Integer) obj2).intValue();
                int i7 = this.changed;
                int s17 = this.defaults;
                Function0 navigateBack = (Function0) this.extra;
                CollectionUiState uiState = (CollectionUiState) this.first;
                String quizName = (String) this.second;
                QuizResults quizResult = (QuizResults) this.third;
                return QuizSummaryPageKt.quizSummaryPageUpdate(navigateBack, uiState, quizName, quizResult, i7, s17, composer7, changed7);
        }
    }
}
