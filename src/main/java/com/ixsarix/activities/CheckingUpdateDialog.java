package com.ixsarix.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The suite's wait dialog: a spinner with a title and message, optionally with one button that
 * stops the wait.
 */
public class CheckingUpdateDialog extends ProgressDialog {

    public CheckingUpdateDialog(Context context) {
        super(context);
    }

    /** Builds the dialog without showing it; it cannot be cancelled by default. */
    public static CheckingUpdateDialog create(Context context, CharSequence title, CharSequence message) {
        CheckingUpdateDialog dialog = new CheckingUpdateDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        return dialog;
    }

    /** Shows an indeterminate wait dialog that cannot be cancelled. */
    public static CheckingUpdateDialog show(Context context, CharSequence title, CharSequence message) {
        CheckingUpdateDialog dialog = create(context, title, message);
        dialog.show();
        return dialog;
    }

    /**
     * Shows the wait dialog with a button; buttonText and buttonListener may be null for none.
     */
    public static CheckingUpdateDialog show(Context context, CharSequence title, CharSequence message,
            boolean indeterminate, boolean cancelable, DialogInterface.OnCancelListener cancelListener,
            CharSequence buttonText, DialogInterface.OnClickListener buttonListener) {
        CheckingUpdateDialog dialog = create(context, title, message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        if (buttonText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, buttonText, buttonListener);
        }
        dialog.show();
        return dialog;
    }

    /**
     * Builds the wait dialog with a button without showing it (for Activity.onCreateDialog);
     * buttonText and buttonListener may be null for none.
     */
    public static CheckingUpdateDialog createCancelable(Context context, CharSequence title, CharSequence message,
            boolean indeterminate, boolean cancelable, DialogInterface.OnCancelListener cancelListener,
            CharSequence buttonText, DialogInterface.OnClickListener buttonListener) {
        CheckingUpdateDialog dialog = create(context, title, message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        if (buttonText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, buttonText, buttonListener);
        }
        return dialog;
    }

    /** Replaces the message shown. */
    public void updateMessage(CharSequence message) {
        setMessage(message);
    }
}
