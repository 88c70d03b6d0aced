/*
 * Shows a single informational dialog telling the user where to pay, filled with the company name
 * and the configured ODT payment URL. The activity has no layout of its own and finishes when the
 * dialog is acknowledged or dismissed. The dialog is requested only on first creation; the
 * destroyed flag keeps a dismissal during teardown from calling finish.
 */
package com.ixsarix.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.zenrivio.actionbar.ActionBarCallback;
import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.ConfigManager.Configuration;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.utils.StringFormatter;

public class WebCheckoutActivity extends BaseActivity implements ActionBarCallback, ActivityPluginCallback  {

	private static String logTag = "WebCheckoutActivity";
	/**
	 * Set in onDestroy so that onDismiss does not call finish while the activity is already being
	 * destroyed.
	 */
	private boolean destroyed = false;
	
	/**
	 * @description Called when the activity is first created.
	 *
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the saved state is non-null and showDialog is not called again, so the
		// dialog is not requested twice.
		if(savedInstanceState == null) {
			showDialog(1);
		}
	}
	
	/**
	 * @description Method used to Build the alert dialog box based on the type of 'Dialog' into the View Dialog.
	 * @param id the int object
	 */
	
	@Override
	protected Dialog onCreateDialog(int id) {
		AppAlertDialog.Builder build = null; 
		String url = ConfigManager.getInstance(this).getConfigString(Configuration.ODT_PAYMENT_URL);
		if (!TextUtils.isEmpty(url)) {
			if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("about:")) {
				url = "http://" + url; 
			}
			if (Logger.isLoggable(logTag, 3)) {
				Logger.debug(logTag, "ODT_PAYMENT_URL = '" + url + "'");
			}
		} else {
			url = "";
			Logger.debug(logTag, "ODT_PAYMENT_URL = null");
			
		}
		String message = StringFormatter.format(getString(R.string.ws_payment_buy_now_interim),
				new String[]{DataStorage.getInstance(this).getCompanyName(), url});
		build = new AppAlertDialog.Builder(this);			
		build.setTitle(DataStorage.getInstance(this).getCompanyName());							
		build.setMessage(message, true);
		build.setButton(R.string.ok_string,
				1, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}});
		AppAlertDialog alertDialog = build.create();
		// It is cancelable, so the back key cancels the dialog; that triggers onDismiss and
		// finishes the activity.
		alertDialog.setCancelable(true);
		alertDialog.setOnKeyListener(keyBlocker);
		alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface arg0) {
				if (!destroyed) {					
					finish();
				}				
			}
		});
		return alertDialog;
	}

	// Consumes the search key so it does not close the dialog
	static private final DialogInterface.OnKeyListener keyBlocker = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface arg0, int key, KeyEvent event) {
			// Returning true consumes only the search key; every other key gets false and keeps
			// its default handling.
			return KeyEvent.KEYCODE_SEARCH == key ? true : false;
		}
	};

	@Override
	protected void onDestroy() {
		destroyed = true;
		super.onDestroy();
	}
	
}
