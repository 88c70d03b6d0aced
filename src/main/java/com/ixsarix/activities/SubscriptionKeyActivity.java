/*
 * Lets the user enter a subscription key or an eCard key, checks it locally, sends it to the
 * server as a TUP command, and shows progress, success or error dialogs as the request state
 * changes. onCreate reads the key type and activation flags from the launching intent and attaches
 * the activity to a static CommandManager that outlives any one activity instance. The manager's
 * state codes reach showDialogForCode through onStateChanged. ServerResponseHandler turns the
 * server's result code into the static pendingError, which the rejection dialog later reads.
 * onResume re-attaches and replays the current state, onPause dismisses open dialogs, onStop
 * detaches the listener, and leaving the screen clears the shared static state.
 */
package com.ixsarix.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.command.Command;
import com.zenrivio.command.CommandFactory;
import com.zenrivio.commands.Commands;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.commands.TupCommand;
import com.ixsarix.commands.WSBaseCommand;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.managers.BackupStateListener;
import com.ixsarix.managers.CommandManager;
import com.ixsarix.managers.ResponseCallback;
import com.ixsarix.utils.Constants;
import com.ixsarix.utils.DialogUtils;
import com.ixsarix.utils.StringFormatter;
import com.ixsarix.utils.QuaveVexIntents;

public class SubscriptionKeyActivity extends BaseActivity implements View.OnClickListener, BackupStateListener
{
    final Activity activity = this;
    String pinExtra;
    boolean fromActivation;
    /**
     * Static, so a request already in flight keeps its manager when the activity is recreated;
     * onCreate reuses it and only swaps the listener. It is cleared only in rebuildOptionMenu2.
     */
    private static CommandManager commandManager = null;
    private String titleText;
    private int keyType = 1; // 1: subscription key, 2: eCard key

    private enum DialogID
    {
        SUB_KEY_ERROR_USED,
        SUB_KEY_ERROR_INVALID,
        SUB_KEY_ERROR_LOWER_ORDER,
        SUB_KEY_ERROR_LENGTH,
        SUB_KEY_ERROR_EBIZEXISTS,
        SUB_KEY_ERROR_LICENSE_MISMATCH,
        ERROR_NO_INTERNET
    }

    /**
     * Static for the same reason as commandManager: the server handler sets it, and the code 14
     * dialog may read it from a later activity instance. Dismissing an error dialog resets it to
     * null.
     */
    private static DialogID pendingError = null;

    CheckingUpdateDialog progressDialog;


    /**
     * Holds whichever error or success dialog is showing, so onPause can dismiss it.
     */
    private Dialog errorDialog = null;

    /**
     * Picks the message string from the error id and keyType, shows the alert titled with the app
     * name, and returns the dialog. It returns null if show() throws. A keyType other than 1 or 2
     * leaves the message as the title string set below.
     */
    private Dialog showErrorDialog(DialogID id, DialogInterface.OnClickListener listener)
    {
        Dialog dlg = null;
        String title;
        int errorMsgId = R.string.ws_sub_key_title;
        title = titleText;
        
        switch(id)
        {
            case SUB_KEY_ERROR_USED:
            {
                if (keyType == 2) {
                    errorMsgId = R.string.ws_ecard_key_error_used;
                } else if (keyType == 1) {
                    errorMsgId = R.string.ws_sub_key_error_used;
                }    
            }
            break;
            case SUB_KEY_ERROR_INVALID:
            {
                if (keyType == 2) {
                    errorMsgId = R.string.ws_ecard_key_error_invalid;
                } else if (keyType == 1) {
                    errorMsgId = R.string.ws_sub_key_error_invalid;
                }
            }
            break;
            case SUB_KEY_ERROR_LOWER_ORDER:
            {
                if (keyType == 2) {
                    errorMsgId = R.string.ws_ecard_key_error_lower_order;
                } else if (keyType == 1) {
                    errorMsgId = R.string.ws_sub_key_error_lower_order;
                }
            }
            break;
            case SUB_KEY_ERROR_EBIZEXISTS:
            {
                if (keyType == 2) {
                    errorMsgId = R.string.ws_ecard_key_error_ebizexists;
                } else if (keyType == 1) {
                    errorMsgId = R.string.ws_sub_key_error_ebizexists;
                }
            }
            break;
            case SUB_KEY_ERROR_LENGTH:
            {
                if (keyType == 2) {
                    errorMsgId = R.string.ws_ecard_key_error_too_long;
                } else if (keyType == 1) {
                    errorMsgId = R.string.ws_sub_key_error_too_long;
                }
            }
            break;
            case SUB_KEY_ERROR_LICENSE_MISMATCH:
            {
                // License mismatch and the no-internet case use one message for both key types.
                errorMsgId = R.string.ws_sub_key_error_license_mismatch;
            }
            break;
            
            case ERROR_NO_INTERNET:
            {
                errorMsgId = R.string.ws_activation_sms_error_timeout;
            }
            break;
        }
        
        String errorMsg = getString(errorMsgId);
        // Only the eBiz-exists message takes an argument, the configured server login URL read in
        // onCreate.
        if(id == DialogID.SUB_KEY_ERROR_EBIZEXISTS)
        {
            errorMsg = StringFormatter.format(errorMsg, new String[]{serverLoginUrl});
        }
        
        AppAlertDialog.Builder builder = new AppAlertDialog.Builder(this);
        builder.setMessage(errorMsg).setTitle(title).setPositiveButton(R.string.ok_string, 1, listener);
 
        AppAlertDialog ad = builder.create();
        ad.setOnKeyListener(DialogUtils.dismissKeyListener);
        try
        {
            ad.show();
            dlg = ad;
        }
        catch (Exception e)
        {
            Logger.error("SubscriptionKeyActivity", "exception raised ", e);
        }
        return dlg;
    }
    
    String serverLoginUrl;

    /**
     * Checks a subscription key before any network call and shows the matching error dialog
     * itself, so callers only act on true.
     */
    private boolean validateSubscriptionKey(String subKey)
    {
        boolean valid = false;
        
        // For example, a 9-character key such as "ABCD-EFGH" fails here with the length error and
        // never reaches isValidKey.
        if (subKey.length() < 11) 
        {
            showErrorDialog(DialogID.SUB_KEY_ERROR_LENGTH, null);
            return valid;
        }

        if (!StringFormatter.isValidKey(subKey)) 
        { 
            showErrorDialog(DialogID.SUB_KEY_ERROR_INVALID, new DialogInterface.OnClickListener()
            {     
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // Clears any leftover server error, so a later code 14 replay does not show a
                    // stale message.
                    pendingError = null;
                }

            });
            return valid;
        }
        valid = true;
        return valid;
    }
    
    /**
     * Same two checks as validateSubscriptionKey, but an eCard key needs at least 29 characters.
     */
    private boolean validateEcardKey(String subKey)
    {
        boolean valid = false;
        
        if (subKey.length() < 29) 
        {
            showErrorDialog(DialogID.SUB_KEY_ERROR_LENGTH, null);
            return valid;
        }

        if (!StringFormatter.isValidKey(subKey)) 
        { 
            showErrorDialog(DialogID.SUB_KEY_ERROR_INVALID, new DialogInterface.OnClickListener()
            {     
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    pendingError = null;
                }

            });
            return valid;
        }
        valid = true;
        return valid;
    }

    /**
     * Wires the buttons and the keyboard action to onClick. It must run after setContentView,
     * because it looks up views in that layout.
     */
    private void initRebuildTask()
    {
        updateKeyLabel();

        View button = findViewById(R.id.ButtonOk);
        button.setOnClickListener(this);
        // During activation there is no Cancel button; the flow continues only through a
        // successful key or the success dialog.
        if(fromActivation)
        {
            button = findViewById(R.id.ButtonCancel);
            button.setVisibility(View.GONE);
        }
        else
        {
            button = findViewById(R.id.ButtonCancel);
            button.setOnClickListener(this);
        }
        EditText edit = (EditText) findViewById(R.id.EditTextSubKey);
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Only a key-down event submits. A null event, or the matching key-up, is consumed
                // without sending, so one Enter press triggers a single submit.
                if (event != null)
                {
                    if (event.getAction() == KeyEvent.ACTION_DOWN)
                    {
                        onClick(findViewById(R.id.ButtonOk));
                    }
                }
                // Returning true consumes every editor action, including those that do nothing
                // here.
                return true;
            }

        });

    }
    
    private void updateKeyLabel() {
        if (keyType == 2) {
            TextView textView = (TextView) findViewById(R.id.key_label);
            textView.setText(R.string.ws_ecard_key_enter);
        } else if (keyType == 1) {
            TextView textView = (TextView) findViewById(R.id.key_label);
            textView.setText(R.string.ws_sub_key_enter);
        }
    }

    /**
     * Ends this screen and resets the static state, so the next launch builds a fresh
     * CommandManager and starts with no pending error.
     */
    private void rebuildOptionMenu2()
    {
        commandManager = null;
        pendingError = null;
        errorDialog = null;
        finish();
    }

    /**
     * Maps the server's reply to the TUP command into a boolean result plus pendingError. Numeric
     * results 1 to 5 pick the error shown later for state 14.
     */
    class ServerResponseHandler implements ResponseCallback
    {
        @Override
        public boolean handleCommandResult(Context context, String cmdId, Command[] commands)
        {
            // Never changes, so every `return hasExpired` returns false.
            boolean hasExpired = false;
            do
            {
                // The do/while(false) lets each failure path break out to the shared no-internet
                // fallback below.
                if(commands == null || commands.length<=0)
                    break;

                Command response = commands[0];

                if(response instanceof TupCommand)
                {
                    // The command is executed before its result field is read.
                    response.execute();

                    String sResponse = response.getField(TupCommand.KEY_RESULT);
                    try
                    {
                        // A missing or non-numeric result throws NumberFormatException
                        // (Integer.parseInt(null) throws it too) and is treated as no usable
                        // response.
                        int nResponse = Integer.parseInt(sResponse);
                        switch(nResponse)
                        {
                            // Result 0 accepts the key: the subscription is marked as not expired
                            // and success is reported.
                            case 0:
                                DataStorage.getInstance(getApplicationContext()).setSubscriptionExpired(
                                    false);
                                return true;
                            case 1:
                                pendingError = DialogID.SUB_KEY_ERROR_INVALID;
                                return hasExpired;
                            case 2:
                                pendingError = DialogID.SUB_KEY_ERROR_USED;
                                return hasExpired;
                            case 3:
                                pendingError = DialogID.SUB_KEY_ERROR_LOWER_ORDER;
                                return hasExpired;
                            case 4:
                                pendingError = DialogID.SUB_KEY_ERROR_EBIZEXISTS;
                                return hasExpired;
                            case 5:
                                pendingError = DialogID.SUB_KEY_ERROR_LICENSE_MISMATCH;
                                return hasExpired;
                            // Any other number falls through to return true without setting
                            // pendingError.
                            default:
                                break;

                        }
                        return true;
                    }
                    catch(NumberFormatException ex)
                    {
                        Logger.error("SubscriptionKeyActivity", "Error in parsing server response for tup command", ex);
                        pendingError = DialogID.ERROR_NO_INTERNET;
                        break;
                    }
                    
                }
            }
            while(false);

            // Reached when there are no commands, when the first command is not a TupCommand, or
            // after a parse failure.
            pendingError = DialogID.ERROR_NO_INTERNET;

            return hasExpired;

        }
    }

    @Override
    public void onStateChanged(int state)
    {
        // State changes from the manager are shown directly as dialogs.
        showDialogForCode(state);
    }

    public void showDialogForCode(final int code)
    {

        // Posts to the UI thread, so callers on any thread can use it; onResume also calls it to
        // replay the current state.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Any progress dialog is dismissed first, so each new state replaces it; a code
                // not listed below only removes it.
                if(progressDialog!=null && progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
                switch(code)
                {
                    // Title and message follow keyType; any other value keeps the subscription-key
                    // strings set just above.
                    case 11: // request in progress
                        int strId = R.string.ws_sub_key_title;
                        int msgStrId = R.string.ws_sub_key_server_check;
                        if (keyType == 1) {
                            strId = R.string.ws_sub_key_title;
                            msgStrId = R.string.ws_sub_key_server_check;
                        } else if (keyType == 2) {
                            strId = R.string.ws_ecard_key_title;
                            msgStrId = R.string.ws_ecard_key_server_check;
                        }
                        progressDialog = CheckingUpdateDialog.show(SubscriptionKeyActivity.this, 
                                        getText(strId), getText(msgStrId));
                        break;
                    case 12: // no usable response
                        errorDialog = showErrorDialog(DialogID.ERROR_NO_INTERNET, null);
                        break;
                    case 13: // key accepted
                        errorDialog = DialogUtils.showDialog(SubscriptionKeyActivity.this,
                                   Constants.DialogID.PAYMENT_UPDATE_SUCCESS, 
                                   new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // After a successful key, an activation flow moves on to
                                // onboarding, otherwise the screen simply closes.
                                if(fromActivation)
                                {
                                    redirectToOnboardingIfNeeded();
                                }
                                else
                                {
                                    rebuildOptionMenu2();
                                }
                            }

                        });
                        break;
                    case 14: // key rejected by the server
                        // Without a pendingError, for example after the server returns an unlisted
                        // numeric result, nothing is shown for this state.
                        if(pendingError != null)
                        {
                            errorDialog = showErrorDialog(pendingError, new DialogInterface.OnClickListener()
                            {     
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    pendingError = null;
                                }

                            });
                        }
                        break;

                }                
            }
        });
    }

    /**
     * Picks quick tour when legacy activation support is off, otherwise the welcome screen
     * carrying the PIN from the launching intent. It then closes this screen.
     */
    public void redirectToOnboardingIfNeeded()
    {
        Intent myIntent = null;
        ConfigManager cm = ConfigManager.getInstance(SubscriptionKeyActivity.this);
        if(!cm.isConfigTrue(ConfigManager.Configuration.LEGACY_ACTIVATION_SUPPORT))
        {
            myIntent = QuaveVexIntents.SHOW_QUICKTOUR.createIntent(getApplicationContext());
        }
        else
            myIntent = QuaveVexIntents.SHOW_WELCOME.createIntent(getApplicationContext())
                .putExtra(QuaveVexIntents.SHOW_WELCOME_PIN_EXTRA.toString(), pinExtra);

        startActivity(myIntent);
        // Finishing after startActivity also clears the static manager and error state.
        rebuildOptionMenu2();

    }

    @Override
    public void onClick(View v)
    {
        if(R.id.ButtonOk == v.getId())
        {
            EditText edit = (EditText) findViewById(R.id.EditTextSubKey);
            // Line breaks are removed before trimming, so a pasted key that spans lines is checked
            // as a single string.
            String key = edit.getText().toString().replaceAll("\\r", "").replaceAll("\\n", "").trim();

            // A keyType other than 1 or 2 leaves valid false, so nothing is sent.
            boolean valid = false;
            if (keyType == 1) {
                valid = validateSubscriptionKey(key);
            } else if (keyType == 2) {
                valid = validateEcardKey(key);
            }
            
            if(valid)
            {
                // Commands come from the shared command framework's factory, not from the static
                // commandManager field, which only sends them.
                CommandFactory cf = com.zenrivio.command.CommandManager.getInstance(getApplicationContext());
                WSBaseCommand command = (WSBaseCommand) cf.createCommand(Commands.TUP.toString());
                command.putField(TupCommand.KEY_SUBSCRIPTION, key);
                // The server's reply comes back through ServerResponseHandler, and the progress
                // shows through onStateChanged.
                commandManager.send(command, false);                
            }
        }
        else if(R.id.ButtonCancel == v.getId())
        {
            if(fromActivation)
            {
                redirectToOnboardingIfNeeded();
            }
            else
            {
                rebuildOptionMenu2();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle(DataStorage.getInstance(getApplicationContext()).getAppName());
        Intent intent = getIntent();
        pinExtra = intent.getStringExtra(QuaveVexIntents.SHOW_ENTER_SUBKEY_ACTIVITY_PIN_EXTRA.toString());
        fromActivation = intent.getBooleanExtra(QuaveVexIntents.SHOW_ENTER_SUBKEY_ACTIVITY_FROM_ACT_EXTRA.toString(), false);
        // The key type defaults to 1, a subscription key, when the extra is absent.
        keyType = intent.getIntExtra("promo_code_type", 1);
        titleText = DataStorage.getInstance(getApplicationContext()).getAppName();
        serverLoginUrl = ConfigManager.getInstance(getApplicationContext()).getConfigString(ConfigManager.Configuration.SERVER_LOGIN_URL);
        setContentView(R.layout.enter_sub_key);
        initRebuildTask();
        // Only the first instance creates the manager with the response handler; a recreated
        // instance just becomes the new state listener.
        if (commandManager == null)
        {
            commandManager = new CommandManager(getApplicationContext(), this, new ServerResponseHandler());
        }
        else
        {
            commandManager.setListener(this);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Dialogs are closed while paused; onResume rebuilds the right one from the manager's
        // state.
        if(progressDialog!=null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if(errorDialog!=null)
        {
            errorDialog.dismiss();
            errorDialog = null;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Re-attaches after onStop detached the listener, then replays the current state so its
        // dialog reappears.
        if (commandManager != null)
        {
            commandManager.setListener(this);
            showDialogForCode(commandManager.getState());
        }
    }
    
    @Override
    protected void onStop()
    {
        super.onStop();
        if (commandManager != null)
        {
            // Detaching stops the static manager from calling back into an activity that is no
            // longer visible.
            commandManager.setListener(null);
        }        
    }
}
