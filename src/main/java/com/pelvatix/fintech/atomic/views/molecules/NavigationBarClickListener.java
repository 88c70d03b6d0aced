/*
 * Sends a navigation bar click to the back or close static handler on FTNavigationBarMoleculeView,
 * chosen by a fixed action code, along with the bar view and the clicked view.
 */
package com.pelvatix.fintech.atomic.views.molecules;

import android.view.View;

public final class NavigationBarClickListener implements View.OnClickListener {
    public final FTNavigationBarMoleculeView navigationBarView;
    /**
     * Only 0 means back; any other value means close.
     */
    public final int action;

    @Override
    public final void onClick(View clickedView) {
        switch (action) {
            case 0:
                FTNavigationBarMoleculeView.onBackClick(navigationBarView, clickedView);
                return;
            default:
                FTNavigationBarMoleculeView.onCloseClick(navigationBarView, clickedView);
                return;
        }
    }

    public NavigationBarClickListener(FTNavigationBarMoleculeView fTNavigationBarMoleculeView, int i) {
        this.action = i;
        this.navigationBarView = fTNavigationBarMoleculeView;
    }
}
