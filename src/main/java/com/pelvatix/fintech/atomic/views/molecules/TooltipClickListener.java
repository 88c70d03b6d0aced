/*
 * Dispatches a tooltip click to one of three static handlers on FTTooltipMoleculeView. Each
 * handler receives the tooltip model and view captured at construction plus the clicked view, with
 * the model passed ahead of the view on every branch.
 */
package com.pelvatix.fintech.atomic.views.molecules;

import android.view.View;

import com.pelvatix.fintech.atomic.models.molecules.FTTooltipMoleculeModel;

public final class TooltipClickListener implements View.OnClickListener {
    public final FTTooltipMoleculeView tooltipView;
    public final FTTooltipMoleculeModel tooltipModel;
    /**
     * 0 selects the icon handler and 1 the close handler; any other value, for example 2, falls
     * through to onTooltipClick.
     */
    public final int action;

    @Override
    public final void onClick(View clickedView) {
        switch (action) {
            case 0:
                FTTooltipMoleculeModel fTTooltipMoleculeModel = tooltipModel;
                FTTooltipMoleculeView.onTooltipIconClick(fTTooltipMoleculeModel, tooltipView, clickedView);
                return;
            case 1:
                FTTooltipMoleculeModel fTTooltipMoleculeModel2 = tooltipModel;
                FTTooltipMoleculeView.onTooltipCloseClick(fTTooltipMoleculeModel2, tooltipView, clickedView);
                return;
            default:
                FTTooltipMoleculeModel fTTooltipMoleculeModel3 = tooltipModel;
                FTTooltipMoleculeView.onTooltipClick(fTTooltipMoleculeModel3, tooltipView, clickedView);
                return;
        }
    }

    public TooltipClickListener(FTTooltipMoleculeModel fTTooltipMoleculeModel, FTTooltipMoleculeView fTTooltipMoleculeView, int i) {
        this.action = i;
        this.tooltipModel = fTTooltipMoleculeModel;
        this.tooltipView = fTTooltipMoleculeView;
    }
}
