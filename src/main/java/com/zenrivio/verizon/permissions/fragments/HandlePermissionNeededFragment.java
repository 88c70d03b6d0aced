/*
 * Shows the shared permission guide screen for permissions that can still be requested, using the
 * views the parent's onCreateView finds. The primary button reports acceptance through
 * notifyPermissionAccepted. A secondary button that aborts the flow through the guide activity is
 * offered only before the EULA is accepted.
 */
package com.zenrivio.verizon.permissions.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.verizon.permissions.activities.ConsolidatedPermissionsGuideActivity;
import com.zenrivio.wsstorage.StorageSettings;
import com.quavevex.suite.R;

public class HandlePermissionNeededFragment extends PermissionFragment {
	private static final String logTag4 = HandlePermissionNeededFragment.class.getSimpleName();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		// set description
		String description = getString(R.string.vz_consolidated_permission_needed_description);
		descriptionView.setText(description);

		primaryButton.setText(R.string.continuee);
		primaryButton.setOnClickListener(this);

		// Before EULA acceptance the secondary button is shown and wired. Afterwards it is hidden
		// with GONE, so it takes no space and cannot be clicked.
		if (!StorageSettings.getInstance(getActivity()).isEulaAccepted()) {
			secondaryButton.setOnClickListener(this);
			secondaryButton.setVisibility(View.VISIBLE);
			secondaryButton.setText(R.string.disable_protection);
			primaryButton.setText(R.string.accept);
		} else {
			secondaryButton.setVisibility(View.GONE);
		}

		return view;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.learn_more:
			Logger.debug(logTag4, "learn_more");

			((ConsolidatedPermissionsGuideActivity) getActivity()).redirectToOnboardingIfNeeded();
			break;

		case R.id.secondary_button:
			((ConsolidatedPermissionsGuideActivity) getActivity()).abortPermissionFlow();
			break;
		case R.id.primary_button:
			notifyPermissionAccepted();
			break;
		}
	}
}
