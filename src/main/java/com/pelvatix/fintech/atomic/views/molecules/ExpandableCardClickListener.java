/*
 * Forwards a click on an expandable card to a static handler on FTExpandableCardMoleculeView,
 * chosen by a fixed action code, passing the card view and the clicked view.
 */
package com.pelvatix.fintech.atomic.views.molecules;

import android.view.View;

public final class ExpandableCardClickListener implements View.OnClickListener {
    public final FTExpandableCardMoleculeView cardView;
    /**
     * 0 is the header and 1 the expand icon; 2 and every other value reach onActionClick.
     */
    public final int action;

    @Override
    public final void onClick(View clickedView) {
        switch (action) {
            case 0:
                FTExpandableCardMoleculeView.onHeaderClick(cardView, clickedView);
                return;
            case 1:
                FTExpandableCardMoleculeView.onExpandIconClick(cardView, clickedView);
                return;
            default:
                FTExpandableCardMoleculeView.onActionClick(cardView, clickedView);
                return;
        }
    }

    public ExpandableCardClickListener(FTExpandableCardMoleculeView fTExpandableCardMoleculeView, int i) {
        this.action = i;
        this.cardView = fTExpandableCardMoleculeView;
    }
}
