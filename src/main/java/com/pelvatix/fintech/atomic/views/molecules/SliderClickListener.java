/*
 * Turns a click into a call to the increase or decrease static handler on FTSliderMoleculeView,
 * passing the slider view and the clicked view.
 */
package com.pelvatix.fintech.atomic.views.molecules;

import android.view.View;

public final class SliderClickListener implements View.OnClickListener {
    public final FTSliderMoleculeView sliderView;
    /**
     * 0 increases, and every other value, negatives included, decreases.
     */
    public final int action;

    @Override
    public final void onClick(View clickedView) {
        switch (action) {
            case 0:
                FTSliderMoleculeView.onIncreaseClick(sliderView, clickedView);
                return;
            default:
                FTSliderMoleculeView.onDecreaseClick(sliderView, clickedView);
                return;
        }
    }

    public SliderClickListener(FTSliderMoleculeView fTSliderMoleculeView, int i) {
        this.action = i;
        this.sliderView = fTSliderMoleculeView;
    }
}
