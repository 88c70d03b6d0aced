package com.zenrivio.activation;

import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrivio.registration.storage.RegistrationStorage;
import com.zenrivio.unifiedregistration.resources.R;
import com.zenrivio.utils.PINUtils;
import com.ixsarix.activities.ActivationStateListener;

/**
 * The credentials screen of the activation (state 4): the PIN entered twice, and the e-mail
 * (mode 1) or the activation code (mode 2) when the mode asks for it. Valid credentials are
 * stored and registration (state 5) starts; verificationPending stays set until it ends.
 */
public class CredentialsHelper {

    private static CredentialsHelper instance;

    private final ActivationActivity host;
    private final ActivationStateListener listener;
    public boolean verificationPending;
    private String pin1 = "";
    private String pin2 = "";
    private ScrollView form;
    private EditText loginField;
    private EditText pin1Field;
    private EditText pin2Field;

    private CredentialsHelper(ActivationActivity host, ActivationStateListener listener) {
        this.host = host;
        this.listener = listener;
    }

    public static synchronized CredentialsHelper getInstance(ActivationActivity host, ActivationStateListener listener) {
        if (instance == null || instance.host != host) {
            instance = new CredentialsHelper(host, listener);
        }
        return instance;
    }

    public static synchronized void clearInstance() {
        instance = null;
    }

    /**
     * @param firstTime no credentials were stored yet (the fields start empty)
     * @param mode      0 = PIN, 1 = e-mail and PIN, 2 = activation code and PIN
     */
    public void showCredentials(boolean firstTime, final int mode) {
        host.setDisplayedState(4);
        RegistrationStorage storage = RegistrationStorage.getInstance(host);
        if (firstTime) {
            pin1 = "";
            pin2 = "";
        }
        LinearLayout column = new LinearLayout(host);
        column.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * host.getResources().getDisplayMetrics().density);
        column.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(host);
        title.setText(storage.getAppTitle());
        column.addView(title);
        loginField = null;
        if (mode == 1 || mode == 2) {
            loginField = new EditText(host);
            loginField.setHint(mode == 1 ? R.string.ws_activation_email_hint : R.string.ws_activation_code_hint);
            loginField.setInputType(mode == 1 ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    : InputType.TYPE_CLASS_TEXT);
            column.addView(loginField);
        }
        pin1Field = newPinField(R.string.ws_activation_pin_hint, pin1);
        pin2Field = newPinField(R.string.ws_activation_pin_confirm_hint, pin2);
        column.addView(pin1Field);
        column.addView(pin2Field);
        Button activate = new Button(host);
        activate.setText(R.string.ws_activate);
        activate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(mode);
            }
        });
        column.addView(activate);
        form = new ScrollView(host);
        form.addView(column);
        host.setContentView(form);
    }

    private EditText newPinField(int hint, String value) {
        EditText field = new EditText(host);
        field.setHint(hint);
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        field.setText(value);
        return field;
    }

    private void submit(int mode) {
        pin1 = pin1Field.getText().toString();
        pin2 = pin2Field.getText().toString();
        String login = loginField == null ? "" : loginField.getText().toString().trim();
        int error = 0;
        if (mode == 1 && !Patterns.EMAIL_ADDRESS.matcher(login).matches()) {
            error = R.string.ws_activation_email_invalid;
        } else if (mode == 2 && TextUtils.isEmpty(login)) {
            error = R.string.ws_activation_code_hint;
        } else if (PINUtils.checkPinFormat(pin1) != PINUtils.PIN_CHECK.FORMAT_OK) {
            error = R.string.pin_error_format;
        } else if (!pin1.equals(pin2)) {
            error = R.string.pin_error_mismatch;
        }
        if (error != 0) {
            if (listener != null) {
                listener.showToast(host.getString(error), Toast.LENGTH_SHORT);
            }
            return;
        }
        RegistrationStorage storage = RegistrationStorage.getInstance(host);
        if (mode == 2) {
            storage.setVerificationCode(login);
            storage.setCredentials(storage.getLogin(), pin1);
        } else {
            storage.setCredentials(login, pin1);
        }
        verificationPending = true;
        host.showDialog(5);
        ActivationManager.getInstance(host).moveToState(5);
    }

    /** Shows the credentials screen again, keeping what was typed. */
    public void showPinEntry() {
        showCredentials(false, RegistrationStorage.getInstance(host).getCredentialMode());
    }

    /** Keeps the field being typed in visible above the keyboard. */
    public void onKeyboardShown() {
        final ScrollView scroll = form;
        if (scroll == null) {
            return;
        }
        final View focused = scroll.findFocus();
        if (focused != null) {
            scroll.post(new Runnable() {
                @Override
                public void run() {
                    scroll.smoothScrollTo(0, focused.getTop());
                }
            });
        }
    }

    public String getPin1() {
        return pin1Field != null ? pin1Field.getText().toString() : pin1;
    }

    public String getPin2() {
        return pin2Field != null ? pin2Field.getText().toString() : pin2;
    }

    public void setPin1(String pin) {
        pin1 = pin == null ? "" : pin;
        if (pin1Field != null) {
            pin1Field.setText(pin1);
        }
    }

    public void setPin2(String pin) {
        pin2 = pin == null ? "" : pin;
        if (pin2Field != null) {
            pin2Field.setText(pin2);
        }
    }
}
