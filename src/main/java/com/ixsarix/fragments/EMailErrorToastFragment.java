/*
 * Shows a toast once for the email-update error stored under "UserEmailError", on the fragment's
 * first creation.
 */
package com.ixsarix.fragments;

import android.content.Context;
import android.os.Bundle;

import com.zenrivio.fragment.toolkit.BaseFragment;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.Constants;
import com.ixsarix.utils.DialogUtils;

public class EMailErrorToastFragment extends BaseFragment {
	private Constants.UserUpdateErr getUpdateError() {
		StorageSettings ds = StorageSettings.getInstance(getActivity().getApplicationContext());
		Constants.UserUpdateErr ret = Constants.UserUpdateErr.None;
		try {
			// valueOf throws for any string that is not a constant name, including a missing
			// value, so such input maps to None. Example: "InvalidEmail" gives InvalidEmail, and
			// "foo" gives None.
			ret = Constants.UserUpdateErr.valueOf(ds.getString("UserEmailError", ""));
		} catch (Exception e) {
			ret = Constants.UserUpdateErr.None;
		}

		return ret;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the fragment is recreated from saved state, no toast is shown, so it does not
		// appear again after a configuration change.
		if (savedInstanceState == null) {
			Context appCtx = getActivity().getApplicationContext();
			switch (getUpdateError()) {
			case DuplicateEmail:
				DialogUtils.showToast(appCtx, Constants.ToastID.EMAIL_DUPLICATE);
				break;
			case InvalidEmail:
				DialogUtils.showToast(appCtx, Constants.ToastID.EMAIL_INVALID);
				break;
			case None:
			default:
				break;
			}
		}
	}
}
