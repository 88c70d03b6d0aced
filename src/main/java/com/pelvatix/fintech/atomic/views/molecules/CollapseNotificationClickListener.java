/*
 * Dispatches a click to one of four static handlers on FTCollapseNotificationMoleculeView, passing
 * the notification view and the clicked view. The handler is picked by an action code fixed when
 * the listener is built.
 */
package com.pelvatix.fintech.atomic.views.molecules;

import android.view.View;

public final class CollapseNotificationClickListener implements View.OnClickListener {
    public final FTCollapseNotificationMoleculeView notificationView;
    /**
     * 0 is expand, 1 is collapse and 2 is close; any other value, for example 3, reaches
     * onActionClick, so an unlisted code still runs the action handler.
     */
    public final int action;

    @Override
    public final void onClick(View clickedView) {
        switch (action) {
            case 0:
                FTCollapseNotificationMoleculeView.onExpandClick(notificationView, clickedView);
                return;
            case 1:
                FTCollapseNotificationMoleculeView.onCollapseClick(notificationView, clickedView);
                return;
            case 2:
                FTCollapseNotificationMoleculeView.onCloseClick(notificationView, clickedView);
                return;
            default:
                FTCollapseNotificationMoleculeView.onActionClick(notificationView, clickedView);
                return;
        }
    }

    public CollapseNotificationClickListener(FTCollapseNotificationMoleculeView fTCollapseNotificationMoleculeView, int i) {
        this.action = i;
        this.notificationView = fTCollapseNotificationMoleculeView;
    }
}
