/*
 * Dialog that switches between the main (admin) mode and two other modes loaded by ModeLoader.
 * onCreateView loads the mode list, drops the currently active mode, and labels the two remaining
 * buttons by list position, using a locked icon where the lock flag is 1. onClick routes the main
 * button and locked modes through AskMmsPinActivity with pendingAction 1, activates unlocked modes
 * directly through activateMode, and refuses modes that ModeLoader reports as unavailable.
 * activateMode casts the host to HomeActivity, so the dialog depends on being shown from that
 * activity.
 */
package com.zenrivio.modes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.zenrivio.android.logging.Tracer;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.fragment.DialogFragmentEx;
import com.zenrivio.modes.manager.ModeLoader;
import com.zenrivio.modes.manager.ModeSettings;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportSender;
import com.zenrivio.report.ReportSenderImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.resources.R;
import com.ixsarix.utils.CommonPhoneUtils;

import java.util.ArrayList;

public class ChangeModeDialogFragment extends DialogFragmentEx implements
		View.OnClickListener {
	/**
	 * After onCreateView, entries 0 and 1 match firstModeButton and secondModeButton; onClick
	 * depends on that alignment to read lock flags.
	 */
	ArrayList<ModeInfo> modeList;

	/**
	 * Builds the same event report as AskMmsPinActivity, with the previous profile as "trigger"
	 * and the new one as "label".
	 */
	private void reportProfileChanged(Context context, String prevProfile, String currentProfile)
	{
		ReportSender sender = new ReportSenderImpl(context);
		if (sender.isEnabled())
		{
			Report report = ReportFactory.create("event");
			report.putField("event", "privacy_profile_changed");
			report.putField("category", "Profile");
			report.putField("action", "Profile Changed");
			report.putField("label", currentProfile);
			report.putField("feature", "Privacy");
			report.putField("trigger", prevProfile);
			report.putField("interactive", "true");
			report.putField("userInitiated", "true");
			
		    sender.report(report);
		    Tracer.d("REPORT", "reportEventProfileChanged");
		}
	}

	Button mainModeButton;
	Button firstModeButton;
	Button secondModeButton;
	Button mapButton;
	String selectedModeName;


	@Override
	public void onClick(View v) {
		Activity activity = this.getActivity();
		if(activity == null) {
			return;
		}
		// The main button sends an empty "selectedMode", which AskMmsPinActivity treats as a
		// request for admin mode.
		if (v == mainModeButton) {
			AskMmsPinActivity.pendingAction = 1;

			Intent i = new Intent(activity, AskMmsPinActivity.class);
			i.putExtra("selectedMode", "");
			startActivity(i);
			dismiss();
		}
		if (v == firstModeButton) {
			// An unavailable mode only shows its name with a not-activated toast and closes the
			// dialog; the active mode stays unchanged.
			if (ModeLoader.isModeUnavailable(activity,
					firstModeButton.getText().toString())) {
				ToastHelper
						.makeText(activity,
								firstModeButton.getText()
										.toString()
										+ " "
										+ activity
												.getResources()
												.getString(
														R.string.lbl_mode_not_activated),
								Toast.LENGTH_LONG).show();
				dismiss();
			} else {
				// Lock flag 1 means a PIN is required. pendingAction is set before startActivity
				// so the proxy switches mode once the PIN succeeds.
				if (modeList.get(0).getLockFlag() == 1) {
					AskMmsPinActivity.pendingAction = 1;

					Intent i = new Intent(activity, AskMmsPinActivity.class);
					i.putExtra("selectedMode", firstModeButton.getText()
							.toString());
					startActivity(i);
					dismiss();
				} else {
					activateMode(firstModeButton.getText().toString());
					dismiss();
				}
			}
		}
		if (v == secondModeButton) {
			if (ModeLoader.isModeUnavailable(activity,
					secondModeButton.getText()
					.toString())) {
				ToastHelper
						.makeText(activity,
								secondModeButton.getText()
										.toString()
										+ " "
										+ activity
												.getResources()
												.getString(
														R.string.lbl_mode_not_activated),
								Toast.LENGTH_LONG).show();
				dismiss();
			} else {
				if (modeList.get(1).getLockFlag() == 1) {
					AskMmsPinActivity.pendingAction = 1;

					Intent i = new Intent(activity, AskMmsPinActivity.class);
					i.putExtra("selectedMode", secondModeButton.getText()
							.toString());
					startActivity(i);
					dismiss();
				} else {
					activateMode(secondModeButton.getText().toString());
					dismiss();
				}
			}
		}
		if (v == mapButton) {
			dismiss();
		}
	}

	/**
	 * Reads the previous active mode first so the report shows the transition, then stores the new
	 * name, shows a toast and updates the HomeActivity heading.
	 */
	private void activateMode(String name) {
		Activity activity = this.getActivity();
		String activatedModeName = ModeSettings.getActiveMode(activity.getApplicationContext());
		selectedModeName = name;
		ModeSettings.setActiveMode(selectedModeName,activity);
		ToastHelper.makeText(activity, selectedModeName + " "
				+ activity.getResources().getString(R.string.lbl_mode_activated),
				Toast.LENGTH_LONG).show();
		((HomeActivity)activity).showHeading(selectedModeName);
		reportProfileChanged(activity.getApplicationContext(), activatedModeName, selectedModeName);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ModeLoader ml = new ModeLoader(this.getActivity());
		modeList = ml.loadModes();

		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.launchscreen, container);
		mainModeButton = (Button) view.findViewById(R.id.btn_mode1);
		mainModeButton.setOnClickListener(this);
		firstModeButton = (Button) view.findViewById(R.id.btn_mode2);
		firstModeButton.setOnClickListener(this);
		secondModeButton = (Button) view.findViewById(R.id.btn_mode3);
		secondModeButton.setOnClickListener(this);
		mapButton = (Button) view.findViewById(R.id.map);
		mapButton.setOnClickListener(this);

		mainModeButton.setText(getActivity().getResources().getString(
				R.string.mode_main));
		CommonPhoneUtils
				.setDrawables(mainModeButton, R.drawable.mainprofile, 0, 0, 0);
		// Drops the active mode, matched case-insensitively. For example, with modes [A, B, C] and
		// B active, the list becomes [A, C], and those two names fill the buttons.
		for (int i = 0; i < (modeList).size(); i++) {
			if ((ModeSettings.getActiveMode(getActivity()) != null)
					&& (ModeSettings.getActiveMode(getActivity()).equalsIgnoreCase((modeList).get(i)
							.getName()))) {
				modeList.remove(i);
			}
		}

		firstModeButton.setText((modeList).get(0).getName());
		if ((modeList).get(0).getLockFlag() == 1) {
			CommonPhoneUtils
					.setDrawables(firstModeButton, R.drawable.guestprofile_locked, 0, 0, 0);
		} else {
			CommonPhoneUtils.setDrawables(firstModeButton, R.drawable.guestprofile,
					0, 0, 0);
		}
		secondModeButton.setText((modeList).get(1).getName());
		if ((modeList).get(1).getLockFlag() == 1) {
			CommonPhoneUtils.setDrawables(secondModeButton,
					R.drawable.guestprofile_locked, 0, 0, 0);
		} else {
			CommonPhoneUtils.setDrawables(secondModeButton,
					R.drawable.guestprofile, 0, 0, 0);
		}
		getDialog().setTitle(R.string.change_mode_title);
		return view;
	}
}
