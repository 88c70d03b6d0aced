/*
 * Passes each frame of a ValueAnimator, together with the tile view captured at construction, to
 * the expand or collapse update method on TileGridView.
 */
package com.pelvatix.fintech.atomic.views.molecules;

import android.animation.ValueAnimator;
import android.view.View;

public final class TileGridAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final View tileView;
    /**
     * 0 selects the expand update and any other value the collapse update; in both calls the
     * animator comes before the view.
     */
    public final int action;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (action) {
            case 0:
                View view = tileView;
                TileGridView.onExpandAnimationUpdate(valueAnimator, view);
                return;
            default:
                View view2 = tileView;
                TileGridView.onCollapseAnimationUpdate(valueAnimator, view2);
                return;
        }
    }

    public TileGridAnimationListener(View view, int i) {
        this.action = i;
        this.tileView = view;
    }
}
