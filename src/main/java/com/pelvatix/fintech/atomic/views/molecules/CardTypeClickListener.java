/*
 * Forwards a click in the card type selector to one of four static handlers on
 * FTCardTypeMoleculeView, passing the selector model, the card type string and the view along with
 * the clicked view. The action code given at construction picks the handler, so one class covers
 * four click targets: card, label, icon and container.
 */
package com.pelvatix.fintech.atomic.views.molecules;

import android.view.View;

import com.pelvatix.fintech.atomic.models.atoms.cardTypeSelectorAtomModel;

public final class CardTypeClickListener implements View.OnClickListener {
    public final FTCardTypeMoleculeView cardTypeView;
    public final String cardType;
    public final cardTypeSelectorAtomModel selectorModel;
    /**
     * Codes 0, 1 and 2 map to the card, label and icon handlers; any other value, such as 3 or 7,
     * falls to onCardTypeContainerClick.
     */
    public final int action;

    @Override
    public final void onClick(View clickedView) {
        switch (action) {
            case 0:
                cardTypeSelectorAtomModel model = selectorModel;
                String str = cardType;
                FTCardTypeMoleculeView view = cardTypeView;
                FTCardTypeMoleculeView.onCardTypeClick(model, str, view, clickedView);
                return;
            case 1:
                cardTypeSelectorAtomModel model2 = selectorModel;
                String str2 = cardType;
                FTCardTypeMoleculeView view2 = cardTypeView;
                FTCardTypeMoleculeView.onCardTypeLabelClick(model2, str2, view2, clickedView);
                return;
            case 2:
                cardTypeSelectorAtomModel model3 = selectorModel;
                String str3 = cardType;
                FTCardTypeMoleculeView view3 = cardTypeView;
                FTCardTypeMoleculeView.onCardTypeIconClick(model3, str3, view3, clickedView);
                return;
            default:
                cardTypeSelectorAtomModel model4 = selectorModel;
                String str4 = cardType;
                FTCardTypeMoleculeView view4 = cardTypeView;
                FTCardTypeMoleculeView.onCardTypeContainerClick(model4, str4, view4, clickedView);
                return;
        }
    }

    /**
     * The card type string is stored as given and reaches whichever handler runs unchanged, null
     * included.
     */
    public CardTypeClickListener(cardTypeSelectorAtomModel cardtypeselectoratommodel, String str, FTCardTypeMoleculeView fTCardTypeMoleculeView, int i) {
        this.action = i;
        this.selectorModel = cardtypeselectoratommodel;
        this.cardType = str;
        this.cardTypeView = fTCardTypeMoleculeView;
    }
}
