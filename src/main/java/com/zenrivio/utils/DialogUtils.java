package com.zenrivio.utils;

import android.content.Context;

import com.ixsarix.activities.WSProgressDialog;

/**
 * Wait dialogs of the carrier screens (the suite's non-cancelable, indeterminate progress dialog).
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /** Creates the wait dialog with this title and message; the caller shows it. */
    public static WSProgressDialog createProgressDialog(Context context, int titleId, int messageId) {
        return WSProgressDialog.create(context, context.getString(titleId), context.getString(messageId));
    }

    /** Creates and shows the wait dialog with this title and message. */
    public static WSProgressDialog showProgressDialog(Context context, CharSequence title, CharSequence message) {
        WSProgressDialog dialog = WSProgressDialog.create(context, title, message);
        dialog.show();
        return dialog;
    }

    /** Creates and shows the wait dialog with this title and message. */
    public static WSProgressDialog showProgressDialog(Context context, int titleId, int messageId) {
        return showProgressDialog(context, context.getString(titleId), context.getString(messageId));
    }
}
