/*
 * Forwards a click on a notification to one of four static dispatch methods on
 * FTNotificationMoleculeView, passing a Context captured at construction, the notification view
 * and the clicked view. The action code fixed when the listener is created picks the method.
 */
package com.pelvatix.fintech.atomic.views.molecules;

import android.content.Context;
import android.view.View;

public final class NotificationClickListener implements View.OnClickListener {
    public final FTNotificationMoleculeView notificationView;
    public final Context viewContext;
    /**
     * 0 dispatches the close icon, 1 the primary button and 2 the secondary button; any other
     * value, such as 3, dispatches a click on the notification itself.
     */
    public final int action;

    @Override
    public final void onClick(View clickedView) {
        switch (action) {
            case 0:
                Context context = viewContext;
                FTNotificationMoleculeView.dispatchCloseIconClick(context, notificationView, clickedView);
                return;
            case 1:
                Context context2 = viewContext;
                FTNotificationMoleculeView.dispatchPrimaryButtonClick(context2, notificationView, clickedView);
                return;
            case 2:
                Context context3 = viewContext;
                FTNotificationMoleculeView.dispatchSecondaryButtonClick(context3, notificationView, clickedView);
                return;
            default:
                Context context4 = viewContext;
                FTNotificationMoleculeView.dispatchNotificationClick(context4, notificationView, clickedView);
                return;
        }
    }

    public NotificationClickListener(Context context, FTNotificationMoleculeView fTNotificationMoleculeView, int i) {
        this.action = i;
        this.viewContext = context;
        this.notificationView = fTNotificationMoleculeView;
    }
}
