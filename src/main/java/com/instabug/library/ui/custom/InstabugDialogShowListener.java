/*
 * A dialog show listener that keeps untyped target and argument fields for two different dialog
 * setups. A type code chooses between them, and the fields are cast only when the dialog is shown.
 * Each pairing forwards the shown DialogInterface to a static routine.
 */
package com.instabug.library.ui.custom;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

public final class InstabugDialogShowListener implements DialogInterface.OnShowListener {
    public final int type;
    public final Object target;
    public final Object argument;

    public InstabugDialogShowListener(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        Object currentArgument;
        Object currentTarget;
        currentTarget = this.target;
        currentArgument = this.argument;
        // Type 0 expects an InstabugAlertDialog.Builder target and an androidx AlertDialog
        // argument. Any other type expects an android.app.AlertDialog target and a Context
        // argument. A mismatched pairing throws ClassCastException when the dialog is shown.
        switch (type) {
            case 0:
                AlertDialog alertDialog = (AlertDialog) currentArgument;
                InstabugAlertDialog.Builder.onDialogShown((InstabugAlertDialog.Builder) currentTarget, alertDialog, dialog);
                return;
            default:
                DialogFactory.tintPositiveButton((android.app.AlertDialog) currentTarget, (Context) currentArgument, dialog);
        }

    }

}
