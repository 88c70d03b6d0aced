/*
 * Runs a C2DM registration and shows one dialog that matches its current state. The state is kept
 * as a string in registrationState. stateToDialogId maps it to a managed dialog id, and
 * redirectToOnboardingIfNeeded shows that dialog whenever the dialog on screen differs. The
 * registration manager is static, so it outlives an activity instance that is recreated. Each
 * instance attaches itself as the listener in onCreate and detaches in onDestroy. The manager is
 * released only when the activity is really finishing. The state string is saved in the instance
 * bundle, so a recreated activity shows the same result instead of registering again.
 */
package com.ixsarix.c2dm;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.zenrivio.actionbar.ActionBarCallback;
import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.AlertDialogBuilder;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.provider.Product;
import com.zenrivio.ixsarix.resources.R;
import com.ixsarix.activities.CheckingUpdateDialog;
import com.ixsarix.network.NetworkUtils;
import com.ixsarix.utils.Constants.DialogID;

public class C2DMRegistrationActivity extends BaseActivity implements
        ActionBarCallback, ActivityPluginCallback,
        C2DMRegistrationManager.C2DMRegistrationListener {

    /**
     * Recorded in onPrepareDialog, so redirectToOnboardingIfNeeded can tell which dialog is
     * currently shown.
     */
    private Dialog currentDialog;
    private int currentDialogId; 
    /**
     * Static so a registration in progress survives an activity recreation. It is released and
     * cleared in onDestroy only when finishing.
     */
    private static C2DMRegistrationManager c2dmManager;
    private String registrationState = "STATE_PROGRESSING";
    
    private static final String KEY_REG_STATE = "RegActivity.reg_state";
    
    /**
     * The progressing state maps to 0, the in-progress dialog built in onCreateDialog. Any state
     * not listed, for example "STATE_INITIAL", falls through to the phone registration error
     * dialog.
     */
    private static int stateToDialogId(String state) {
        if ("STATE_PROGRESSING".equals(state)) {
            return 0;
        }
        if ("STATE_SUCCESS".equals(state)) {
            return DialogID.C2DM_SUCCESS.ordinal();
        }
        if ("STATE_TIMEOUT".equals(state)) {
            return DialogID.C2DM_TIMEOUT_ERROR.ordinal();
        }
        if ("STATE_NOT_NETWORK".equals(state)) {
            return DialogID.ERROR_NO_INTERNET.ordinal();
        }
        if ("SERVICE_NOT_AVAILABLE".equals(state)) {
            return DialogID.C2DM_SERVICE_NOT_AVAILABLE_ERROR.ordinal();
        }
        if ("AUTHENTICATION_FAILED".equals(state)) {
            return DialogID.C2DM_AUTHENTICATION_FAILED_ERROR.ordinal();
        }
        if ("INVALID_SENDER".equals(state)) {
            return DialogID.C2DM_INVALID_SENDER_ERROR.ordinal();
        }
        if ("ACCOUNT_MISSING".equals(state)) {
            return DialogID.C2DM_ACCOUNT_MISSING_ERROR.ordinal();
        }
        if ("TOO_MANY_REGISTRATIONS".equals(state)) {
            return DialogID.C2DM_TOO_MANY_REGISTRATIONS_ERROR.ordinal();
        }
        
        return DialogID.C2DM_PHONE_REGISTRATION_ERROR.ordinal();
    }
        
    private void redirectToOnboardingIfNeeded() {
        int id = stateToDialogId(registrationState);
        // Nothing changes when the dialog for this state is already shown. For example, while
        // progressing with dialog 0 up, a repeat call does nothing. Otherwise the old dialog is
        // dismissed before the new one is shown.
        if (currentDialog == null || currentDialogId != id) {
            if(currentDialog != null && currentDialog.isShowing()) {
                currentDialog.dismiss();
            }
            showDialog(id);
        }
    }
    
    @Override
    public void onStateChanged() {
        // Manager callbacks that arrive after the manager has been released are ignored.
        if (c2dmManager != null) {
            registrationState = c2dmManager.getState();
            redirectToOnboardingIfNeeded();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.c2dm_registration_view);

        if (savedInstanceState != null) {
            // A restored state takes priority over the default, so recreation after a finished
            // registration does not start a new one.
            registrationState = savedInstanceState.getString(KEY_REG_STATE, registrationState);
        }

        // Only the progressing state touches the network or the manager. A restored final state is
        // simply shown by onResume.
        if ("STATE_PROGRESSING".equals(registrationState)) {

            if (!NetworkUtils.isNetworkAvailable(this)) {
                registrationState = "STATE_NOT_NETWORK";
            } else {
                if (c2dmManager == null) {
                    c2dmManager = new C2DMRegistrationManager(this);
                }
                // Re-attaches the listener to this instance, including a manager kept from a
                // previous instance.
                c2dmManager.setListener(this);

                String c2dmManagerState = c2dmManager.getState();
                // A fresh manager is started. Otherwise its current state is adopted, for example
                // a result reached while the activity was being recreated.
                if ("STATE_INITIAL".equals(c2dmManagerState)) {
                    c2dmManager.startRegistration();
                } else {
                    registrationState = c2dmManagerState;
                }
            }
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        String product_name = Product.getString(C2DMRegistrationActivity.this,
                "product_name");
        Dialog dialog = null;

        // Id 0 is the in-progress dialog. Every other id gets an alert whose message is chosen by
        // id, and an id that matches none of the branches gets an empty message.
        if (id == 0) {
            dialog = CheckingUpdateDialog.create(C2DMRegistrationActivity.this,
                    product_name, getText(R.string.ws_c2md_registring_in_progress));

        } else {
            String result = "";
            if (DialogID.C2DM_SUCCESS.ordinal() == id) {
                result = getString(R.string.ws_c2dm_success);
            } else if (DialogID.C2DM_SERVICE_NOT_AVAILABLE_ERROR.ordinal() == id) {
                result = getString(R.string.ws_c2dm_service_not_available_error);
            } else if (DialogID.C2DM_ACCOUNT_MISSING_ERROR.ordinal() == id) {
                result = getString(R.string.ws_c2dm_account_missing_error);
            } else if (DialogID.C2DM_AUTHENTICATION_FAILED_ERROR.ordinal() == id) {
                result = getString(R.string.ws_c2dm_authentication_failed_error);
            } else if (DialogID.C2DM_TOO_MANY_REGISTRATIONS_ERROR.ordinal() == id) {
                result = getString(R.string.ws_c2dm_too_many_registrations_error);
            } else if (DialogID.C2DM_INVALID_SENDER_ERROR.ordinal() == id) {
                result = getString(R.string.ws_c2dm_invalid_sender_error);
            } else if (DialogID.C2DM_PHONE_REGISTRATION_ERROR.ordinal() == id) {
                result = getString(R.string.ws_c2dm_phone_registration_error);
            } else if (DialogID.C2DM_TIMEOUT_ERROR.ordinal() == id) {
                result = getString(R.string.ws_c2dm_timeout_error);
            } else if (DialogID.ERROR_NO_INTERNET.ordinal() == id) {
                result = getString(R.string.ws_activation_sms_error_timeout);
            }

            if (Logger.isLoggable("C2DMRegistrationActivity", 3)) {
                Logger.debug("C2DMRegistrationActivity", "show reult: " + result);
            }

            // The alert cannot be cancelled, so its OK button, which finishes the activity, is the
            // only way out.
            dialog = new AlertDialogBuilder.Builder(
                    this).setMessage(result).setTitle(product_name).setCancelable(false)
                    .setStyle(AlertDialogBuilder.DEFAULT_STYLE).setButton(R.string.ok_string,
                            1,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                        int which_button) {
                                    finish();
                                }
                            }).create();

        }

        return dialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The listener is always cleared so the static manager stops calling this instance.
        // Release happens only when finishing, so a recreated instance can reuse the same manager.
        if (c2dmManager != null) {
            c2dmManager.setListener(null);
            
            if (isFinishing()) {
                c2dmManager.release();
                c2dmManager = null;
            }
        }
    }

    @Override
    @Deprecated
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        super.onPrepareDialog(id, dialog, args);
        // Called each time a managed dialog is shown, so it tracks the dialog on screen.
        currentDialog = dialog;
        currentDialogId = id;
    }

    @Override
    protected void onResume() {
        super.onResume();
    	// Shows the dialog for the current state both on first start and when the user returns to
    	// the activity.
    	redirectToOnboardingIfNeeded();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Saves the state that onCreate reads back through KEY_REG_STATE.
        savedInstanceState.putString(KEY_REG_STATE, registrationState);
    }

}
