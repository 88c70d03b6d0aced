/*
 * Shows a prompt asking the user to rate the app, pointing at the Amazon store when the app was
 * installed from it or runs on an Amazon device, and at Google Play otherwise. The chosen store
 * name is filled into the subtitle and rate-button text, and its URL prefix plus the package name
 * forms the link the rate button opens. Rate and never switch the prompt off through
 * RateTheApp.turnOffPopup, while later and every destroy record state through
 * RateTheApp.saveState.
 */
package com.ixsarix.activities;

import com.zenrivio.app.BaseActivity;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrivio.app.ToastHelper;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.apprating.RateTheApp;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.StringFormatter;

public class AppRatingActivity extends BaseActivity {
	/**
	 * Holds this activity so the anonymous click listeners can hand it to RateTheApp and the toast
	 * helper.
	 */
	private Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.app_rating_view);

		// The window title view may not exist, hence the null check before styling it.
		TextView mTitle = (TextView) findViewById(android.R.id.title);
		if (mTitle != null) {
			mTitle.setEllipsize(TextUtils.TruncateAt.END);
			mTitle.setTextColor(Color.parseColor("#FF4A4A4A"));
		}

		this.activity = this;

		// -1 means no toast; both branches below replace it with a real string id.
		int toastText = -1;
		String storeName = "";
		String storeURL = "";
		if (CommonPhoneUtils.isInstalledFromAmazonStore(this)
				|| RateTheApp.isAmazonDevice(this)) {
			toastText = R.string.ws_user_feedback_rate_mms_msg_amazon;
			storeName = "Amazon Market";
			storeURL = "amzn://apps/android?p=";
		} else {
			toastText = R.string.ws_user_feedback_rate_mms_msg_playstore;
			storeName = "Google Play";
			storeURL = "market://details?id=";
		}

		// Copied into final locals so the anonymous listeners can capture them.
		final int toast = toastText;
		final String url = storeURL;

		TextView textView = (TextView) findViewById(R.id.ScreenSubTitle);
		// The layout text serves as a template, filled with the app name and then the store name.
		String text = textView.getText().toString();
		text = StringFormatter.format(text, new String[]{StorageSettings.getInstance(this).getAppName(), storeName});
		textView.setText(text);

		Button btnRate = (Button) findViewById(R.id.button_rate);
		String btnTxt = btnRate.getText().toString();
		// The button's own text is likewise a template that takes only the store name.
		btnTxt = StringFormatter.format(btnTxt, new String[]{storeName});
		btnRate.setText(btnTxt);

		btnRate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (toast != -1)
					ToastHelper.makeText(activity, toast, Toast.LENGTH_LONG).show();

				Uri uri = Uri
						.parse(url + getApplicationContext().getPackageName());

				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);

				// Turn off popup so you don't display the rate popup
				RateTheApp.turnOffPopup(activity, false);
				finish();
			}
		});

		Button btnLater = (Button) findViewById(R.id.button_later);
		btnLater.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike rate and never, later stores state without calling turnOffPopup.
				RateTheApp.saveState(activity);
				finish();
			}
		});

		Button btnNever = (Button) findViewById(R.id.ws_user_feedback_never_btn);
		btnNever.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RateTheApp.turnOffPopup(activity, false);
				finish();
			}
		});

	}

	@Override
	protected void onDestroy() {
		// Runs however the screen closes, including after rate and never, so saveState is called
		// on every exit path.
		RateTheApp.saveState(activity);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
