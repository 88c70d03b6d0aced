/*
 * Captures a string and an int. When called with a Composer and an int, it renders through the
 * carousel item, the introductory header or the recommendations card's scrollable view, chosen by
 * lambdaId.
 */
package com.evsarix.android.components.list;

import androidx.compose.runtime.Composer;

import com.pelvatix.neon.ui.introductoryheader.IntroductoryHeaderKt;
import com.pelvatix.neon.ui.introductoryheader.RecommendationsCardKt;

import kotlin.jvm.functions.Function2;

public final class CarouselLambda implements Function2 {
    // Selects which lambda body this instance runs.
    public final int lambdaId;
    public final String text;
    public final int changed;

    /**
     * The order is text, changed, then id. Any id other than 0 and 1 selects
     * VerticalScrollableView$lambda$3.
     */
    public CarouselLambda(String str, int i, int i2) {
        this.lambdaId = i2;
        this.text = str;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lambdaId) {
            case 0:
                // obj2 must be a non-null Integer or unboxing throws.
                return VDSCarouselKt.carouselItem(this.text, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return IntroductoryHeaderKt.IntroductoryHeader$lambda$4(this.text, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return RecommendationsCardKt.VerticalScrollableView$lambda$3(this.text, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
