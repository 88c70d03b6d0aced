/*
 * Wraps one of six composable calls as a Function2 over a Composer and an Integer, so the call can
 * be run again later with the values captured at construction. Every field is set once in the
 * constructor and is only read in invoke. There, kind picks the target function, and target and
 * changedL are cast to the types that function takes. The composer and the unboxed integer from
 * invoke are passed last, after defaultsL and changedFlags.
 */
package com.evsarix.android.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.pelvatix.neon.richtextmedia.models.ArticleContent;
import com.pelvatix.neon.richtextmedia.models.ArticleContentKt;
import com.pelvatix.neon.richtextmedia.ui.views.CtaComponentSectionViewKt;
import com.pelvatix.neon.ui.quizzes.collection.component.CollectionCardPagerKt;
import com.pelvatix.neon.ui.selfassessment.SelfAssessmentComponentsKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.koin.compose.KoinApplicationKt;
import org.koin.core.Koin;

public final class ThemeComposableLambda implements Function2 {
    /**
     * Second value handed to the chosen function. Its type depends on kind: Function2 for kind 0
     * and the default branch, Function1 for kinds 1 and 4, List for kind 2 and Modifier for kind
     * 3.
     */
    public final Object changedL;
    public final int defaultsL;
    public final int changedFlags;
    // Selects which composable is re-invoked.
    public final int kind;
    /**
     * First value handed to the chosen function, cast per kind, for example to VDSSurface for kind
     * 0 or to Function0 for kinds 2 and 3.
     */
    public final Object target;

    /**
     * The parameters come in a different order from the arguments in invoke (target, changedL,
     * defaultsL, changedFlags), so callers must follow this signature rather than the call order.
     */
    public ThemeComposableLambda(int defaultsL, Object target, Object changedL, int changedFlags, int kind) {
        this.kind = kind;
        this.target = target;
        this.changedL = changedL;
        this.defaultsL = defaultsL;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each branch casts p1 to Composer and unboxes p2. A null p2 throws NullPointerException,
        // and a target or changedL whose type does not fit the kind throws ClassCastException.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return VDSThemeKt.rerunVDSTheme((VDSSurface) target, (Function2) changedL, defaultsL, changedFlags, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return CtaComponentSectionViewKt.recomposeCtaComponentSectionView((ArticleContent.CtaComponent) target, (Function1) changedL, defaultsL, changedFlags, composer, intValue);
            }
            case 2: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return CollectionCardPagerKt.recomposeStartButton((Function0) target, (List) changedL, defaultsL, changedFlags, composer, intValue);
            }
            case 3: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return SelfAssessmentComponentsKt.updateNotRightErrorCard((Function0) target, (Modifier) changedL, defaultsL, changedFlags, composer, intValue);
            }
            case 4: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return ArticleContentKt.renderForScopeUpdate((ArticleContent) target, (Function1) changedL, defaultsL, changedFlags, composer, intValue);
            }
            // Reached by every kind other than 0 to 4, including negative values.
            default: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return KoinApplicationKt.r((Koin) target, (Function2) changedL, defaultsL, changedFlags, composer, intValue);
            }
        }
    }
}
