package com.ixsarix.activities;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The suite's wait dialog: a spinning, indeterminate progress dialog that the user cannot cancel.
 */
public class WSProgressDialog extends ProgressDialog {

    public WSProgressDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setCancelable(false);
    }

    /** A wait dialog with the given title and message; the caller shows it. */
    public static WSProgressDialog create(Context context, CharSequence title, CharSequence message) {
        WSProgressDialog dialog = new WSProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        return dialog;
    }
}
