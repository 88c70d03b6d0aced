/*
 * Holds the arguments for either rendering a list action or drawing the quiz background image.
 * When called with a Composer and an int, it passes them to the matching function. Each
 * constructor fixes lambdaId, so the casts in invoke match the stored types, and the two Object
 * fields serve both variants.
 */
package com.evsarix.android.components.list;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import com.pelvatix.neon.ui.quizzes.quiz.shared.QuizBackgroundImageKt;

import kotlin.jvm.functions.Function2;

public final class ListItemLambda implements Function2 {
    // 0 renders a list action, 1 a quiz background image.
    public final int lambdaId;
    public final Object actionOrPainter;
    public final Object stylesOrModifier;
    public final boolean enabled;
    public final int changed;

    /**
     * Sets id 1; the painter and the modifier fill the shared Object fields.
     */
    public ListItemLambda(Painter painter, Modifier modifier, boolean z, int i) {
        this.lambdaId = 1;
        this.actionOrPainter = painter;
        this.stylesOrModifier = modifier;
        this.enabled = z;
        this.changed = i;
    }

    /**
     * Sets id 0. The boolean comes before the styles here, and invoke passes them in that same
     * order.
     */
    public ListItemLambda(VDSListAction vDSListAction, boolean z, VDSListItemStyles vDSListItemStyles, int i) {
        this.lambdaId = 0;
        this.actionOrPainter = vDSListAction;
        this.enabled = z;
        this.stylesOrModifier = vDSListItemStyles;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lambdaId) {
            case 0:
                return VDSListUnifiedKt.invokeRenderListAction((VDSListAction) this.actionOrPainter, this.enabled, (VDSListItemStyles) this.stylesOrModifier, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // Only instances built by the Painter constructor reach this branch.
                return QuizBackgroundImageKt.BackgroundImage$lambda$1((Painter) this.actionOrPainter, (Modifier) this.stylesOrModifier, this.enabled, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
