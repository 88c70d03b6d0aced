package com.ixsarix.activities;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The app's spinner dialog: not cancelable by a touch outside it.
 */
public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setCanceledOnTouchOutside(false);
    }
}
