/*
 * Dialog variant of the permission guide for permissions that can still be requested. It picks the
 * message suffix from a request code in the host intent and treats the positive button as
 * acceptance.
 */
package com.zenrivio.verizon.permissions.fragments;

import android.content.DialogInterface;

import com.zenrivio.android.logging.Logger;
import com.ixsarix.utils.StringFormatter;
import com.quavevex.suite.R;

public class PermissionNeededDialogFragment extends PermissionDialogFragment {
	private static final String logTag7 = PermissionNeededDialogFragment.class.getSimpleName();

	@Override
	protected String getMessageSuffix() {
		// The intent key is itself a string resource, and a missing extra defaults to 1, which
		// takes the formatted branch.
		int requestCode = getActivity().getIntent().getIntExtra(getString(R.string.location_request_code), 1);
		// no suffix for the location request
		return requestCode == 10014 ? "" :
			StringFormatter.format("", new String[] {userAccount});
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			Logger.debug(logTag7, "Positive button clicked");
			notifyPermissionAccepted();
			break;
		}
	}
}
