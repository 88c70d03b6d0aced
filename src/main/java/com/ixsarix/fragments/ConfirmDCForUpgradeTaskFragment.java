/*
 * Shows a one-time yes/no prompt about disconnecting for an upgrade, then hands off to a PIN
 * activity before finishing the disconnection. execute() checks and clears a persistent show flag
 * and requests dialog 1, which createDialog builds. A yes click stores the current account id and
 * phone number in static fields, then launches the PIN screen with request code 11.
 * onActivityResult reads those fields back: result 999 restores the account and completes the
 * disconnection, and any other result finishes the host activity.
 */
package com.ixsarix.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.AlertDialogBuilder;
import com.zenrivio.dynamicbranding.DynamicBrandingImpl;
import com.zenrivio.fragment.toolkit.TaskFragment;
import com.zenrivio.provider.Product;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.FeatureChecker;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.dataStorage.WSStorageHelper;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.StringFormatter;
import com.ixsarix.utils.QuaveVexIntents;

public class ConfirmDCForUpgradeTaskFragment extends TaskFragment
{
    /**
     * Static, so a value stored by the yes click is still readable in onActivityResult even if the
     * fragment instance was recreated while the PIN screen was in front. Both start as empty
     * strings until that click.
     */
    private static String savedAccount = "";
    private static String savedPhoneNumber = "";
    /**
     * Extra keys read by the PIN activity; launchPinVerification passes the prompt text and the
     * submit button label under these names.
     */
    private static String pinEnterExtra = "com.zenrivio.pinmanager.MainMenuPinActivity.enterPin";
    private static String pinSubmitExtra = "com.zenrivio.pinmanager.MainMenuPinActivity.submit";
    /**
     * Returning true consumes the search key so it cannot act on the dialog. Every other key
     * returns false and gets the dialog's default handling.
     */
    private static final DialogInterface.OnKeyListener searchKeyBlocker
    = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode,
                KeyEvent event) {
            return (KeyEvent.KEYCODE_SEARCH == keyCode);
        }
    };

    private void launchPinVerification() {
        {
            // Request code 11 is the value onActivityResult checks, so changing it here means
            // changing it there as well.
            Intent intent = QuaveVexIntents.SHOW_MAIN_MENU_ASK_PIN.createIntent(getActivity());
            intent.putExtra(pinEnterExtra, getString(R.string.ws_activation_upgrade_disconnection_msg));
            intent.putExtra(pinSubmitExtra, getString(R.string.ws_btn_continue_free));
            startActivityForResult(intent, 11);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        final Activity activity = getActivity();
        // Without an attached activity the storage calls below have no context, so only the
        // superclass handler runs.
        if(null == activity) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        if (requestCode == 11) {
            // Result 999 is the only outcome that proceeds. The current phone number is copied
            // into branding storage, the account saved by the yes click is restored, and the
            // disconnection is completed; this branch does not finish the activity.
            if(resultCode == 999) {
                String phoneNumber = FeatureChecker.getPhoneNumber(activity);
                DynamicBrandingImpl brandingStorage = new DynamicBrandingImpl(activity);
                brandingStorage.setPhoneNumber(phoneNumber);

                WSStorageHelper.restoreAccount(activity, savedAccount, savedPhoneNumber);
                WSStorageHelper.completeDisconnection(activity);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
                activity.finish();
            }
        }else {
            super.onActivityResult(requestCode, resultCode, data);
            activity.finish();
        }
    }

    @Override
    protected Dialog createDialog(int id) {
        Logger.debug("ConfirmDCForUpgradeTaskFragment", "Step 1: Create disconneciton dialog.");
        Dialog dialog = null;
        final Activity activity = getActivity();

        // Only dialog id 1 is built here; any other id, or a detached fragment, returns null.
        if (null != activity && 1 == id) {
            Logger.debug("ConfirmDCForUpgradeTaskFragment", "Step 2: Create disconnection dialog.");
            AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(activity);
            String product_name = Product.getString(getActivity(), "product_name");
            String message = activity.getResources().getString(R.string.ws_activation_upgrade_disconnection_msg);
            // The resource text is used as a template and filled with the product name, which also
            // becomes the dialog title.
            message = StringFormatter.format(message, new String[] {
                product_name
            });

            if (Logger.isLoggable("ConfirmDCForUpgradeTaskFragment", Log.DEBUG)) {
                Logger.debug("ConfirmDCForUpgradeTaskFragment", "Step 2a: Disconnection msg: " + message);
            }
            builder.setTitle(product_name);
            builder.setMessage(message);
            builder.setCancelable(true);
            builder.setPositiveButton(R.string.ws_yes, 1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Logger.debug("ConfirmDCForUpgradeTaskFragment", "Step 3: Clicked yes on disconneciton dialog.");
                    DataStorage storage = DataStorage.getInstance(activity);

                    // The account id and phone number are captured before the disconnect flag is
                    // set, so onActivityResult can restore them after PIN verification.
                    savedAccount = StorageSettings.getInstance(activity).getAccountId();
                    savedPhoneNumber = CommonPhoneUtils.getPhoneNumber(activity);

                    // Persists the confirmation and closes the prompt, then starts PIN
                    // verification, whose outcome arrives in onActivityResult with request code
                    // 11.
                    storage.setDisconnectConfirmed(true);
                    dialog.dismiss();
                    launchPinVerification();
                }
            });
            builder.setNegativeButton(R.string.ws_no, 1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Declining restores the account from the static fields. These hold empty
                    // strings unless an earlier yes click in this process filled them.
                    WSStorageHelper.restoreAccount(getActivity(), savedAccount, savedPhoneNumber);
                }
            });
            dialog = builder.create();
            dialog.setOnKeyListener(searchKeyBlocker);
        }
        return dialog;
    }

    @Override
    public void execute() {
        final FragmentActivity activityObject = getActivity();
        if (null != activityObject) {
            DataStorage storage = DataStorage.getInstance(activityObject);
            Logger.debug("ConfirmDCForUpgradeTaskFragment", "Step 0a: execute.");
            // The flag is cleared right after the dialog is requested, so each time the flag is
            // set the prompt appears once. When the flag is off, the task completes at once
            // through notifyFinished.
            if (storage.shouldShowUpgradeDisconnect()) {
                Logger.debug("ConfirmDCForUpgradeTaskFragment", "Step b: execute: showDialog");
                showDialog2(1);
                storage.setShowUpgradeDisconnect(false);
            } else {
                notifyFinished();
            }
        }

    }
}
