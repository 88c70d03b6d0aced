/*
 * Lets the user pick a new PIN by typing it twice, and sends it to the server. Text watchers on
 * both fields keep the submit button disabled until both pass PINUtils.checkPinFormat. On submit,
 * submitNewPin checks that the entries match, that the format is valid and that the network is not
 * disconnected, showing a field error or a dialog for the first check that fails. When all checks
 * pass, a background task sends an "UU" command and stores the PIN locally only if the server
 * replies with non-empty text. The activity finishes with result 3 as soon as the task is queued,
 * or with result 4 on back.
 */
package com.zenrivio.pinmanager;

import android.content.Context;
import android.content.DialogInterface;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.logging.Tracer;
import com.alvavo.csp.CSPUtility;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.command.Command;
import com.zenrivio.command.CommandManager;
import com.zenrivio.command.CommandResponseListener;
import com.zenrivio.commandService.CommandServiceLauncher;
import com.zenrivio.resources.R;
import com.ixsarix.utils.DialogUtils;
import com.zenrivio.utils.PINUtils;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.SettingsStorage;
import com.ixsarix.core.ServiceCallback;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.Constants;

public class CreatePinActivity extends BaseActivity{
    
    /**
     * Written on the UI thread just before the send task is queued, and read later by that task
     * and its response listener, so both see the last submitted value.
     */
    private String newPin = "";
	// service callbacks
	ServiceCallback serviceCallback = new ServiceCallback() {};

	/**
	 * Hold the views picked by the most recent showPinError call; both stay null until a mismatch
	 * or format error is first shown.
	 */
	EditText errorField = null;
	TextView errorText = null;
	private EditText enterPinField;
	private EditText confirmPinField;
	private Button submitButton;
	
	/**
	 * Sets enrollment data through CSPUtility first, then runs CDC initialization only when the
	 * IS_CDC_DRAWER_ENABLED config flag is true; the send task calls this from a background
	 * thread.
	 */
	static public void initCspAndCdc(Context context) {
		Tracer.info("CreatePinActivity", "Calling setEnrollmentData.");
		CSPUtility.invokeSetEnrollmentData(context);
		boolean isCDCEnabled = ConfigManager.getInstance(context).getBooleanConfig(ConfigManager.Configuration.IS_CDC_DRAWER_ENABLED);
		Tracer.info("CreatePinActivity", "For CDCInitialize: Is the drawer enabled? " + isCDCEnabled);
		if (isCDCEnabled) {
			CSPUtility.invokeCDCInitialize(context);
		}
	}
	
    /**
     * Returning true consumes the search key so the dialog ignores it; every other key returns
     * false and gets normal handling.
     */
    public static final DialogInterface.OnKeyListener searchKeyListener =
            new DialogInterface.OnKeyListener() {
                
                public boolean onKey(final DialogInterface dialog, final int keyCode,
                                     final KeyEvent event) {
                    if (KeyEvent.KEYCODE_SEARCH == keyCode) {
                        return true;
                    }
                    return false;
                }
            };
            
	
	/**
	 * Checks run in a fixed order and only the first failure is reported, so "1234" against "1235"
	 * shows the mismatch error whatever the format result; the network check comes last, so input
	 * errors are still reported while offline.
	 */
	private void submitNewPin(Context context){
        String newPinStr = this.enterPinField.getText().toString();
		
		if ( ( newPinStr.compareTo( this.confirmPinField.getText().toString() ) ) != 0 )
        {
            showPinError( this, Constants.DialogID.CHANGE_PIN_MISMATCH );
        }
        else if ( PINUtils.checkPinFormat( newPinStr ) != PINUtils.PIN_CHECK.FORMAT_OK )
        {
            showPinError( this, Constants.DialogID.CHANGE_PIN_FORMAT_ERROR );
        }
        else if ( NetworkInfo.State.DISCONNECTED.equals( CommonPhoneUtils.getNetworkState( this ) ) )
        {
            // no network connection dialog
            showDialog( 3 );
        }
        else
        {
        	// Copied into the field because the task and response listener run after this method
        	// has returned.
        	newPin = newPinStr;
            //Send new PIN to server
        	Runnable pinSenderTask = new Runnable() {

				@Override
				public void run() {
					new CommandServiceLauncher(CreatePinActivity.this, true, CreatePinActivity.this.serviceCallback);
		            SettingsStorage storage = SettingsStorage.getInstance(CreatePinActivity.this);
		            if (!storage.isEnrollmentDataSet()) //Make sure we've set the data for CDC collection first
		            {
		            	initCspAndCdc(CreatePinActivity.this);                                
		            }
		
		            // Carries the PIN in field "p"; the outcome is known only through the listener
		            // passed to sendCommand.
		            Command updPin = CommandManager.getInstance(CreatePinActivity.this).createCommand("UU");
		            updPin.putField("p", newPin);
		
		        	CommandManager.getInstance(CreatePinActivity.this).sendCommand(updPin, new CommandResponseListener() {
							
							@Override
							public void onError(Command[] cmds, int code) {
							
								
							}
							
							@Override
							public void onResponse(Command[] cmds, String value) {
								// Only a non-empty reply stores the PIN locally; a null or empty
								// reply leaves the stored PIN as it was.
								if(!TextUtils.isEmpty(value) ){
									if (Tracer.isLoggable(CreatePinActivity.class.getSimpleName(), 3)) {
				                    	Tracer.debug( "CreatePinActivity", "server reply" + value );
				                    }
									// Takes the context from the first returned command rather
									// than from the activity, which has usually finished by the
									// time the reply arrives.
									SettingsStorage storage = SettingsStorage.getInstance( cmds[0].context );
                                    storage.setPin(newPin);
								}
								
							}
						});
				}};
			
			// Runs the send off the UI thread; because setResult and finish follow right away, the
			// caller receives result 3 before the server has answered.
			BackgroundWorker.submit(pinSenderTask);
            
            setResult( 3 );
            finish();
        }
	}
	
	private void initViews(){
		this.enterPinField = (EditText) findViewById(R.id.enter_password_edit_text);
		this.confirmPinField = (EditText) findViewById(R.id.confirm_password_edit_text);
		this.submitButton = (Button) findViewById(R.id.button_submit);
		
		// Re-checks both fields after each edit of the entry field, enabling submit only when both
		// have a valid format. If only the confirm field is invalid, focus moves to it; if both
		// are valid, focus moves to submit. Whether the two entries match is checked only in
		// submitNewPin.
		this.enterPinField.addTextChangedListener(new TextWatcher(){

			@Override
			public void afterTextChanged(Editable s) {
				PINUtils.PIN_CHECK pinCheckEnter = PINUtils.checkPinFormat(enterPinField.getText()
						.toString());
				if (pinCheckEnter != PINUtils.PIN_CHECK.FORMAT_OK) {
					submitButton.setEnabled(false);
				}else{
					PINUtils.PIN_CHECK pinCheckConfirm = PINUtils.checkPinFormat(confirmPinField
							.getText().toString());
					if (pinCheckConfirm != PINUtils.PIN_CHECK.FORMAT_OK) {
						submitButton.setEnabled(false);
						confirmPinField.requestFocus();
					}else{
						submitButton.setEnabled(true);
						submitButton.requestFocus();
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
		});
		
		// Mirrors the entry-field watcher, but when only the entry field is invalid it moves focus
		// back to that field.
		this.confirmPinField.addTextChangedListener(new TextWatcher(){

			@Override
			public void afterTextChanged(Editable s) {
				PINUtils.PIN_CHECK pinCheckConfirm = PINUtils.checkPinFormat(confirmPinField
						.getText().toString());
				if (pinCheckConfirm != PINUtils.PIN_CHECK.FORMAT_OK) {
					submitButton.setEnabled(false);
				}else{
					PINUtils.PIN_CHECK pinCheckEnter = PINUtils.checkPinFormat(enterPinField.getText()
							.toString());
					if (pinCheckEnter != PINUtils.PIN_CHECK.FORMAT_OK) {
						submitButton.setEnabled(false);
						enterPinField.requestFocus();
					}else{
						submitButton.setEnabled(true);
						submitButton.requestFocus();
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
		});
		
		// Starts disabled; only a watcher that finds both fields in valid format enables it.
		this.submitButton.setEnabled(false);
		
        this.submitButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
            	submitNewPin(CreatePinActivity.this);                
            }
        });
    }
	
	/**
	 * Shows nothing and only logs when DialogUtils has no message for the id. A mismatch marks the
	 * confirm field with the mismatch text, and a format error marks the entry field with the
	 * format text. Any other id reuses whatever errorField and errorText an earlier call left,
	 * possibly null. The shared error banner is then filled and shown.
	 */
	public void showPinError( Context context, Constants.DialogID dialogId )
    {
        if ( TextUtils.isEmpty( DialogUtils.getDialogMessage( context, dialogId ) ) )
        {
            Tracer.debug( "CreatePinActivity", "Should not come here" );
            return;
        }
        switch ( dialogId )
        {
            default:
                break;

            case CHANGE_PIN_MISMATCH:
                this.errorField = ( EditText )this.findViewById( R.id.confirm_password_edit_text );
                this.errorText = ( TextView )this.findViewById( R.id.pins_mismatch_error );
                break;

            case CHANGE_PIN_FORMAT_ERROR:
                this.errorField = ( EditText )this.findViewById( R.id.enter_password_edit_text );
                this.errorText = ( TextView )this.findViewById( R.id.pin_format_error_text );
                break;
        }

        DialogUtils.showFieldError( this, errorField, errorText );
        View msgBanner = findViewById(R.id.msgBanner);
        TextView textView = (TextView) msgBanner.findViewById(R.id.pm_errorText);
        textView.setText( this.getString( R.string.banner_error_message ) );
        msgBanner.setVisibility(View.VISIBLE);
    }

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_create_pin);
        initViews();
    }
    
    /**
     * Back finishes with result 4 instead of the default back handling, so the caller can tell a
     * back press from a submit (3); other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        
        if(keyCode == KeyEvent.KEYCODE_BACK){
            setResult(4);
            finish();
            
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
