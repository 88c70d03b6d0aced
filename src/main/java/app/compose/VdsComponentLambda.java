/*
 * Packs thirty composable entry points behind one Function2, so a single class can stand for any
 * of them. The constructor stores an int selector and an int flag value. invoke receives a
 * Composer and a boxed Integer, then forwards all three values to the static function picked by
 * the selector. Instances share no state, and each call is independent of the others. The result
 * is whatever the chosen function returns.
 */
package app.compose;

import androidx.compose.runtime.Composer;

import com.evsarix.android.components.VDSAccordionKt;
import com.evsarix.android.components.VDSBadgeKt;
import com.evsarix.android.components.VDSButtonKt;
import com.evsarix.android.components.VDSCardKt;
import com.evsarix.android.components.VDSCheckboxKt;
import com.pelvatix.neon.common.ui.components.group.SampleCommonComponentOneKt;

import kotlin.jvm.functions.Function2;

/**
 * Instances are immutable, since both fields are final, so one instance may be invoked any number
 * of times with different Composer arguments.
 */
public final class VdsComponentLambda implements Function2 {
    // Selects which composable is invoked.
    public final int kind;
    // Passed through unchanged as the first argument of the selected composable.
    public final int changedFlags;

    /**
     * The arguments arrive flags first and selector second, the reverse of the field order. For
     * example, new VdsComponentLambda(5, 2) sets kind to 2 and changedFlags to 5, so a later
     * invoke calls invokePasswordManagerPreview(5, composer, n). Swapping them at a call site
     * compiles and silently selects a different composable.
     */
    public VdsComponentLambda(int i, int i2) {
        this.kind = i2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer and p2 a non-null Integer. Any other type throws
        // ClassCastException, and a null p2 throws NullPointerException on unboxing.
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        // Selectors 0 to 28 each map to exactly one function, grouped by the file they come from.
        // A new kind needs 29 to get its own case first, because the default branch currently
        // answers 29.
        switch (this.kind) {
            case 0:
                return SampleCommonComponentOneKt.recomposeSampleCommonComponentOne(this.changedFlags, composer, intValue);
            case 1:
                return VDSAccordionKt.invokeStatesDarkPreview(this.changedFlags, composer, intValue);
            case 2:
                return VDSAccordionKt.invokePasswordManagerPreview(this.changedFlags, composer, intValue);
            case 3:
                return VDSAccordionKt.invokeBasicLightPreview(this.changedFlags, composer, intValue);
            case 4:
                return VDSAccordionKt.invokeComplexContentLightPreview(this.changedFlags, composer, intValue);
            case 5:
                return VDSAccordionKt.invokeStatesLightPreview(this.changedFlags, composer, intValue);
            case 6:
                return VDSAccordionKt.invokeBasicDarkPreview(this.changedFlags, composer, intValue);
            case 7:
                return VDSAccordionKt.invokeActionsLightPreview(this.changedFlags, composer, intValue);
            case 8:
                return VDSAccordionKt.invokeProgressLightPreview(this.changedFlags, composer, intValue);
            case 9:
                return VDSAccordionKt.invokeComplexContentDarkPreview(this.changedFlags, composer, intValue);
            case 10:
                return VDSAccordionKt.invokeActionsDarkPreview(this.changedFlags, composer, intValue);
            case 11:
                return VDSAccordionKt.invokeProgressColorsDarkPreview(this.changedFlags, composer, intValue);
            case 12:
                return VDSAccordionKt.invokePhase4UtilityPreview(this.changedFlags, composer, intValue);
            case 13:
                return VDSAccordionKt.invokeVariantComparisonPreview(this.changedFlags, composer, intValue);
            case 14:
                return VDSAccordionKt.invokeProgressDarkPreview(this.changedFlags, composer, intValue);
            case 15:
                return VDSAccordionKt.invokeProgressColorsLightPreview(this.changedFlags, composer, intValue);
            case 16:
                return VDSBadgeKt.recomposeVDSBadgeDarkPreview(this.changedFlags, composer, intValue);
            case 17:
                return VDSBadgeKt.recomposeVDSBadgeDemo(this.changedFlags, composer, intValue);
            case 18:
                return VDSBadgeKt.recomposeVDSBadgePreview(this.changedFlags, composer, intValue);
            case 19:
                return VDSButtonKt.invokeLightPreview(this.changedFlags, composer, intValue);
            case 20:
                return VDSButtonKt.invokeDarkPreview(this.changedFlags, composer, intValue);
            case 21:
                return VDSCardKt.allVariantsDarkPreviewUpdate(this.changedFlags, composer, intValue);
            case 22:
                return VDSCardKt.customContentPreviewUpdate(this.changedFlags, composer, intValue);
            case 23:
                return VDSCardKt.statesPreviewUpdate(this.changedFlags, composer, intValue);
            case 24:
                return VDSCardKt.interactiveCardContentUpdate(this.changedFlags, composer, intValue);
            case 25:
                return VDSCardKt.elevationVariantsPreviewUpdate(this.changedFlags, composer, intValue);
            case 26:
                return VDSCardKt.allVariantsLightPreviewUpdate(this.changedFlags, composer, intValue);
            case 27:
                return VDSCardKt.sampleCardContentUpdate(this.changedFlags, composer, intValue);
            case 28:
                return VDSCheckboxKt.lightPreviewContent(this.changedFlags, composer, intValue);
            // This branch is reached for 29 and for every value outside 0 to 28, including
            // negatives, so an out-of-range kind runs darkPreviewContent instead of failing.
            default:
                return VDSCheckboxKt.darkPreviewContent(this.changedFlags, composer, intValue);
        }
    }
}
