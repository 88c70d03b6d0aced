/*
 * Wraps one captured float as a one-argument function. The constant kind picks a drawing helper,
 * which receives the amount and the argument cast to the scope type that helper takes.
 */
package com.pelvatix.neon.autofill.activity.ui;

import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import com.pelvatix.neon.ui.quizzes.collection.component.AnimationKt;

import kotlin.jvm.functions.Function1;

/** Applies a float-driven drawing or layer effect, selected by {@code kind}. */
public final class AnimationFloatLambda implements Function1 {
    public final int kind;
    public final float amount;

    public AnimationFloatLambda(float amount, int kind) {
        this.kind = kind;
        this.amount = amount;
    }

    @Override
    public final Object invoke(Object object) {
        int kind = this.kind;
        float amount = this.amount;
        // Kind 0 falls through the empty case and draws the thumb on a DrawScope. Every other kind
        // casts the argument to GraphicsLayerScope, so passing the other scope type throws
        // ClassCastException.
        switch (kind) {
            default: {
                GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope)object;
                return AnimationKt.applyPentagonShape(amount, graphicsLayerScope);
            }
            case 0: 
        }
        DrawScope drawScope = (DrawScope)object;
        return NeonSwitchKt.drawWhiteThumb(amount, drawScope);
    }
}
