/*
 * Runs a screen where the user enters the current PIN and the new PIN twice, then submits the new
 * PIN. Text watchers on the three fields enable the submit button only when all three pass the
 * format check. The click handler checks the current PIN, then the match between the new entries,
 * their format and the network state, and hands a command to a background worker; the new PIN is
 * stored locally when a non-empty reply arrives, or at once when offline with the change-from-lock
 * reason. Wrong current PINs go to a shared attempts limiter, which calls back through the
 * listener methods to show banner text and to toggle the old-PIN field. Cancel, back and a
 * successful submit all end in the overridden finish, which broadcasts the launching action with
 * the result code.
 */
package com.zenrivio.pinmanager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrivio.android.logging.Tracer;
import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.command.Command;
import com.zenrivio.command.CommandResponseListener;
import com.zenrivio.command.CommandManager;
import com.zenrivio.commandService.CommandServiceLauncher;
import com.zenrivio.resources.R;
import com.zenrivio.utils.DialogTextHelper;
import com.zenrivio.utils.LimitPINAttemptsListener;
import com.zenrivio.utils.LimitPINAttemptsUtils;
import com.zenrivio.utils.PINUtils;
import com.zenrivio.utils.PINUtils.PIN_CHANGE_REASON;
import com.zenrivio.utils.PINUtils.PIN_CHECK;
import com.zenrivio.wsstorage.SettingsStorage;
import com.ixsarix.core.ServiceCallback;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.Constants.DialogID;

import java.lang.ref.WeakReference;

public class ChangePinActivity extends BaseActivity implements View.OnClickListener, LimitPINAttemptsListener {

    private static final String CLASS_NAME = "ChangePinActivity";
    /**
     * Launch action for the temporary-PIN flow; onCreate and onNewIntent compare the intent action
     * against it to prefill the old PIN.
     */
    private static final String ACTION_CHANGE_PIN_FROM_TEMP_PIN = "com.ixsarix.change_pin_from_temp_pin";
    /**
     * Extra carrying the temporary PIN that is copied into the old-PIN field.
     */
    private static final String EXTRA_PIN_KEY = "com.ixsarix.temp_pin";
    /**
     * Extra carrying the name of a PIN_CHANGE_REASON constant, parsed with valueOf in onCreate.
     */
    private static final String EXTRA_CHANGE_PIN_REASON = "com.ixsarix.change_pin_reason";
    /**
     * Key of the result-code extra in the broadcast sent from finish.
     */
    private static final String EXTRA_CHANGE_PIN_RC = "rc_result";
    /**
     * Bundle key under which displayMsg survives recreation.
     */
    private static final String BUNDLE_DISPLAY_MSG = "BUNDLE_DISPLAY_MSG";
    /**
     * Result codes passed both to setResult and to the broadcast in finish.
     */
    private static final int PIN_CHANGE_RCODE_SUCESSFUL = 3;
    private static final int PIN_CHANGE_RCODE_CANCELLED = 4;

    /**
     * Shared attempts limiter; it is assigned at the end of onCreate, so onClick and onResume
     * check it for null.
     */
    private LimitPINAttemptsUtils attemptsUtils;
    /**
     * Message resource id for the last wrong-PIN result; -1 is treated as no message, and the
     * banner text is then left unchanged.
     */
    private int errorCode = -1;
    /**
     * Callback handed to CommandServiceLauncher before each send; it overrides nothing.
     */
    ServiceCallback wsCore = new ServiceCallback() {};
    /**
     * Name of the DialogID currently shown. onSaveInstanceState saves it, and
     * onRestoreInstanceState shows it again; only a click on a shown dialog clears it.
     */
    private String displayMsg = null;
    private Dialog activeDialog = null;
    /**
     * Field last marked red by showDialogOrError; onClick clears its styling before validating
     * again.
     */
    private EditText errorField = null;
    private EditText oldPinField = null;
    private EditText newPin1Field = null;
    private EditText newPin2Field = null;
    /**
     * Original backgrounds, captured in onCreate before any error styling, so that onClick can
     * replace the red border with them.
     */
    private Drawable oldPinBackground;
    private Drawable newPin1Background;
    private Drawable newPin2Background;
    /**
     * Starts disabled in onCreate; only the text watchers enable it, and only when all three
     * fields pass the format check.
     */
    View submitButton; 

    /**
     * Copy of the submitted PIN that the response listener stores when a reply arrives.
     */
    private String newPin = "";
    
    /**
     * Starts as cancelled, so any finish not preceded by a successful submit reports cancellation.
     */
    private int resultCode = PIN_CHANGE_RCODE_CANCELLED;
    
    /**
     * Replaced in onCreate from the reason extra; CHANGE_FROM_LOCK is the only reason that lets a
     * change go ahead while disconnected.
     */
    private PIN_CHANGE_REASON changeReason = PIN_CHANGE_REASON.CHANGE_UNKOWN;
    
    /**
     * Records the id for restore, then looks up inline text for it. If the lookup returns "", the
     * id is shown as a dialog. Otherwise the text goes into the banner, and the field that matches
     * the id is marked red and focused. Example: CHANGE_PIN_MISMATCH with non-empty text marks the
     * second new-PIN field.
     */
    private void showDialogOrError(Context context, DialogID dialogID) {
        displayMsg = dialogID.toString();

        String errorText = DialogTextHelper.getDialogMessage(context, dialogID);

        if (errorText == "") {
            DialogTextHelper.showDialog(context, dialogID,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Clearing the id here keeps a dismissed dialog from reappearing
                                // after a configuration change.
                                displayMsg = null;
                            }
                        });

        } else {

            // Only these ids choose a field. Any other id, such as ERROR_NO_INTERNET, keeps
            // errorField from an earlier call, so that field is marked again.
            switch (dialogID) {
                case PIN_INCORRECT:
                    errorField = oldPinField;
                    break;

                case PIN_CHANGE_MISMATCH:
                case CHANGE_PIN_MISMATCH:
                    errorField = newPin2Field;
                    break;

                case CHANGE_PIN_FORMAT_ERROR:
                    errorField = newPin1Field;
                    break;

            }

            // A null label is passed, so only the field's own styling changes.
            showFieldError(this, errorField, null);

            View msgBanner = (View)findViewById(R.id.msgBanner);
            TextView errorTextView = (TextView)msgBanner.findViewById(R.id.pm_errorText);
            errorTextView.setText(errorText);
            msgBanner.setVisibility(View.VISIBLE);

            // errorField stays null until one of the ids in the switch has been shown.
            if (errorField != null) {
                errorField.requestFocus();
            }
            // Focus moves first; then the keyboard is hidden for all three fields.
            hideKeyboard();
        }
    }

    /**
     * Undoes the text side of showFieldError: it removes the compound drawables, including the
     * exclamation icon, and restores white text. The background is restored separately through
     * setFieldBackground. Either argument may be null.
     */
    public static void clearFieldError(EditText efield, TextView errorLabelID) {

        if (efield != null) {
            efield.setCompoundDrawables(null, null, null, null);
            efield.setTextColor(Color.WHITE);
        }

        if (errorLabelID != null) {
            errorLabelID.setTextColor(Color.WHITE);
            errorLabelID.setVisibility(View.GONE);
        }
    }

    /**
     * Marks a field as in error: centered gravity, a red border background, an exclamation
     * drawable and black text; a label, if given, turns red and visible. Null arguments are
     * skipped.
     */
    public static void showFieldError(Context activity, EditText efield,
                                      TextView errorLabelID) {

        if (efield != null) {
            efield.setGravity(Gravity.CENTER);
            efield.setBackgroundDrawable(activity
                                                 .getResources()
                                                 .getDrawable(R.drawable.border_red));
            CommonPhoneUtils.setDrawables(
                    efield, 0, 0, R.drawable.error_exclamation, 0);

            efield.setTextColor(Color.BLACK);
        }

        if (errorLabelID != null) {
            errorLabelID.setTextColor(Color.RED);
            errorLabelID.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles focusability, clickability and the enabled state of the old-PIN field together;
     * disabling also erases any text already typed.
     */
    private void setOldPinEnabled(boolean enabled) {
        EditText textViewOldPIN = (EditText)findViewById(R.id.ChangePINEditTextOldPIN);

        textViewOldPIN.setFocusable(enabled);
        textViewOldPIN.setFocusableInTouchMode(enabled);
        textViewOldPIN.setClickable(enabled);

        if (enabled == false) {
            textViewOldPIN.setText("");
            textViewOldPIN.setEnabled(false);
        } else {
            textViewOldPIN.setEnabled(true);
        }
    }

    /**
     * Static weak reference, set to this activity in onResume and reset to an empty reference in
     * onDestroy; being weak, it does not keep a destroyed activity reachable.
     */
    private static WeakReference<Activity> activityRef = new WeakReference<Activity>(
            null);

    /**
     * Runs only while the input method is active. Each field's window token gets its own hide call
     * in its own try, so a failure on one field does not skip the others. It is called from
     * showDialogOrError and on every touch in the scroll view.
     */
    private void hideKeyboard() {

        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hide the soft keyboard
        if (imm.isActive()) {
            try {
                imm.hideSoftInputFromWindow(oldPinField.getWindowToken(),
                                            InputMethodManager.HIDE_NOT_ALWAYS);
            }
            catch (Exception e) {
            }

            try {
                imm.hideSoftInputFromWindow(newPin1Field.getWindowToken(),
                                            InputMethodManager.HIDE_NOT_ALWAYS);
            }
            catch (Exception e) {
            }

            try {
                imm.hideSoftInputFromWindow(newPin2Field.getWindowToken(),
                                            InputMethodManager.HIDE_NOT_ALWAYS);
            }
            catch (Exception e) {
            }
        }
    }

    /**
     * setBackground exists only from JELLY_BEAN on, so older releases use setBackgroundDrawable;
     * the annotation silences the lint check for the newer call.
     */
    @SuppressLint("NewApi")
    public void setFieldBackground(EditText editText, Drawable drawable) {

        int sdkVersion = CommonPhoneUtils.getSdkVersion(getApplicationContext());
        if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
            editText.setBackground(drawable);
        } else {
            editText.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Limiter callback that may arrive off the UI thread, so the banner update is posted to it. A
     * null message hides the banner, and any other message shows the banner with that text.
     */
    @Override
    public void showMessage(final CharSequence message) {
        runOnUiThread(new Runnable() {

            public void run() {

                if (message != null) {
                    View msgBanner = (View) findViewById(R.id.msgBanner);
                    TextView bannerLabel = (TextView) msgBanner.findViewById(R.id.pm_errorText);
                    msgBanner.setVisibility(View.VISIBLE);
                    bannerLabel.setText(message);
                } else {
                    View msgBanner = (View) findViewById(R.id.msgBanner);
                    msgBanner.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Limiter callback; only the old-PIN field is toggled, and the new-PIN fields stay editable.
     */
    @Override
    public void setPinEntryEnabled(boolean f) {
        setOldPinEnabled(f);
    }

    /**
     * Text updates from the limiter are ignored; banner text reaches this screen through
     * showMessage and onClick.
     */
    @Override
    public void updateMessage(String s) {
    }
    

    /**
     * Builds a fresh intent holding only the launching action and the result-code extra,
     * broadcasts it, and sets the same code as the activity result before finishing. Listeners
     * thus learn the outcome under the action that launched the screen.
     */
    @Override
    public void finish() {
        Tracer.debug(CLASS_NAME, "Custom finish being called, " +
                "sending broadcast about pin change");
        Intent i = new Intent(getIntent().getAction());
        Tracer.debug(CLASS_NAME, "intent sending = " +
                i.getAction());
        
        i.putExtra(EXTRA_CHANGE_PIN_RC, resultCode);
        
        sendBroadcast(i);
        setResult(resultCode);
        super.finish();
    }    

    /**
     * Each watcher checks its own field first and then the other two. The first field that fails
     * disables submit and, unless it is the field being edited, takes focus. Example: a valid old
     * PIN typed while new PIN 1 is too short disables submit and moves focus to new PIN 1. Only
     * the format is checked here; whether the new PINs match is left to onClick.
     */
    protected void addPinWatchers() {
        oldPinField.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable arg0) {

                PIN_CHECK pinCheck = PINUtils.checkFormat(oldPinField.getText()
                        .toString());

                if (pinCheck != PIN_CHECK.FORMAT_OK) {

                    submitButton.setEnabled(false);


                } else {
                    pinCheck = PINUtils.checkFormat(newPin1Field.getText()
                            .toString());

                    if (pinCheck != PIN_CHECK.FORMAT_OK) {

                        submitButton.setEnabled(false);

                        newPin1Field.requestFocus();
                    } else {

                        pinCheck = PINUtils.checkFormat(newPin2Field.getText()
                                .toString());

                        if (pinCheck != PIN_CHECK.FORMAT_OK) {
                            submitButton.setEnabled(false);

                            newPin2Field.requestFocus();
                        } else {
                            submitButton.setEnabled(true);

                            submitButton.requestFocus();
                        }
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

        // Same rule, starting from new PIN 1, then new PIN 2, then the old PIN.
        newPin1Field.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable arg0) {

                PIN_CHECK pinCheck = PINUtils.checkFormat(newPin1Field.getText()
                        .toString());

                if (pinCheck != PIN_CHECK.FORMAT_OK) {

                    submitButton.setEnabled(false);
                } else {
                    pinCheck = PINUtils.checkFormat(newPin2Field.getText()
                            .toString());

                    if (pinCheck != PIN_CHECK.FORMAT_OK) {
                        submitButton.setEnabled(false);

                        newPin2Field.requestFocus();
                    } else {

                        pinCheck = PINUtils.checkFormat(oldPinField.getText()
                                .toString());

                        if (pinCheck != PIN_CHECK.FORMAT_OK) {
                            submitButton.setEnabled(false);

                            oldPinField.requestFocus();
                        } else {
                            submitButton.setEnabled(true);

                            submitButton.requestFocus();
                        }
                    }
                }
            }
            
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

        // Same rule, starting from new PIN 2, then new PIN 1, then the old PIN.
        newPin2Field.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable arg0) {

                PIN_CHECK pinCheck = PINUtils.checkFormat(newPin2Field.getText()
                        .toString());

                if (pinCheck != PIN_CHECK.FORMAT_OK) {

                    submitButton.setEnabled(false);
                } else {
                    pinCheck = PINUtils.checkFormat(newPin1Field.getText()
                            .toString());

                    if (pinCheck != PIN_CHECK.FORMAT_OK) {

                        submitButton.setEnabled(false);

                        newPin1Field.requestFocus();
                    } else {

                        pinCheck = PINUtils.checkFormat(oldPinField.getText()
                                .toString());

                        if (pinCheck != PIN_CHECK.FORMAT_OK) {

                            submitButton.setEnabled(false);

                            oldPinField.requestFocus();
                        } else {
                            submitButton.setEnabled(true);

                            submitButton.requestFocus();
                        }

                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

    }

    /**
     * Checks the old PIN with checkPin; CORRECT_PIN or TEMP_PIN_CORRECT leads on to validating the
     * new PIN, and any other result goes to the limiter. Each validation failure is reported
     * through showDialogOrError, and the screen stays open.
     */
    public void onClick(View view) {

        // errorField may be the second new-PIN field, the only one not cleared by name below.
        clearFieldError(errorField, null);
        clearFieldError(oldPinField, null);
        clearFieldError(newPin1Field, null);
        // showFieldError replaced these backgrounds with the red border; put back the ones
        // captured in onCreate.
        setFieldBackground(oldPinField, oldPinBackground);
        setFieldBackground(newPin1Field, newPin1Background);
        setFieldBackground(newPin2Field, newPin2Background);

        EditText tOldPIN = (EditText)findViewById(R.id.ChangePINEditTextOldPIN);
        
        if(Tracer.isLoggable(CLASS_NAME, Log.DEBUG))
            Tracer.debug(CLASS_NAME, "On Click, Old Pin entered");

        PIN_CHECK pinCheck = PINUtils.checkPin(this, tOldPIN.getText().toString());

        if ((pinCheck == PIN_CHECK.CORRECT_PIN) || (pinCheck == PIN_CHECK.TEMP_PIN_CORRECT)) {

            if (attemptsUtils != null) {
                // A correct old PIN resets the attempt count even if the new entries then fail.
                attemptsUtils.reset();
            }

            EditText tNewPIN1 = (EditText)findViewById(R.id.ChangePINEditTextNewPIN1);
            EditText tNewPIN2 = (EditText)findViewById(R.id.ChangePINEditTextNewPIN2);

            // Compare the new passwords
            if (tNewPIN1.getText().toString().compareTo(tNewPIN2.getText()
                                                                 .toString()) != 0) {

                // compareTo is non-zero whenever the two entries differ; for example "1234"
                // against "1243" reports a mismatch on the second new-PIN field.
                showDialogOrError(this, DialogID.CHANGE_PIN_MISMATCH);

            } else {

                // PIN policy check for the new pin
                if (PINUtils.checkFormat(tNewPIN1.getText().toString()) != PIN_CHECK.FORMAT_OK) {

                    // Both entries are equal here, so checking the first one covers both.
                    showDialogOrError(this, DialogID.CHANGE_PIN_FORMAT_ERROR);

                } else {
                    // Pin is in a valid format, and passwords match.

                    NetworkInfo.State state = CommonPhoneUtils.getNetworkState(this);
                    // Only an explicit DISCONNECTED state counts as offline; any other state takes
                    // the online path.
                    boolean isDisconnected = NetworkInfo.State.DISCONNECTED.equals(state);
                    
                    if (isDisconnected) {
                        // Offline with CHANGE_FROM_LOCK, the PIN is stored now and the command
                        // below is still queued. With any other reason the no-internet message is
                        // shown and the screen stays open.
                        if (changeReason == PIN_CHANGE_REASON.CHANGE_FROM_LOCK) {
                            // allowed without internet when changing from lock;
                            // the new pin is stored locally
                            SettingsStorage storage = SettingsStorage.getInstance(getApplicationContext());
                            storage.resetPinState();
                            storage.setPin(tNewPIN1.getText().toString());
                        } else {
                            showDialogOrError(this, DialogID.ERROR_NO_INTERNET);
                            return;
                        }
                    }

                    // Set the final String type so it can be used in the
                    // runnable.
                    final String pw = tNewPIN1.getText().toString();
                    // The runnable captures pw, while the response listener reads the newPin
                    // field; both hold the submitted value.
                    newPin = pw;
                    
                    // The send runs on a background worker and the activity does not wait for it.
                    // The success code, the toast and finish follow at once below, whatever the
                    // server later replies.
                    BackgroundWorker.submit(new Runnable() {
                        
                        public void run() {
                            
                            // A new launcher is built with this activity and wsCore before each
                            // send and is not kept.
                            new CommandServiceLauncher(ChangePinActivity.this, true, wsCore);
                            
                            // The command carries the new PIN in its "p" field.
                            Command command = CommandManager.getInstance(ChangePinActivity.this).createCommand("UU");
                            command.putField("p", pw);

                            CommandManager.getInstance(ChangePinActivity.this).sendCommand(command, new CommandResponseListener() {

                                // An error stores nothing, so local state keeps whatever the
                                // offline branch may already have written.
                                @Override
                                public void onError(Command[] commands, int errorCode) {
                                }

                                @Override
                                public void onResponse(Command[] commands, String str) {
                                    
                                    // Only a non-empty reply updates local state; a null or empty
                                    // reply leaves it as it was.
                                    if (!TextUtils.isEmpty(str)) {

                                        if (Tracer.isLoggable("ChangePinActivity",  Log.DEBUG)) {
                                            Tracer.debug("ChangePinActivity", "server reply" + str);
                                        }

                                        // The PIN state is reset before the new PIN is stored.
                                        SettingsStorage.getInstance(ChangePinActivity.this).resetPinState();
                                        
                                        SettingsStorage.getInstance(ChangePinActivity.this).setPin(newPin);
                                    }
                                }
                            });
                        }
                    });

                    // Set before finish so that the broadcast and the activity result report
                    // success.
                    resultCode = PIN_CHANGE_RCODE_SUCESSFUL;

                    // An offline change from lock shows the sync-later toast; every other
                    // successful path shows the plain success toast.
                    if ((changeReason == PIN_CHANGE_REASON.CHANGE_FROM_LOCK) && (isDisconnected)) {
                        ToastHelper.makeText(getApplicationContext(), 
                                getString(R.string.ws_pin_changed_sync_later), Toast.LENGTH_LONG).show();
                    } else {
                        ToastHelper.makeText(getApplicationContext(), 
                                getString(R.string.ws_change_pin_success), Toast.LENGTH_LONG).show();
                    }

                    finish();
                }

            }

        } else {
            if (attemptsUtils != null) {
                // The limiter handles the wrong PIN itself when this returns true; on false the
                // screen shows the message below.
                if (!attemptsUtils.handleWrongPin(pinCheck, tOldPIN.getText().toString())) {
                    errorCode = PINUtils.getErrorMessageId(pinCheck);

                    View msgBanner = (View)findViewById(R.id.msgBanner);
                    TextView bannerLabel = (TextView)msgBanner.findViewById(R.id.pm_errorText);
                    // The banner shows when there is a message id or a lock time remains. Example:
                    // an id of -1 with lock time left keeps the banner visible with its previous
                    // text.
                    msgBanner.setVisibility((-1 != errorCode || 
                            attemptsUtils.getRemainingLockTime() > 0) 
                            ? View.VISIBLE : View.GONE);
                    if (-1 != errorCode) {
                        // This overload takes a string resource id.
                        bannerLabel.setText(errorCode);
                    }
                }
            }
        }

    }

    /**
     * Order matters here. The fields are looked up, and their backgrounds captured, before any
     * error styling. A temporary-PIN launch fills the old PIN before the watchers are attached, so
     * that setText does not trigger them. The limiter is fetched last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setTitle(SettingsStorage.getInstance(getApplicationContext()).getAppName());
        
        setContentView(R.layout.change_pin_view);

        submitButton = findViewById(R.id.ChangePINButtonSubmit);
        submitButton.setOnClickListener(this);

        View v = findViewById(R.id.ScrollView01);
        // The listener returns false, so the scroll view still handles each touch; every touch
        // also hides the keyboard.
        v.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                Tracer.info(CLASS_NAME, "onTouch: in scrollview.");

                hideKeyboard();
                return false;

            }

        });

        v.setFocusable(true);
        v.setClickable(true);
        v.setLongClickable(true);

        submitButton.setEnabled(false);

        View cancelBtn = findViewById(R.id.ChangePINButtonCancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                resultCode = PIN_CHANGE_RCODE_CANCELLED;
                finish();
            }

        });

        oldPinField = (EditText)findViewById(R.id.ChangePINEditTextOldPIN);
        newPin1Field = (EditText)findViewById(R.id.ChangePINEditTextNewPIN1);
        newPin2Field = (EditText)findViewById(R.id.ChangePINEditTextNewPIN2);

        oldPinBackground = oldPinField.getBackground();
        newPin1Background = newPin1Field.getBackground();
        newPin2Background = newPin2Field.getBackground();

        // For a temporary-PIN launch, the old PIN is filled from the extra and hidden with its
        // label, the attempt count is reset, and focus goes to the first new PIN.
        if (getIntent().getAction().compareTo(ACTION_CHANGE_PIN_FROM_TEMP_PIN) == 0) {

            oldPinField.setText(getIntent().getStringExtra (EXTRA_PIN_KEY));

            if (Tracer.isLoggable("ChangePinActivity",  Log.DEBUG)) {
                Tracer.debug("ChangePinActivity", "old PIN set from temp PIN");
            }

            oldPinField.setVisibility(View.GONE);

            View changePINLabel = findViewById(R.id.ChangePINLabelOldPIN);
            changePINLabel.setVisibility(View.GONE);

            LimitPINAttemptsUtils.getInstance(this).reset();
            newPin1Field.requestFocus();
        }   
        
        String reason = getIntent().getStringExtra 
                (EXTRA_CHANGE_PIN_REASON);
        
        // A missing or empty reason keeps CHANGE_UNKOWN; a name not in the enum makes valueOf
        // throw IllegalArgumentException.
        if (!TextUtils.isEmpty(reason)) {
            changeReason = 
                    PINUtils.PIN_CHANGE_REASON.valueOf(reason);
        }
        
        addPinWatchers();

        attemptsUtils = LimitPINAttemptsUtils.getInstance(this);
    }

    /**
     * No items are added to the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Unregisters this activity as a limiter listener, dismisses activeDialog if it is set, and
     * empties the static reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        attemptsUtils.removeListener(this);

        if (activeDialog != null) {
            activeDialog.dismiss();
        }

        activityRef = new WeakReference<Activity>(null);
    }

    /**
     * Back counts as cancel. It is consumed and routed through finish so the broadcast and result
     * go out; other keys go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            resultCode = PIN_CHANGE_RCODE_CANCELLED;
            finish();
            result = true;

        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    /**
     * For a reused instance, the old PIN is filled and disabled rather than hidden, and this
     * setText fires the old-PIN watcher. getIntent still returns the earlier intent, so finish
     * broadcasts the original action.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Tracer.debug(CLASS_NAME, "on New Intent");

        if (intent.getAction().compareTo(ACTION_CHANGE_PIN_FROM_TEMP_PIN) == 0) {

            oldPinField.setText(intent.getStringExtra (EXTRA_PIN_KEY));

            if (Tracer.isLoggable("ChangePinActivity",  Log.DEBUG)) {
                Tracer.debug("ChangePinActivity", "old PIN set from temp PIN");
            }

            oldPinField.setEnabled(false);
            newPin1Field.requestFocus();
        }
    }

    /**
     * Runs after onCreate. Setting the three texts fires the watchers, so the state of submit is
     * recomputed. A saved dialog id is then shown again; valueOf throws for an unknown name
     * instead of returning null.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);

        EditText toldPin = (EditText)findViewById(R.id.ChangePINEditTextOldPIN);
        EditText tnewPIN1 = (EditText)findViewById(R.id.ChangePINEditTextNewPIN1);
        EditText tnewPIN2 = (EditText)findViewById(R.id.ChangePINEditTextNewPIN2);

        
        toldPin.setText(savedInstanceState
                                                   .getString("saveOldPIN"));

        tnewPIN1.setText(savedInstanceState
                                                    .getString("saveNewPIN1"));

        tnewPIN2.setText(savedInstanceState
                                                    .getString("saveNewPIN2"));

        displayMsg = savedInstanceState.getString (BUNDLE_DISPLAY_MSG);

        if (displayMsg != null) {
            DialogID currentDialog = DialogID.valueOf(displayMsg);

            if (currentDialog != null) {
                showDialogOrError(this, currentDialog);
            }
        }
    }

    /**
     * Registers with the limiter and calls update so its current lock state reaches the screen on
     * return; the listener is removed only in onDestroy.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (attemptsUtils != null) {
            attemptsUtils.addListener((LimitPINAttemptsListener)this);
            attemptsUtils.update();
        }

        Tracer.debug(ChangePinActivity.CLASS_NAME,
                "onResume: Setting weak reference");
        activityRef = new WeakReference<Activity>(this);
    }

    /**
     * Saves the three PIN texts and any shown dialog id under the keys that onRestoreInstanceState
     * reads.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        EditText toldPin = (EditText)findViewById(R.id.ChangePINEditTextOldPIN);
        EditText tnewPIN1 = (EditText)findViewById(R.id.ChangePINEditTextNewPIN1);
        EditText tnewPIN2 = (EditText)findViewById(R.id.ChangePINEditTextNewPIN2);

        outState.putString("saveOldPIN", toldPin.getText()
                .toString());

        outState.putString("saveNewPIN1", tnewPIN1.getText()
                .toString());

        outState.putString("saveNewPIN2", tnewPIN2.getText()
                .toString());

        if (displayMsg != null) {
            outState.putString(BUNDLE_DISPLAY_MSG, displayMsg);
        }
    }
}
