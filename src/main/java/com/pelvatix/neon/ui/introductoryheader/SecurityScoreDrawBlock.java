/*
 * Draw callback for the security rating dial. Given a DrawScope, it passes the seven values
 * captured at construction to SecurityScoreCardKt.drawRatingDialContent and returns its result.
 * Every value is fixed when the block is built, so a different angle, color or label needs a new
 * block.
 */
package com.pelvatix.neon.ui.introductoryheader;

import android.content.Context;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function1;

public final class SecurityScoreDrawBlock implements Function1 {
    public final float startAngle;
    public final long color;
    public final float strokeWidth;
    public final float sweep;
    public final Context context;
    public final SecurityRatingCard card;
    public final String label;

    public SecurityScoreDrawBlock(float startAngle, long color, float strokeWidth, float sweep, Context context, SecurityRatingCard card, String label) {
        this.startAngle = startAngle;
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.sweep = sweep;
        this.context = context;
        this.card = card;
        this.label = label;
    }

    @Override
    public Object invoke(Object p1) {
        return SecurityScoreCardKt.drawRatingDialContent(startAngle, color, strokeWidth, sweep, context, card, label, (DrawScope) p1);
    }
}
