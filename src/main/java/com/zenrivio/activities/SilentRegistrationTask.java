/*
 * Runs a background device registration inside a task fragment and turns its outcome into either
 * finishing the task or launching the next setup step. execute decides whether registration is
 * needed. startRegistration makes this object the RegistrationManager listener, then either waits
 * on a run already in progress or checks the phone-state permission first, detouring through a
 * guide screen when it is missing. Registration runs on a background executor, and
 * onRegistrationResult sends each result code to a handler that dismisses the dialog, detaches the
 * listener and calls finishTask on the UI thread.
 */
package com.zenrivio.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.fragment.toolkit.TaskFragment;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.zenrivio.utils.DialogUtils;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.verizon.registration.RegistrationManager;
import com.zenrivio.verizonoobe.OobeRetryHandler;
import com.zenrivio.verizonoobe.RegistrationListener;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.activities.WSProgressDialog;
import com.quavevex.suite.R;

/**
 * Holds the registration manager, a lazily built progress dialog and the application context
 * captured in startRegistration, which the failure handler and onDestroy reuse.
 */
public class SilentRegistrationTask extends TaskFragment implements RegistrationListener {
	private RegistrationManager registrationManager;
	private WSProgressDialog progressDialog;
	private Context appContext;
	private static final String TAG = SilentRegistrationTask.class.getSimpleName();

	private void requestPermissions(String[] permissions) {
		// Only the permissions still missing are handed to the guide screen, so this list can be
		// shorter than the one requested.
		String[] requestRequired = PermissionUtils
				.getMissingPermissions(getActivityContext(), permissions);
		final Bundle bundle = new Bundle();
		bundle.putString("title",
				getString(R.string.ws_activation_permission_title));
		bundle.putString("description",
				getString(R.string.ws_activation_permission_description));
		bundle.putStringArray("permissions", requestRequired);
		bundle.putString("Trigger", "Registration");
		// The request code 10005 used below must match the check in onActivityResult, which only
		// continues on that code with RESULT_OK.
		Intent intent = new Intent("mcafee.vzw.intent.action.permission_guide");
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(bundle);
		// Request code of the permission guide screen
		startActivityForResult(intent, 10005);
	}

	private void showProgressDialog() {
		// The dialog is built once and reused while the field is non-null; dismissProgressDialog
		// clears the field so a later call builds a fresh one.
		if (progressDialog == null) {
			progressDialog = DialogUtils.createProgressDialog(
					getActivityContext(), com.anchorfree.R.string.app_name,
					R.string.ws_activation_prog_registration_body);

			new ProgressBar(getActivityContext(),
					null, android.R.attr.progressBarStyle);
			progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_icon));
		}
	}

	private void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	private void onRegistrationSuccess(){
		// Registration results can arrive on the background executor thread, so dialog and
		// fragment work is posted to the UI thread.
		TaskRunner.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismissProgressDialog();
				if(registrationManager != null){
					// Detaching the listener keeps later callbacks from reaching a task that has
					// already finished.
					registrationManager.setListener(null);
				}
				if (Logger.isLoggable(TAG, 3)) {
					Logger.debug(TAG, "onSuccess");
				}
				finishTask();
			}
		});
	}
	
	private boolean checkPermissions() {
		boolean allPermissionsGranted = true;
		String[] permissionsRequired = requiredPermissions();
		if (!PermissionUtils.hasPermissions(getActivityContext(),
				permissionsRequired)) {
			// Returning false after launching the guide stops the caller from registering now;
			// registration resumes from onActivityResult instead.
			allPermissionsGranted = false;
			// Try to get permission if not, requesting permission
			requestPermissions(permissionsRequired);
		}
		return allPermissionsGranted;
	}

	private void onPermissionDenied() {
		TaskRunner.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ToastHelper.makeText(
						getActivityContext(), com.zenrivio.csp.mms.R.string.ws_no_permissions_tips, Toast.LENGTH_LONG).show();
				finishTask();
			}
		});
	}

	private String[] requiredPermissions() {
		String[] permissionList = {
				Manifest.permission.READ_PHONE_STATE };
		return permissionList;
	}
	/* 
	 * Clear the pending registration 
	 */
	private void clearPendingRegistration() {
		// The retry handler is asked to clear only when it reports a pending registration.
		if (OobeRetryHandler.getInstance(getActivityContext()).hasPendingRegistration()) {
			OobeRetryHandler.getInstance(getActivityContext()).clearPendingRegistration();
		}
	}

	private void startRegistration() {
		// The application context is kept because onDestroy and the failure handler use it after
		// the activity context may no longer be suitable.
		appContext = getActivityContext().getApplicationContext();
		// get the registration manager
		registrationManager = RegistrationManager.getInstance(getActivityContext());
		// register this task as the result listener
		registrationManager.setListener(this);
		boolean inProgress = registrationManager.isRegistrationInProgress();
		// When a run is already in progress no second one starts; the dialog is shown and the
		// result comes back through the listener set above.
		if (inProgress) {
			showProgressDialog();
		}else if (checkPermissions()) {
			registerInBackground();
		}
	}

	private void registerInBackground() {
		// Showing the dialog is posted to the UI thread so this method can be called from any
		// thread, while register runs off the UI thread and reports through onRegistrationResult.
		TaskRunner.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				showProgressDialog();				
			}
		});
		BackgroundExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				registrationManager.register(SilentRegistrationTask.this);				
			}
		});		
	}

	private void getFragmentManagerForLevel(int display) {
		// The level is only logged: 2 for a previous or in-progress call, 1 for a network error
		// and 0 for anything else, as chosen in onRegistrationResult.
		final int level = display;
		TaskRunner.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismissProgressDialog();
				if (Logger.isLoggable(TAG, 3)) {
					Logger.debug(TAG, "onFailure = " + level);
				}
				if(registrationManager != null){
					registrationManager.setListener(null);
				}
				// Unless stored settings ask to skip it, the next setup step launches even though
				// registration failed.
				if(!StorageSettings.getInstance(appContext)
						.shouldSkipNextStep()){
					com.zenrivio.navigation.NextStepLauncher.getInstance(appContext).launch();
				}
				finishTask();
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the stored active flag when the fragment is destroyed.
		StorageSettings.getInstance(appContext)
		.setRegistrationTaskActive(false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the guide screen started in requestPermissions continues;
		// any other result is ignored here.
		if (requestCode == 10005 && resultCode == Activity.RESULT_OK) {
			String[] permissionList = PermissionUtils
					.getMissingPermissions(getActivityContext(), requiredPermissions());
			PermissionUtils.trackPermissionResult(getActivityContext(),
					"Registration", permissionList, null);
			((BaseActivity) getActivityContext()).requestPermissionsWithCallback(new String[] { Manifest.permission.READ_PHONE_STATE},
			                                                     new BaseActivity.PermissionCallback(){
				@Override
				public void onPermissionsResult(String[] permissions,
						boolean[] grantResults, String[] denyPermissions,
						boolean[] neverRemindChecks) {
					if (PermissionUtils.allGranted(grantResults)) {
						Logger.debug(TAG, "Phone State Permission Granted");
						PermissionUtils
								.trackPermissionResult(appContext, "Registration", denyPermissions,
										neverRemindChecks);
						registerInBackground();
					} else {
						onPermissionDenied();
					}
				
			}
			});		}
	}

	@Override
	public void onRegistrationResult(
			com.zenrivio.oobe.BackgroundRegistrationError.ResultCode resultcode) {
		// Already activated and already registered count as success; for example ERROR_NETWORK
		// reaches the failure handler with level 1.
		switch (resultcode) {
		case ERROR_ALREADY_ACTIVATED:
		case ALREADY_REGISTERED:
		case SUCCESS:
			onRegistrationSuccess();
			break;
		case ERROR_PREVIOUS_CALL_RUNNING:
		case REG_IN_PROGRESS:
			getFragmentManagerForLevel(2);
			break;
		case ERROR_NETWORK:
			getFragmentManagerForLevel(1);
			break;
		default:
			getFragmentManagerForLevel(0);
			break;
		}
	}

	@Override
	public void execute() {
		boolean isActivated = RegistrationStorage
				.getInstance(getActivityContext()).isActivated();
		if (Logger.isLoggable(TAG, 3))
			Logger.debug(TAG, "isActivated = " + isActivated);
		boolean isStarted = StorageSettings
				.getInstance(getActivityContext()).isOOBEStarted();
		if (Logger.isLoggable(TAG, 3))
			Logger.debug(TAG, "isOOBEStarted = " + isStarted);
		// isActivated is only logged, so the branch depends on whether OOBE has started; if it
		// has, pending retries are cleared and the task finishes without registering, launching
		// the next step unless the license type is 2.
		if (!isStarted) {
			startRegistration();
		} else {
			clearPendingRegistration();
			if (ConfigManager.getInstance(getActivityContext())
					.getLicenseTypeOrDefault() != 2) {
				com.zenrivio.navigation.NextStepLauncher.getInstance(getActivityContext()).launch();
			}
			finishTask();
		}
		
	}

	@Override
	public void onOOBERegistrationStarted() {
		// This callback only logs and changes no state.
		Logger.debug(TAG, "onOOBERegistrationStarted");
	}
}
