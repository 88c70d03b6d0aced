package com.zenrivio.activation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.unifiedregistration.resources.R;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.ixsarix.utils.Constants;

/**
 * What the activation screen does when a registration ends: on success the banner message is
 * cleared and the screen the activation was started for is opened; on a network error the user
 * is told and the no-internet message is kept for the banner.
 */
public class RegistrationHelper {

    private static final String TAG = "RegistrationHelper";

    private static RegistrationHelper instance;

    private final Context context;

    private RegistrationHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized RegistrationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new RegistrationHelper(context);
        }
        return instance;
    }

    public static synchronized void clearInstance() {
        instance = null;
    }

    /**
     * @param fromMenu the activation was started from the app menu; the user goes back there
     *                 instead of to a follow-up screen
     */
    public void onRegistrationSuccess(boolean fromMenu) {
        RegistrationStorage storage = RegistrationStorage.getInstance(context);
        storage.setDialogMessage("");
        storage.setDialogArgument("");
        storage.setVerificationInProgress(false);
        String action = ActivationManager.getInstance(context).getActionAfterActivation();
        if (fromMenu || TextUtils.isEmpty(action)) {
            return;
        }
        Intent intent = new Intent(action).setPackage(context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.warn(TAG, "no screen for " + action, e);
        }
        ActivationManager.getInstance(context).setActionAfterActivation(null);
    }

    public void onNetworkError() {
        RegistrationStorage storage = RegistrationStorage.getInstance(context);
        storage.setDialogMessage(Constants.DialogID.ERROR_NO_INTERNET.name());
        storage.setDialogArgument("");
        ToastHelper.makeText(context, R.string.ws_error_no_internet, Toast.LENGTH_LONG).show();
    }
}
