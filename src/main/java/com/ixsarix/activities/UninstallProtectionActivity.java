/*
 * Hosts one dialog, chosen by an int intent extra, and finishes itself when that dialog is closed.
 * onCreate reads "uninstall.protection.dialog.id" and, unless it is -1, builds the dialog through
 * createDialog, consumes the back key, shows it and sends a screen report. createDialog builds one
 * of two layouts. The set-up dialog has an Activate button that starts device-admin activation and
 * a Cancel button that swaps the shared dialog field for the not-activated dialog. Every other id
 * gets the device-admin launcher layout, whose text depends on whether the id is the not-activated
 * one. Button handlers dismiss whichever dialog the dialog field holds at that moment.
 */
package com.ixsarix.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.actionbar.ActionBarCallback;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.exceptions.UseConfigSpecificMethod;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.dataStorage.WSFeatureConfig;
import com.ixsarix.managers.DeviceAdminManager;
import com.ixsarix.utils.Constants;
import com.ixsarix.utils.LinkSpanHelper;
import com.ixsarix.utils.StringFormatter;

public class UninstallProtectionActivity extends BaseActivity implements ActionBarCallback {
	
	/**
	 * -1 means no dialog was requested; onCreate then shows only the bare layout.
	 */
	private int dialogId = -1;
	/**
	 * Holds the dialog currently on screen; the set-up Cancel handler replaces it, so handlers
	 * dismiss through this field rather than their own argument.
	 */
	private Dialog dialog = null;
	
	/**
	 * Cancelling the dialog finishes the activity so it does not stay open without its dialog.
	 */
	private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
		 
		@Override
		public void onCancel(DialogInterface dialog) {
			finish();
		}
	}; 
	
	private void reportActivateUninstallProtection(Context context)
	{
		// A new tracker is made on each call, and nothing is sent when reporting is disabled; all
		// field values are fixed strings.
		ReportClient client = new ReportTrackerImpl(context);
		if(client.isEnabled()) {
			Report r = ReportFactory.create("event");
			r.putField("event", "find_device_uninstall_protection_activate");
			r.putField("feature", "Security");
			r.putField("screen", "Find Device - Uninstall Protection - Activate");
			r.putField("category", "Find Device");
			r.putField("action","Activate Uninstall Protection");
			r.putField("interactive", "true");
			r.putField("userInitiated", "true");
			r.putField("desired", "true");
			client.report(r);
			Logger.debug("REPORT", "reportEventActivateUninstallProtection.");
		}
	}
	
	private void reportScreen(Context context, String screen)
	{
		// Same enabled check as above; only the screen name varies between calls.
		ReportClient client = new ReportTrackerImpl(context);
		if (client.isEnabled())
		{
			Report r = ReportFactory.create("screen");
			r.putField("screen", screen);
			r.putField("feature", "Security");
			r.putField("userInitiated", "true");
			client.report(r);
			Logger.debug("REPORT", "reportScreen: " + screen);
		}
	}

	/**
	 * Returns a built but not yet shown dialog; any id that is not the set-up id, including
	 * unknown ones, falls to the launcher branch and gets the activation text unless it is the
	 * not-activated id.
	 */
	protected Dialog createDialog(int id) {	
		Dialog ueDialog = null;
		
		if (Constants.DialogID.UNINSTALL_PROTECTION_SET_UP.hashValue() == id){
			// Recorded as shown as soon as the dialog is built, before the user has seen it.
			DataStorage.getInstance(this).setUninstallProtectionShown();
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	
	        View view = inflater.inflate(R.layout.uninstall_protection_view_relative, null);
	        TextView step31 = (TextView) view.findViewById(R.id.upDesc_step_3_1);
	        TextView step32 = (TextView) view.findViewById(R.id.upDesc_step_3_2);
	        TextView step33 = (TextView) view.findViewById(R.id.upDesc_step_3_3);
	        TextView step34 = (TextView) view.findViewById(R.id.upDesc_step_3_4);

            // The summary line is made visible only on API 24 (N) and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                TextView summary = (TextView) view.findViewById(R.id.upDescription_summary);
                summary.setText(R.string.uninstall_protection_summary);
                summary.setVisibility(View.VISIBLE);
            }

            TextView step_2 = (TextView) view.findViewById(R.id.upDescription_step_2);
            // Step 2 is optional in the layout. With Mugshot enabled it gets the app name
            // substituted; with it off it shows the no-capture-cam text below N and is hidden on N
            // and above.
            if( step_2 != null) {
                if(WSFeatureConfig.EMugshot.isEnabled(this)) {
                    StringFormatter.setFormattedText(step_2,
                            StringFormatter.format(getResources().getString(R.string.uinstall_protection_desc_step_2), new String[] {getResources().getString(R.string.app_name)}));
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    step_2.setText(R.string.uinstall_protection_desc_step_2_wo_capturecam);
                } else {
                    step_2.setVisibility(View.GONE);
                }
            }

	        StringFormatter.setFormattedText(step31, getResources().getString(R.string.uinstall_protection_desc_step_3_1));
			StringFormatter.setFormattedText(step32, getResources().getString(R.string.uinstall_protection_desc_step_3_2));
			// Two passes: String.format inserts the short app name first, then
			// StringFormatter.format fills its placeholders with the full app name.
			StringFormatter.setFormattedText(step33,
			        StringFormatter.format(String.format(getResources().getString(R.string.uinstall_protection_desc_step_3_3), 
			       	        getResources().getString(R.string.app_short_name) ),
					new String[] {getResources().getString(R.string.app_name)}));
	        step34.setText(R.string.uinstall_protection_desc_step_3_4);

	        AppAlertDialog.Builder builder = new AppAlertDialog.Builder(this);
	        
	        builder.setView(view);
	        builder.setViewMode(1);
        
	        // Button index 1 is Cancel; its handler reassigns the dialog field before showing the
	        // not-activated dialog. The onCreate cancel and key listeners are not set on that new
	        // dialog here.
	        builder.setNegativeButton(R.string.btn_cancel, 1, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					UninstallProtectionActivity.this.dialog.dismiss();
					// if user cancels the Activate Uninstall Protection dialog, pop up a message to tell them uninstall protection gets deactivated
					UninstallProtectionActivity.this.dialog = UninstallProtectionActivity.this.createDialog(Constants.DialogID.UNINSTALL_PROTECTION_NOT_ACTIVATED.hashValue());
					UninstallProtectionActivity.this.dialog.show();
				}        	
	        });
	        
	        final Activity ua = this;
	        // finish only schedules the activity to close, so the report and admin activation
	        // below still run after it.
	        builder.setPositiveButton(R.string.ws_activate, 0, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					UninstallProtectionActivity.this.dialog.dismiss();
					
					finish();
					
					reportActivateUninstallProtection(UninstallProtectionActivity.this);
					DeviceAdminManager.getInstance(ua).activateAdmin(ua);
				}        	
	        });
	        ueDialog = builder.create();	        
		}
		else {
			AppAlertDialog.Builder builder = new AppAlertDialog.Builder(this);
			builder.setViewMode(0);			
			// Not cancelable, so the neutral button is the intended way out of both launcher
			// variants.
			builder.setCancelable(false);
			LayoutInflater inflater = LayoutInflater.from(this);
			
			View v = inflater.inflate(R.layout.device_admin_launcher_dialog, null);
			TextView deviceAdminTitle = (TextView)v.findViewById(R.id.ws_title_1);
			TextView deviceAdminMessage1 = (TextView)v.findViewById(R.id.ws_text_1);
			TextView deviceAdminWebAccount = (TextView)v.findViewById(R.id.ws_title_2);
			TextView deviceAdminMessage2 = (TextView)v.findViewById(R.id.ws_text_2);
			
			TextView step31 = (TextView)v.findViewById(R.id.daDesc_step_3_1);
			TextView step32 = (TextView)v.findViewById(R.id.daDesc_step_3_2);
			TextView step33 = (TextView)v.findViewById(R.id.daDesc_step_3_3);
			TextView step34 = (TextView)v.findViewById(R.id.daDesc_step_3_4);
			View main_title_layout = v.findViewById(R.id.main_title_layout);

			// Default text; it is only formatted and used in the activation variant.
			String deviceAdminActivate2 = getResources().getString(R.string.ws_device_admin_activate_dialog_message_2);
			String title = "";
			String message = "";
			String captureCameraMessage = "";
			
			int buttonTextResId;
			// Not-activated variant: warning banner and icon, message in the second text view,
			// steps 3_5 and 3_6, web-account and first message hidden, OK button.
			if (Constants.DialogID.UNINSTALL_PROTECTION_NOT_ACTIVATED.hashValue() == id) {
				
				title = getResources().getString(R.string.ws_device_admin_cancel_dialog_title);
				message = getResources().getString(R.string.ws_device_admin_cancel_dialog_message);
											
				deviceAdminTitle.setText(title);
				deviceAdminMessage2.setText(message);

				StringFormatter.setFormattedText(step31, getResources().getString(
						R.string.uinstall_protection_desc_step_3_1));
				StringFormatter
						.setFormattedText(step32, getResources().getString(R.string.uinstall_protection_desc_step_3_2));
				StringFormatter.setFormattedText(step33,
					String.format(getResources().getString(R.string.uinstall_protection_desc_step_3_5),
						getResources().getString(R.string.app_short_name)
					));
				step34.setText(R.string.uinstall_protection_desc_step_3_6);

				main_title_layout.setBackgroundResource(R.drawable.bg_banner_reminder);
				
				ImageView img = (ImageView) main_title_layout.findViewById(R.id.indicator);
				img.setVisibility(View.VISIBLE);
				img.setImageResource(R.drawable.ic_warn_hl);
				
				deviceAdminWebAccount.setVisibility(View.GONE);
				deviceAdminMessage1.setVisibility(View.GONE);
				
				buttonTextResId = R.string.ok;
			}
			else {
                // Left empty on N and above when Mugshot is off, which hides the capture-camera
                // line further down.
                if (WSFeatureConfig.EMugshot.isEnabled(this)) {
					captureCameraMessage = StringFormatter
							.format(getResources().getString(R.string.ws_device_admin_activate_dialog_title_2), 
							new String[] {getResources().getString(R.string.app_name)});
                } else if( Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    captureCameraMessage = getResources().getString(R.string.ws_device_admin_activate_dialog_title_2_wo_capturecam);
                }
				main_title_layout.setVisibility(View.VISIBLE);
                deviceAdminMessage1.setVisibility(View.VISIBLE);

                // The activation variant shows only three steps.
                step34.setVisibility(View.GONE);
				title = getResources().getString(R.string.ws_device_admin_activate_dialog_title_1);
				message = StringFormatter
						.format(getResources().getString(R.string.ws_device_admin_activate_dialog_message_1), 
						new String[] {getResources().getString(R.string.app_name)});
									
				deviceAdminTitle.setText(title);
				deviceAdminMessage1.setText(message);

				StringFormatter.setFormattedText(step31, getResources().getString(
                        R.string.uinstall_protection_desc_step_3_1));
				StringFormatter
                        .setFormattedText(step32, getResources().getString(R.string.uinstall_protection_desc_step_3_2));
				StringFormatter.setFormattedText(step33,
                        StringFormatter.format(String.format(getResources().getString(R.string.uinstall_protection_desc_step_3_3),
                                        getResources().getString(R.string.app_short_name)
                                ),
                                new String[] {getResources().getString(R.string.app_name)}));

				buttonTextResId = R.string.ws_device_admin_activate_button_text;
				
				String deviceAdminWebAccountStr = getResources().getString(R.string.ws_device_admin_web_account);				
				// The web-account string is substituted into message 2 before the link is built
				// from it.
				deviceAdminActivate2 = StringFormatter.format(deviceAdminActivate2, new String[] {deviceAdminWebAccountStr});

				// If either string is empty, no link is built and deviceAdminMessage2 keeps its
				// layout text.
				if(!TextUtils.isEmpty(deviceAdminActivate2) && !TextUtils.isEmpty(deviceAdminWebAccountStr)) {
					// Fallback used when the config lookup throws UseConfigSpecificMethod; the
					// exception is only logged.
					String serverUrl = "https://home.vendor.example";
					try {
						final ConfigManager cm = ConfigManager.getInstance(this);
						serverUrl = cm.getConfigValue(ConfigManager.Configuration.SERVER_LOGIN_URL).getValue();
					}
					catch (UseConfigSpecificMethod e) {
					    Logger.warn("UninstallProtectionActivity", "CreateDialog: ", e);
					}
					
					SpannableStringBuilder linkedStr = new SpannableStringBuilder();
					linkedStr.append(new StringBuffer(deviceAdminActivate2));
					LinkSpanHelper listener = new LinkSpanHelper(this);
					// addLinkSpan receives the web-account text, the full message and serverUrl
					// and fills linkedStr, which is then shown in the second message view.
					listener.addLinkSpan(deviceAdminMessage2, deviceAdminWebAccountStr, deviceAdminActivate2.toString(), serverUrl, linkedStr);

					deviceAdminMessage2.setText(linkedStr);

				}

                // if the device is greater than Nougat then don't need handle the capture camera string
                if(!TextUtils.isEmpty(captureCameraMessage)) {
                    deviceAdminWebAccount.setText(captureCameraMessage);
                    deviceAdminWebAccount.setVisibility(View.VISIBLE);
                } else {
                    deviceAdminWebAccount.setVisibility(View.GONE);
                }
			}	
			
			builder.setView(v);
						
			// Both launcher variants close the dialog and the activity from this single button.
			builder.setNeutralButton(buttonTextResId, 0, new DialogInterface.OnClickListener() {				
				@Override
				public void onClick(DialogInterface dialog, int which) {	
					dialog.dismiss();
					finish();					
				}
			});

			ueDialog = builder.create();
		}
		return ueDialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_admin_launcher);

		Intent intent = getIntent();
		// Keeps -1 when the extra is missing.
		dialogId = intent.getIntExtra("uninstall.protection.dialog.id", dialogId);
		if (dialogId != -1) {
			dialog = createDialog(dialogId);
			dialog.setOnCancelListener(cancelListener);

			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					// Returns true only for the back key, so back never dismisses the dialog;
					// other keys get default handling.
					return keyCode == KeyEvent.KEYCODE_BACK;
				}
			});

			dialog.show();
			// Set-up id reports the Activate screen name; every other id reports the Steps name.
			reportScreen(this, dialogId == Constants.DialogID.UNINSTALL_PROTECTION_SET_UP.hashValue() ? 
					"Find Device - Uninstall Protection - Activate" : "Find Device - Uninstall Protection - Steps");
		}
	}	

}
