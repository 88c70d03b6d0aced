package com.minonia.mobilecomponents.android.common.ux.gui.listeners;

import android.app.Dialog;

/**
 * Callback for buttons in custom dialogs; the dialog is passed so one listener can serve several
 * dialogs.
 */
public interface CustomDialogButtonClickListener {

    /**
     * Passes back the clicked dialog and the button clicked so that the activity can respond appropriately
     * @param dialog the dialog that has the button
     * @param which the number associated with the button
     */
    public void buttonClicked(Dialog dialog, int which);

}
