package com.zenrivio.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ixsarix.utils.Constants;
import com.ixsarix.utils.DialogUtils;
import com.zenrivio.wsstorage.StorageSettings;

/**
 * The texts of the suite's dialogs by id (from DialogUtils), and an alert showing one.
 */
public final class DialogTextHelper {

    /**
     * Marks a field in error as the PIN screens do (red border, exclamation mark at its end) and
     * shows the error label in red; either view may be null.
     */
    public static void markError(Context context, android.widget.EditText field, android.widget.TextView errorLabel) {
        com.zenrivio.pinmanager.ChangePinActivity.showFieldError(context, field, errorLabel);
    }

    private DialogTextHelper() {
    }

    /** The message of the dialog with this id, or an empty string when it has none. */
    public static String getDialogMessage(Context context, Constants.DialogID id) {
        return DialogUtils.getDialogMessage(context, id);
    }

    /** Shows the dialog of this id as an alert titled with the app name; OK calls the listener. */
    public static Dialog showDialog(Context context, Constants.DialogID id,
            DialogInterface.OnClickListener okListener) {
        return DialogUtils.showAlertDialog(context,
                StorageSettings.getInstance(context).getAppName(),
                getDialogMessage(context, id), okListener);
    }
}
