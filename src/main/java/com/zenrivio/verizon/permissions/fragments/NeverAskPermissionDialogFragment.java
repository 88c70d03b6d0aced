/*
 * Dialog variant of the permission guide for permissions the user has blocked from being asked
 * again. It adds button handling and forwarding of activity results to the dialog built by its
 * parent.
 */
package com.zenrivio.verizon.permissions.fragments;

import android.content.DialogInterface;
import android.content.Intent;

import com.zenrivio.android.logging.Logger;
import com.ixsarix.utils.StringFormatter;
import com.quavevex.suite.R;

public class NeverAskPermissionDialogFragment extends PermissionDialogFragment {
	private static final String logTag6 = NeverAskPermissionDialogFragment.class.getSimpleName();

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Logger.debug(logTag6, "In onActivityResult");
		handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected String getMessageSuffix() {
		String text = getString(R.string.never_ask_permission_summary);
		text = StringFormatter.format(text, new String[] {userAccount});

		return "";
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Neutral cancels the request and negative opens the app settings; any other button value,
		// including positive, is ignored.
		switch (which) {
		case DialogInterface.BUTTON_NEUTRAL:
			Logger.debug(logTag6, "Neutral button clicked");
			notifyPermissionCancelled();
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			openAppSettings();
			break;
		}
	}
}
