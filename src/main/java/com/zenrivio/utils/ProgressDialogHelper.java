package com.zenrivio.utils;

import android.content.Context;

import com.ixsarix.activities.CustomProgressDialog;

/**
 * Builds the app's progress dialogs from string resources.
 */
public final class ProgressDialogHelper {

    private ProgressDialogHelper() {
    }

    public static CustomProgressDialog createProgressDialog(Context context, int titleRes, int messageRes) {
        CustomProgressDialog dialog = new CustomProgressDialog(context);
        dialog.setTitle(context.getString(titleRes));
        dialog.setMessage(context.getString(messageRes));
        dialog.setCancelable(false);
        return dialog;
    }
}
