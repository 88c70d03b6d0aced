package com.zenrivio.ap.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.mms.resources.R;

/**
 * Dialogs of the app privacy screens.
 */
public final class DialogHelper {

    private final Activity activity;

    private DialogHelper(Activity activity) {
        this.activity = activity;
    }

    public static DialogHelper getInstance(Activity activity) {
        return new DialogHelper(activity);
    }

    /**
     * Warns that a trusted app is no longer listed among the apps to review; the listener hears
     * the positive answer, cancel just closes.
     */
    public Dialog createTrustWarningDialog(DialogInterface.OnClickListener onTrust) {
        AppAlertDialog.Builder builder = new AppAlertDialog.Builder(activity);
        builder.setTitle(R.string.ap_alert_keep_notable_app_title);
        builder.setMessage(R.string.ap_alert_keep_notable_app);
        builder.setPositiveButton(R.string.vsm_str_yes, 0, onTrust);
        builder.setNegativeButton(R.string.vsm_str_no, 1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder.create();
    }
}
