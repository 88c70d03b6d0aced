/*
 * Feeds each frame of a ValueAnimator to one of three static animation steps on
 * FTCheckboxAtomView, chosen by a fixed action code.
 */
package com.pelvatix.fintech.atomic.views.molecules;

import android.animation.ValueAnimator;

public final class CheckboxAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final FTCheckboxAtomView checkboxView;
    /**
     * 0 selects animateCheckmark and 1 selects animateBorder; any other value selects animateFill,
     * so one class can drive three separate animators on one checkbox.
     */
    public final int action;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (action) {
            case 0:
                FTCheckboxAtomView.animateCheckmark(checkboxView, valueAnimator);
                return;
            case 1:
                FTCheckboxAtomView.animateBorder(checkboxView, valueAnimator);
                return;
            default:
                FTCheckboxAtomView.animateFill(checkboxView, valueAnimator);
                return;
        }
    }

    public CheckboxAnimationListener(FTCheckboxAtomView fTCheckboxAtomView, int i) {
        this.action = i;
        this.checkboxView = fTCheckboxAtomView;
    }
}
