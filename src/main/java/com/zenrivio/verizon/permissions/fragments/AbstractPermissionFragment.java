/*
 * Base for permission-screen fragments. On attach it casts the host Context to
 * PermissionFlowListener and stores it. Subclasses then report outcomes through the notify and
 * handleActivityResult helpers, which forward to that listener only when the cast succeeded.
 * openAppSettings opens the system app-details screen for this package, so the result comes back
 * to the fragment's onActivityResult, where subclasses relay it. Subclasses must supply refreshUi.
 */
package com.zenrivio.verizon.permissions.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.toolkit.BaseFragment;
import com.zenrivio.verizon.permissions.PermissionFlowListener;

public abstract class AbstractPermissionFragment extends BaseFragment {
	private static final String logTag = AbstractPermissionFragment.class.getSimpleName();

	/**
	 * The activities the fragment will be attached to should implement this callback
	 */
	protected PermissionFlowListener screenCallback;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		try {
			// If the host does not implement PermissionFlowListener, the ClassCastException is
			// only logged and screenCallback stays null, so every helper below does nothing
			// instead of crashing.
			screenCallback = (PermissionFlowListener) context;
			Logger.debug(logTag, "Activity: " + context.getClass().getSimpleName() + " attached to this: " + this);
		} catch (ClassCastException cce) {
			Logger.e(logTag, context.getClass().getSimpleName() + " must implement PermissionScreenCallback");
		}
	}

	/**
	 *  Needs to be implemented by all permission screens for refreshing display
	 */
	abstract protected void refreshUi();

	/**
	 * Opens up the application settings page where user can manage permissions
	 */
	protected void openAppSettings() {
		Logger.debug(logTag, "Opening handle permissions");
		Intent i = new Intent();
		i.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// The "package" scheme URI built from the host activity's package name selects this app's
		// details page; getActivity() must be non-null, so call this only while attached.
		i.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
		// Request code 1 is the value the listener later receives through handleActivityResult
		// when the user returns from settings.
		startActivityForResult(i, 1);
	}

	protected void notifyPermissionAccepted() {
		Logger.debug(logTag, "Calling onPermissionRequestAccepted");

		if (screenCallback != null) {
			screenCallback.onPermissionRequestAccepted();
		}
	}

	protected void notifyPermissionCancelled() {
		Logger.debug(logTag, "Calling onPermissionRequestCancelled");

		if (screenCallback != null) {
			screenCallback.onPermissionRequestCancelled();
		}
	}

	protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.debug(logTag, "Calling onActivityResult");

		if (screenCallback != null) {
			screenCallback.onActivityResult(requestCode, resultCode, data);
		}
	}
}
