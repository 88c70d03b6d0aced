/*
 * Shows the shared permission guide screen for permissions the user has blocked from being asked
 * again, where the way forward is the app settings page. It builds on the views set up by the
 * parent's onCreateView and then relabels the buttons depending on whether the EULA has been
 * accepted. Clicks are routed either to the guide activity or to the parent's notification and
 * settings helpers, and results from a started activity go to handleActivityResult.
 */
package com.zenrivio.verizon.permissions.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivio.verizon.permissions.activities.ConsolidatedPermissionsGuideActivity;
import com.zenrivio.wsstorage.StorageSettings;
import com.quavevex.suite.R;

public class HandleNeverAskPermissionAgainFragment extends PermissionFragment {
	private static final String logTag3 = HandleNeverAskPermissionAgainFragment.class.getSimpleName();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		// set description
		String description = getString(R.string.vz_consolidated_permission_needed_description);
		descriptionView.setText(description);

		primaryButton.setText(R.string.go_to_settings);
		primaryButton.setOnClickListener(this);

		secondaryButton.setVisibility(View.VISIBLE);
		secondaryButton.setOnClickListener(this);

		// The labels set above are defaults; before the EULA is accepted both buttons get
		// different labels.
		if (!StorageSettings.getInstance(getActivity()).isEulaAccepted()) {
			secondaryButton.setText(R.string.disable_protection);
			primaryButton.setText(R.string.accept_and_settings);
		}

		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.learn_more:
			((ConsolidatedPermissionsGuideActivity) getActivity()).redirectToOnboardingIfNeeded();
			break;
		case R.id.secondary_button:
			// The same button sends a cancel notification once the EULA is accepted, but otherwise
			// ends the whole flow through the activity, matching the label chosen in onCreateView.
			if (StorageSettings.getInstance(getActivity()).isEulaAccepted()) {
				notifyPermissionCancelled();
			} else {
				((ConsolidatedPermissionsGuideActivity) getActivity()).abortPermissionFlow();
			}
			break;
		case R.id.primary_button:
			openAppSettings();
			break;
		}
	}
}
