/*
 * Routes a click on a bar chart item to one of two static handlers on BarChartMoleculeView, chosen
 * by an action code fixed at construction. Both handlers receive the same six captured values plus
 * the clicked view, so one class serves both the stripe and the label of an item.
 */
package com.pelvatix.fintech.atomic.views.molecules;

import android.view.View;

import com.pelvatix.fintech.atomic.models.molecules.ChartItemModel;
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel;

public final class BarChartClickListener implements View.OnClickListener {
    public final BarChartMoleculeView moleculeView;
    public final LabelAtomModel labelAtomModel;
    public final StripeView stripeView;
    public final View itemView;
    public final ChartItemModel chartItem;
    public final StripeView secondStripeView;
    /**
     * Selects the handler: 0 goes to onStripeClick, and every other value, for example 1 or -1,
     * goes to onLabelClick.
     */
    public final int action;

    @Override
    public final void onClick(View clickedView) {
        // Both branches pass the captured fields in the same order; only the target method
        // differs.
        switch (action) {
            case 0:
                ChartItemModel chartItemModel = chartItem;
                LabelAtomModel labelModel = labelAtomModel;
                StripeView barView = stripeView;
                View labelView = itemView;
                BarChartMoleculeView.onStripeClick(moleculeView, labelModel, barView, labelView, chartItemModel, secondStripeView, clickedView);
                return;
            default:
                ChartItemModel chartItemModel2 = chartItem;
                LabelAtomModel labelModel2 = labelAtomModel;
                StripeView barView2 = stripeView;
                View labelView2 = itemView;
                BarChartMoleculeView.onLabelClick(moleculeView, labelModel2, barView2, labelView2, chartItemModel2, secondStripeView, clickedView);
                return;
        }
    }

    /**
     * Every field is final, so a listener stays tied to one chart item, its two stripes and one
     * handler; changing any of them means building a new instance.
     */
    public BarChartClickListener(BarChartMoleculeView barChartMoleculeView, LabelAtomModel labelAtomModel, StripeView stripeView, View view, ChartItemModel chartItemModel, StripeView stripeView2, int i) {
        this.action = i;
        this.moleculeView = barChartMoleculeView;
        this.labelAtomModel = labelAtomModel;
        this.stripeView = stripeView;
        this.itemView = view;
        this.chartItem = chartItemModel;
        this.secondStripeView = stripeView2;
    }
}
