/*
 * Activity that requests the phone-state permission and closes once the result arrives or the
 * permission is already present. When a launched_frm extra is supplied, the request is tracked
 * twice: before asking, with no grants, and after the result, with the returned grants. A tip
 * toast appears when the first of those grants is false.
 */
package com.zenrivio.permission.reminders;

import android.Manifest;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.zenrivio.actionbar.ActionBarCallback;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.unifiedregistration.resources.R;
import com.zenrivio.utils.PermissionChecker;
import com.zenrivio.utils.PermissionUtils;

/**
 * Phone state permission request activity
 */
public class PhonePermissionReqActivity extends BaseActivity implements
		ActionBarCallback {

	private PermissionChecker permissionChecker;

	/**
	 * Defaults to empty so the isEmpty checks work when the extra is absent.
	 */
	private String launchedFrom = "";

	@Override
	public void onCreate(Bundle icicle) {
		// Window features must be requested before any content is added, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(icicle);
		permissionChecker = new PermissionChecker(this);

		final String[] permissions = { Manifest.permission.READ_PHONE_STATE };
		if (getIntent().hasExtra("launched_frm")) {
			launchedFrom = getIntent().getStringExtra("launched_frm");
		}
		if (!launchedFrom.isEmpty()) {
			PermissionUtils.trackPermissionRequest(this, launchedFrom,
					permissions, null);
		}
		if (!permissionChecker.isPhonePermissionMissing()) {
			finish();
		}

		requestPermissionsWithCallback(permissions, new PermissionCallback() {
			@Override
			public void onPermissionsResult(String[] requestedPermissions,
					boolean[] grants, String[] otherPermissions,
					boolean[] otherGrants) {
				if (Logger.isLoggable("PhonePermissionReqActivity", 3)) {
					Logger.debug("PhonePermissionReqActivity",
							"in call to on permission result PhonePermissionReqActivity");
				}
				if (!launchedFrom.isEmpty()) {
					if (!otherGrants[0]) {
						ToastHelper.makeText(
								PhonePermissionReqActivity.this,
								getString(R.string.ws_no_permissions_tips),
								Toast.LENGTH_LONG).show();
					}
					PermissionUtils.trackPermissionRequest(
							PhonePermissionReqActivity.this, launchedFrom,
							permissions, otherGrants);
				}
				finish();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();

		// Closes the activity on return if the permission was granted elsewhere in the meantime.
		if (!permissionChecker.isPhonePermissionMissing()) {
			finish();
		}
	}
}
