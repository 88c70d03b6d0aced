/*
 * Routes a carousel button click to the primary or secondary static handler on
 * InfoCarouselMoleculeView, handing over the carousel view, the button model captured at
 * construction and the clicked view.
 */
package com.pelvatix.fintech.atomic.views.molecules;

import android.view.View;

import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel;

public final class InfoCarouselClickListener implements View.OnClickListener {
    public final InfoCarouselMoleculeView carouselView;
    public final ButtonAtomModel buttonModel;
    /**
     * Only 0 selects onPrimaryButtonClick; any other value, such as 1, selects
     * onSecondaryButtonClick with the same button model.
     */
    public final int action;

    @Override
    public final void onClick(View clickedView) {
        switch (action) {
            case 0:
                ButtonAtomModel buttonAtomModel = buttonModel;
                InfoCarouselMoleculeView.onPrimaryButtonClick(carouselView, buttonAtomModel, clickedView);
                return;
            default:
                ButtonAtomModel buttonAtomModel2 = buttonModel;
                InfoCarouselMoleculeView.onSecondaryButtonClick(carouselView, buttonAtomModel2, clickedView);
                return;
        }
    }

    /**
     * Each instance holds exactly one button model, so each button needs its own listener.
     */
    public InfoCarouselClickListener(InfoCarouselMoleculeView infoCarouselMoleculeView, ButtonAtomModel buttonAtomModel, int i) {
        this.action = i;
        this.carouselView = infoCarouselMoleculeView;
        this.buttonModel = buttonAtomModel;
    }
}
