package com.ixsarix.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.ixsarix.resources.R;

/**
 * The suite's standard toasts and dialogs, each picked by its id in {@link Constants}.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /** Shows the toast with this id for the short duration. */
    public static void showToast(Context context, Constants.ToastID id) {
        showToast(context, id, Toast.LENGTH_SHORT);
    }

    /** Shows the toast with this id; duration is Toast.LENGTH_SHORT, LENGTH_LONG or milliseconds. */
    public static void showToast(Context context, Constants.ToastID id, int duration) {
        ToastHelper.makeText(context, getToastText(id), duration).show();
    }

    /** Shows an alert with the title, the message and an OK button that calls okListener. */
    public static Dialog showAlertDialog(Context context, String title, String message,
            DialogInterface.OnClickListener okListener) {
        Dialog dialog = new AppAlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok_string, 0, okListener)
                .create();
        dialog.show();
        return dialog;
    }

    private static int getToastText(Constants.ToastID id) {
        switch (id) {
            case ACTIVATION_SUCCESS:
                return R.string.ws_toast_activation_success;
            case PHONE_NUM_VERIFIED:
                return R.string.ws_toast_phone_num_verified;
            case EMAIL_INVALID:
                return R.string.ws_toast_email_invalid;
            case EMAIL_DUPLICATE:
                return R.string.ws_toast_email_duplicate;
            case ACENTER_DEVICE_ADMIN:
                return R.string.ws_toast_acenter_device_admin;
            case USER_BEING_TRACKED:
                return R.string.ws_toast_user_being_tracked;
            case BACKUP_BEFORE_WIPE_COMPLETED:
                return R.string.ws_toast_backup_before_wipe_completed;
            case WIPE_COMPLETED:
                return R.string.ws_toast_wipe_completed;
            case NO_DATA_TO_BACKUP:
                return R.string.ws_toast_no_data_to_backup;
            case BACKUP_UNSUCCESSFUL:
                return R.string.ws_toast_backup_unsuccessful;
            case WIPE_CANCELLED:
                return R.string.ws_toast_wipe_cancelled;
            case RESET_MMS_SERVER_ERROR:
            default:
                return R.string.ws_toast_reset_mms_server_error;
        }
    }

    /** Shows the alert of this id, titled with the app name; OK calls okListener. */
    public static Dialog showDialog(android.app.Activity activity, Constants.DialogID id,
            DialogInterface.OnClickListener okListener) {
        return showAlertDialog(activity,
                com.zenrivio.wsstorage.StorageSettings.getInstance(activity).getAppName(),
                activity.getString(getDialogText(id)), okListener);
    }

    private static int getDialogText(Constants.DialogID id) {
        switch (id) {
            case ERROR_NO_INTERNET:
                return R.string.ws_error_no_internet;
            case TELCO_NOT_SUPPORTED:
                return R.string.ws_telco_not_supported;
            case ACTIVATION_ERROR_TIMEOUT:
                return R.string.ws_activation_error_timeout;
            default:
                throw new IllegalArgumentException("No dialog text for " + id);
        }
    }

    /** The message of the dialog with this id, or an empty string when it has none. */
    public static String getDialogMessage(Context context, Constants.DialogID id) {
        switch (id) {
            case ERROR_NO_INTERNET:
                return context.getString(R.string.ws_error_no_internet);
            case TELCO_NOT_SUPPORTED:
                return context.getString(R.string.ws_telco_not_supported);
            case ACTIVATION_ERROR_TIMEOUT:
                return context.getString(R.string.ws_activation_error_timeout);
            case CHANGE_PIN_MISMATCH:
                return context.getString(R.string.pin_error_mismatch);
            case CHANGE_PIN_FORMAT_ERROR:
                return context.getString(R.string.pin_error_format);
            case PIN_TEMP_SENT:
                return context.getString(R.string.pin_temp_sent);
            case PIN_TEMP_INVALID_SIM:
            case ERROR_INVALID_SIM_STATE:
                return context.getString(R.string.pin_invalid_sim);
            case FORGOT_WS_PIN:
                return context.getString(R.string.pin_reset_email_sent);
            default:
                return "";
        }
    }

    /** Marks a field as wrong: its error line is shown and the field is focused, text selected. */
    public static void showFieldError(Context context, android.widget.EditText field,
            android.widget.TextView errorText) {
        if (errorText != null) {
            errorText.setVisibility(android.view.View.VISIBLE);
        }
        if (field != null) {
            field.requestFocus();
            field.selectAll();
        }
    }

    /** Dismisses the dialog when Back is released. */
    public static final DialogInterface.OnKeyListener dismissKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, android.view.KeyEvent event) {
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getAction() == android.view.KeyEvent.ACTION_UP) {
                dialog.dismiss();
                return true;
            }
            return false;
        }
    };
}
