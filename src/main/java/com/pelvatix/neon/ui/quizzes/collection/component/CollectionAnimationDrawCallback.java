/*
 * Draw callback that takes a DrawScope and passes it, with a captured Animatable, to one of two
 * AnimationKt helpers chosen by kind, returning their result.
 */
package com.pelvatix.neon.ui.quizzes.collection.component;

import androidx.compose.animation.core.Animatable;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function1;

public final class CollectionAnimationDrawCallback implements Function1 {

    public final Animatable animatable;

    public final int kind;

    public CollectionAnimationDrawCallback(Animatable animatable, int kind) {
        this.kind = kind;
        this.animatable = animatable;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Animatable animatable = this.animatable;
        // The cast runs before the branch, so any argument that is not a DrawScope throws
        // ClassCastException for every kind. Kind 0 selects the translated semicircle helper and
        // all other values select the stroke helper.
        DrawScope scope = (DrawScope) obj;
        switch (kind) {
            case 0:
                return AnimationKt.drawTranslatedSemiCircle$lambda$6$lambda$5(animatable, scope);
            default:
                return AnimationKt.drawSemiCircleStroke$lambda$3$lambda$2(animatable, scope);
        }
    }
}
