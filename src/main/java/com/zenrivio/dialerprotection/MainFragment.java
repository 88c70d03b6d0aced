/*
 * Status screen for dial screening. onViewCreated binds the views and wires the learn-more link
 * and the turn-on button. onResume fills in the texts with the app's label and switches between
 * the on and off layouts according to DialerProtection.resolveDialerOwner. The learn-more link
 * opens dialog 100, which createDialog builds from formatted HTML strings and which is closed
 * through removeDialog2.
 */
package com.zenrivio.dialerprotection;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.app.AlertDialogBuilder;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.dialerprotection.resources.R;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.wsstorage.StorageSettings;

public class MainFragment extends SubPaneFragment {

	private Button turnOnButton = null;
	private ImageView markImage = null;
	private TextView titleView = null;
	private TextView statusView = null;
	private TextView learnMoreView = null;
	private TextView resetGuideView = null;
	private TextView importantView = null;
	private TextView headerView = null;

	@Override
	public void onResume() {
		super.onResume();
		// Runs after onViewCreated, which bound every view used here. The texts and state are
		// rebuilt on each resume, so a default-handler change made in another app shows up on
		// return.
		headerView.setText(R.string.safe_dial_module_title_category);
		Activity activity = getActivity();
		PackageManager pm = activity.getPackageManager();
		ApplicationInfo info = activity.getApplicationInfo();
		String appName = info.loadLabel(pm).toString();

		String importentString = this.getString(R.string.str_dialer_important);
		// The string takes the app's label as its format argument, and the result is parsed as
		// HTML.
		importentString = String.format(importentString, appName);
		importantView.setText(Html.fromHtml(importentString));

		String learnMoreString = this.getString(R.string.str_dialer_learnmore);
		learnMoreView.setText(Html.fromHtml(learnMoreString));


		String resetGuideString = this.getString(R.string.str_reset_dialer_guide);
		resetGuideString = String.format(resetGuideString, appName);
		resetGuideView.setText(Html.fromHtml(resetGuideString));

		// State 1 (this app is the default) shows the on layout and hides the button, the
		// important note and the learn-more link.
		if (DialerProtection.resolveDialerOwner(getActivity()) == 1) {
			titleView.setText(R.string.safe_dial_module_title);
			statusView.setText(R.string.state_on);
			statusView.setTextColor(getResources().getColor(R.color.text_safe));
			markImage.setImageResource(R.drawable.ic_safe);
			turnOnButton.setVisibility(View.GONE);
			importantView.setVisibility(View.GONE);
			learnMoreView.setVisibility(View.GONE);
		} else {
			titleView.setText(R.string.safe_dial_main_screen_title);
			statusView.setText(this.getString(R.string.state_off));
			statusView.setTextColor(getResources().getColor(R.color.text_reminder));
			markImage.setImageResource(R.drawable.ic_reminder);
			turnOnButton.setVisibility(View.VISIBLE);
			// In the off layout the button is enabled only when no default exists (state 0). With
			// another app as the default (state 2), it is shown but disabled.
			if (DialerProtection.resolveDialerOwner(getActivity()) == 2)
				turnOnButton.setEnabled(false);
			else
				turnOnButton.setEnabled(true);

			importantView.setVisibility(View.VISIBLE);
			learnMoreView.setVisibility(View.VISIBLE);

		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		titleView = (TextView) view.findViewById(R.id.title);
		// Hidden at first; onResume sets its text but never makes it visible again.
		titleView.setVisibility(View.GONE);
		turnOnButton = (Button) view.findViewById(R.id.dialer_turnOn);
		markImage = (ImageView) view.findViewById(R.id.dialer_mark);
		statusView = (TextView) view.findViewById(R.id.dialer_status);
		importantView = (TextView) view.findViewById(R.id.dialer_important);
		learnMoreView = (TextView) view.findViewById(R.id.dialer_learnmore);
		resetGuideView = (TextView) view.findViewById(R.id.dialer_resetguide);
		headerView = (TextView) view.findViewById(R.id.dialerprotection_header_category);
		learnMoreView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Failures while opening the dialog are swallowed.
					showDialog2(100);
				} catch (Throwable th) {
				}
			}

		});
		turnOnButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// launching the test intent lets the user pick this app as the default handler
					if (DialerProtection.resolveDialerOwner(getActivity()) == 0) {
						startActivity(DialerProtection.createTestIntent());
					}
				} catch (Throwable th) {
				}
			}
		});
	}

	@Override
	protected void onInitialize(Context context) {
		super.onInitialize(context);
		layoutResId = R.layout.activity_main;
	}

	@Override
	protected Dialog createDialog(int id) {
		Dialog dialog = null;
		Activity activity = getActivity();
		if (activity != null) {
			AlertDialogBuilder.Builder alert = null;
			switch (id) {

			case 100:
				alert = new AlertDialogBuilder.Builder(activity);
				LayoutInflater Inflater = LayoutInflater.from(activity);
				View view = Inflater.inflate(R.layout.dialer_learnmore, null);
				TextView description = (TextView) view.findViewById(R.id.learnmore_description);
				TextView step1 = (TextView) view.findViewById(R.id.learnmore_step1);
				TextView step2 = (TextView) view.findViewById(R.id.learnmore_step2);
				TextView step3 = (TextView) view.findViewById(R.id.learnmore_step3);
				TextView notview = (TextView) view.findViewById(R.id.learnmore_note);
				StorageSettings settings = StorageSettings.getInstance(activity.getApplicationContext());
				PackageManager pm = activity.getPackageManager();
				ApplicationInfo info = activity.getApplicationInfo();
				String appName = info.loadLabel(pm).toString();
				if (description != null) {
					String descriptionString = this.getString(R.string.str_learnmore_description);
					// The description and the note take the product name from StorageSettings, and
					// step 2 takes the app label. Only the description view is null-checked; the
					// other views are used directly.
					descriptionString = String.format(descriptionString, settings.getProductName());
					description.setText(descriptionString);
				}
				String notString = this.getString(R.string.str_learnmore_note);
				notString = String.format(notString, settings.getProductName());

				String step2String = this.getString(R.string.str_learnmore_step_2);
				step2String = String.format(step2String, appName);
				notview.setText(Html.fromHtml(notString));
				step1.setText(Html.fromHtml(this.getString(R.string.str_learnmore_step_1)));
				step2.setText(Html.fromHtml(step2String));
				step3.setText(Html.fromHtml(this.getString(R.string.str_learnmore_step_3)));
				final Button close = (Button) view.findViewById(R.id.learnmore_close);
				close.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {
							// Closes dialog 100 from a button inside its own layout, and any error
							// is swallowed.
							removeDialog2(100);

						} catch (Throwable th) {
						}

					}

				});


				alert.setView(view);
				AppAlertDialog ad = alert.create();
				dialog = ad;

				break;
			}
		}
		return dialog;

	}

}
