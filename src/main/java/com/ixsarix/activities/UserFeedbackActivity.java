/*
 * Collects user feedback from six reason checkboxes and a free-text field, and sends it to the
 * server as a feedback (FB) command. Send builds a flags value from the checked reasons, queues
 * the command on a CommandSender, turns off the rate-the-app popup, thanks the user and finishes.
 * If nothing is checked and no text is typed, an error dialog is shown and the screen stays open.
 * The "never ask" button only turns off the popup and finishes, and onDestroy saves the RateTheApp
 * state.
 */
package com.ixsarix.activities;

import com.zenrivio.app.BaseActivity;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.command.CommandManager;
import com.zenrivio.commandService.CommandSender;
import com.zenrivio.commands.Commands;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.StorageSettings;
import android.widget.CheckBox;
import com.ixsarix.apprating.RateTheApp;
import com.ixsarix.commands.UserFeedbackCommand;
import com.ixsarix.commands.UserFeedbackCommand.UserReasons;
import com.ixsarix.commands.WSBaseCommand;
import com.ixsarix.utils.StringFormatter;

public class UserFeedbackActivity extends BaseActivity  {
	
	private static String logTag = "UserFeedbackActivity";
	/**
	 * Holds this activity so the anonymous click listeners can pass it as a Context.
	 */
	private Activity activity = null;
	/**
	 * Starting value for the reason flags; no reasons selected gives 0.
	 */
	private final int baseFlags = 0;
	
    /**
     * @description Method to open/create or setup the " User Feedback " Screen
     * 
     */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_feedback_view);
		activity = this;
		TextView genReasonOther = (TextView)findViewById(R.id.user_feedback_general_reason_other);
		// The layout's own text for the "other" reason is used as a template, with the company
		// name filled in.
		genReasonOther.setText(StringFormatter.format(genReasonOther.getText().toString(), 
				new String[]{StorageSettings.getInstance(this).getCompanyName()}));
		
		TextView screenTitle = (TextView) findViewById(R.id.company_title);
		screenTitle.setText(StorageSettings.getInstance(this).getCompanyName());
		
		TextView screenSubTitle = (TextView) findViewById(R.id.ScreenSubTitle);
		
		final CheckBox reason1CheckBox = (CheckBox)findViewById(R.id.ws_user_feedback_reason1);
		final CheckBox reason2CheckBox = (CheckBox)findViewById(R.id.ws_user_feedback_reason2);
		final CheckBox reason3CheckBox = (CheckBox)findViewById(R.id.ws_user_feedback_reason3);
		final CheckBox reason4CheckBox = (CheckBox)findViewById(R.id.ws_user_feedback_reason4);
		final CheckBox reason5CheckBox = (CheckBox)findViewById(R.id.ws_user_feedback_reason5);
		final CheckBox reason6CheckBox = (CheckBox)findViewById(R.id.ws_user_feedback_reason6);
		final EditText redefinedFeedback = (EditText)findViewById(R.id.ws_user_feedback);
		
		Button sendFeedbackBtn = (Button)findViewById(R.id.ws_user_feedback_send_btn);
		sendFeedbackBtn.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				String feedback = redefinedFeedback.getText().toString();
				// Nothing selected and nothing typed: ask the user for input
				if(!reason1CheckBox.isChecked()&&!reason2CheckBox.isChecked()&&!reason3CheckBox.isChecked()&&!reason4CheckBox.isChecked()
						&&!reason5CheckBox.isChecked()&&!reason6CheckBox.isChecked()&&TextUtils.isEmpty(feedback)){
					showErrorDialog(activity);
				} else {
					// Each checked box adds its reason's flag. For example, with reasons 1 and 3
					// checked, flags equals the REASON_1 flag plus the REASON_3 flag; with only
					// text typed, flags stays 0.
					int flags = baseFlags;
					if(reason1CheckBox.isChecked())
						flags += UserReasons.USER_FEEDBACK_REASON_1.getFlag();
					if(reason2CheckBox.isChecked())
						flags += UserReasons.USER_FEEDBACK_REASON_2.getFlag();
					if(reason3CheckBox.isChecked())
						flags += UserReasons.USER_FEEDBACK_REASON_3.getFlag();
					if(reason4CheckBox.isChecked())
						flags += UserReasons.USER_FEEDBACK_REASON_4.getFlag();
					if(reason5CheckBox.isChecked())
						flags += UserReasons.USER_FEEDBACK_REASON_5.getFlag();
					if(reason6CheckBox.isChecked())
						flags += UserReasons.USER_FEEDBACK_REASON_6.getFlag();
					if (Logger.isLoggable(logTag, 3)) {
						Logger.debug(logTag, "flags = " + flags + ", feedback: " + feedback);
					}
					final CommandSender cs = new CommandSender(activity, false);
					WSBaseCommand cmd = (WSBaseCommand) CommandManager.getInstance(activity).createCommand(Commands.FB.toString());
					// Field t is always "0" and field o carries the summed flags. The message
					// field m is added only when text was typed.
					cmd.putField(UserFeedbackCommand.Keys.t.toString(), String.valueOf(0));
					cmd.putField(UserFeedbackCommand.Keys.o.toString(), String.valueOf(flags));
					if (!TextUtils.isEmpty(feedback)) {
						cmd.putField(UserFeedbackCommand.Keys.m.toString(), feedback);
					}
					cs.addCommand(cmd);
					cs.send();
					// The popup is turned off after a successful send as well as on "never ask",
					// so the user is not prompted again either way.
					RateTheApp.turnOffPopup(activity,false);
					ToastHelper.makeText(activity, R.string.user_feedback_thanks_msg, Toast.LENGTH_LONG).show();
					// Finishes only after sending; the error path returns without finishing so the
					// user can fill in the form.
					finish();
				}
			}});

		Button neverAskBtn = (Button)findViewById(R.id.ws_user_feedback_never_btn);
		neverAskBtn.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				RateTheApp.turnOffPopup(activity,false);
				finish();
			}	
		});
	}
	
	/**
     * @description Method used to Handle Error message in Dialog box.
     * @param context
     *            the Context object 
     */
	
	private void showErrorDialog(Context context) {
		// Builds the dialog from this activity; the context argument is not used.
		AppAlertDialog.Builder dlgBuilder = (new AppAlertDialog.Builder(this))
				.setTitle(R.string.ws_user_feedback)
				.setMessage(R.string.ws_user_feedback_error_msg);
		dlgBuilder.setIcon(0);
		dlgBuilder.setButton(R.string.ok, 0,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only closes the dialog; the feedback screen stays open.
						dialog.dismiss();
					}
				});
		dlgBuilder.create().show();
	}
	
	/**
     * @description Method used to save the Rate the App state before the activity is destroyed
     */
	
	@Override
	protected void onDestroy() {
		// Saves the RateTheApp state before the superclass tears the activity down, using the
		// reference set in onCreate.
		RateTheApp.saveState(activity);
		super.onDestroy();
	}
	
	/**
	 * @description Called when the current activity is being paused.  Subclasses of Activity also should always call up to their superclass implementation of this method.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
	}
	
	/**
     * @description Called after onRestoreInstanceState(Bundle), onRestart(), or onPause(), for your activity to start interacting with the user. Subclasses of Activity also should always call up to their superclass implementation of this method.
     */
	@Override
	protected void onResume()
	{
		super.onResume();
	}
}
