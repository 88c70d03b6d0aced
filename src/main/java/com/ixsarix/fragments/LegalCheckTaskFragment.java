/*
 * Runs an export-compliance check on a background thread when the task executes. If the SIM is
 * ready for the operator but export is not allowed, it posts a blocking dialog to the UI thread.
 * The task reports itself finished right after the check, whether or not the dialog was shown.
 * Confirming the dialog opens a web page about the block, any dismissal finishes the host
 * activity, and search key presses are swallowed while the dialog is up.
 */
package com.ixsarix.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.provider.Product;
import com.zenrivio.fragment.toolkit.TaskFragment;
import com.zenrivio.ixsarix.resources.R;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.StringFormatter;

public class LegalCheckTaskFragment extends TaskFragment {

    @Override
    public void execute() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                checkExportCompliance();
            }
        });
    }

    private void checkExportCompliance() {
        Activity activity = getActivity();
        // All three must hold: an attached activity, a SIM ready for the operator, and export not
        // allowed; a detached fragment or an unready SIM skips the block entirely.
        if (null != activity &&
                CommonPhoneUtils.isSimReadyForOperator(activity) &&
                !CommonPhoneUtils.isExportAllowed(activity) ) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showDialog2(1);
                }
            });
        }
        // Reached on every path, so the task completes even while the dialog is still pending on
        // the UI thread.
        notifyFinished();
    }

    @Override
    protected Dialog createDialog(int id) {
        final Activity activity = getActivity();
        Dialog ret = null;
        if (null != activity &&
                1 == id) {
            AppAlertDialog.Builder builder = new AppAlertDialog.Builder(activity);
            final String productName = Product.getString(getActivity(), "product_name");
            String exform = activity.getResources().getString(R.string.ws_error_export_compliant_block);
            String msg = StringFormatter.format(exform, new String[]{productName});
            builder.setTitle(productName);
            builder.setMessage(msg);
            // Cancelling still fires the dismiss listener below, so it also finishes the activity.
            builder.setCancelable(true);
            builder.setNeutralButton(R.string.ok_string, 1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String url = "http://www.product.example/mobile/error.aspx?reason=exportcontrol";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse( url ) );
                    LegalCheckTaskFragment.this.startActivity(intent);
                    dialog.dismiss();
                }
            });
            ret = builder.create();
            // Consumes only the search key; returning false for others leaves back and other keys
            // working.
            ret.setOnKeyListener(searchKeyBlocker);
            ret.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    activity.finish();
                }
            });
        }
        return ret;
    }

    private static final DialogInterface.OnKeyListener searchKeyBlocker = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            return (KeyEvent.KEYCODE_SEARCH == keyCode);
        }
    };
}
