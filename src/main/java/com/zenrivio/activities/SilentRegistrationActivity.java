/*
 * Runs device registration with no user input beyond a permission prompt, showing a progress
 * dialog while it works. onCreate reads its options from saved state or the launching intent, then
 * startRegistration makes this activity the listener of the shared RegistrationManager. If a
 * registration is already running it only shows progress and waits for the callback; otherwise it
 * checks READ_PHONE_STATE, detouring through a permission guide screen and onActivityResult when
 * the permission is missing. completeRegistration optionally records EULA acceptance and calls
 * register on a background thread. onRegistrationResult then either opens the catalog or main
 * menu, or fires the configured failure intent; both paths finish this activity.
 */
package com.zenrivio.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.dynamicbranding.GPReferrerHandler;
import com.zenrivio.oobe.BackgroundRegistrationError;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.utils.DialogUtils;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.verizon.models.CheckEligibilityResponse;
import com.zenrivio.verizon.registration.RegistrationManager;
import com.zenrivio.verizonoobe.RegistrationListener;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixrolin.android.verizon.vms.R;
import com.ixsarix.activities.WSProgressDialog;
import com.ixsarix.utils.DeviceUtils2;
import com.ixsarix.utils.QuaveVexIntents;

public class SilentRegistrationActivity extends BaseActivity implements RegistrationListener {
	private static final String logTag = SilentRegistrationActivity.class.getSimpleName();

	/**
	 * When true, completeRegistration stores EULA acceptance, sends the acceptance report and
	 * reports the referrer before registering.
	 */
	private boolean acceptEula;
	/**
	 * Action of the activity started on failure; when null a failure only closes this screen.
	 */
	private String failureIntent;
	/**
	 * Extra name that carries the failure reason; notifyFailure sets it to "error" if it is still
	 * null.
	 */
	private String failureExtraKey;

	/**
	 * Assigned in startRegistration, which onCreate always calls, so the background runnables that
	 * use it see this activity.
	 */
	private Context context;
	private RegistrationManager verizonRegistrar;
	/**
	 * Null whenever no dialog is showing; showProgress and dismissProgress keep at most one dialog
	 * open.
	 */
	private WSProgressDialog progressDialog;

	/**
	 * Written on a background thread in navigateAfterSuccess and read by the UI runnable that
	 * thread posts afterwards.
	 */
	private CheckEligibilityResponse eligibilityResponse;
	private boolean showCatalogScreen;

    /**
     * Passes only the permissions still missing, and uses request code 10005, which
     * onActivityResult matches.
     */
    private void showPermissionGuide(String[] permissions) {
        String[] arrMissedPermissions = PermissionUtils.getMissingPermissions(this, permissions);

        Bundle args = new Bundle();
        args.putString("title", getString(R.string.ws_activation_permission_title));
        args.putString("description",
                getString(R.string.ws_activation_permission_description));
        args.putStringArray("permissions", arrMissedPermissions);
        args.putString("Trigger", "Registration");

        final Intent intent = new Intent("mcafee.intent.action.permission_guide");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(args);
        startActivityForResult(intent, 10005);
    }

	/**
	 * Reason codes passed in by onRegistrationResult are 0 for a generic error, 1 for network and
	 * 2 when a registration is already running. finish runs even when there is no failure intent
	 * or starting it throws.
	 */
	private void notifyFailure(final int reason) {
		TaskRunner.runOnUiThread(new Runnable() {
			public void run() {
				dismissProgress();

				if (Logger.isLoggable(logTag, 3)) {
					Logger.debug(logTag, "onFailure = " + reason);
				}

				if (failureIntent != null) {
					// In registration mode 2 the subscription state is left as it is.
					if ( ConfigManager.getInstance( context ).getRegistrationMode() != 2 )
						com.zenrivio.subscription.SubscriptionState.getInstance( context ).reset();

					Intent intent = new Intent(failureIntent);
					if (failureExtraKey == null)
						failureExtraKey = "error";
					intent.putExtra(failureExtraKey, reason);

					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					// Restricts the failure intent to activities in this app's own package.
					intent.setPackage(context.getPackageName());

					try {
						context.startActivity(intent);
					}
					catch (Exception e) {
						if (Logger.isLoggable(logTag, 6))
							Logger.error(logTag, "onFailure", e);
					}
				}

				finish();
			}
		});
	}

	/**
	 * Builds a new tracker on each call and sends nothing when reporting is disabled.
	 */
	private static void reportEulaAccepted(Context context) {
		ReportClient reporter = new ReportTrackerImpl(context);

		if (reporter.isEnabled()) {
			Report report = ReportFactory.create("event");
			report.putField("event", "lifecycle_eulaAccepted");
			report.putField("category", "Lifecycle");
			report.putField("action", "Eula Accepted");
			report.putField("feature", "General");
			reporter.report(report);
		}
	}

	private void startRegistration() {
		context = this;
		verizonRegistrar = RegistrationManager.getInstance((Context) this);
		verizonRegistrar.setListener((RegistrationListener) this);

        // A running registration now reports to this listener, so no second register call is made;
        // the permission check is skipped on this path.
        if (verizonRegistrar.isRegistrationInProgress()){
            showProgress();
        } else if (ensurePhoneStatePermission()) {
			completeRegistration();
		}
	}

	/**
	 * Safe to call from any thread: the dialog is shown through the UI thread, and the EULA steps
	 * run on the executor before register, so acceptance is stored before registration begins.
	 */
	private void completeRegistration() {
		TaskRunner.runOnUiThread(new Runnable() {
			public void run() {
				showProgress();
			}
		});

		// registration work runs off the main thread
		BackgroundExecutor.execute(new Runnable() {
			public void run() {
				if (acceptEula) {
					com.zenrivio.registration.storage.RegistrationStorage.getInstance(context).setEulaAccepted(true);
					reportEulaAccepted(context);
					GPReferrerHandler.reportReferrer(context);
				}

				verizonRegistrar.register( SilentRegistrationActivity.this );

			}
		});
	}

	/**
	 * Calling it again while a dialog is open does nothing, so the calls from startRegistration
	 * and completeRegistration do not stack dialogs.
	 */
	private void showProgress() {
		if (progressDialog == null) {
			progressDialog = DialogUtils.showProgressDialog(this, R.string.app_name, R.string.ws_activation_prog_registration_body);
		}
	}

	private void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	//check the eligibility and then navigate to the catalog screen or the main menu
    private void navigateAfterSuccess() {
		// Any exception from the eligibility lookup falls back to the main menu; for example, if
		// fetchEligibility throws, showCatalogScreen becomes false and SHOW_MAIN_MENU is started.
		BackgroundExecutor.execute(new Runnable() {
			public void run() {
				try {
					eligibilityResponse = DeviceUtils2.fetchEligibility(context);

					showCatalogScreen = DeviceUtils2.shouldShowCatalog(context, eligibilityResponse);
				} catch (Exception ex) {
					Logger.error(logTag, "Ex : " + ex);
					showCatalogScreen = false;
				}

				Logger.debug(logTag, "Show catalog screen: " + showCatalogScreen);

				TaskRunner.runOnUiThread(new Runnable() {
					public void run() {
						dismissProgress();

						if (Logger.isLoggable(logTag, 3)){
							Logger.debug(logTag, "onSuccess");
						}

						Intent intent;

						if (showCatalogScreen) {
							intent = QuaveVexIntents.POST_REGISTRATION_ACTIVITY.createIntent(context);
							// The catalog screen receives the eligibility response that chose it.
							intent.putExtra("CheckEligibilityResult", eligibilityResponse);
						} else {
							intent = QuaveVexIntents.SHOW_MAIN_MENU.createIntent(context);
						}

						intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
						startActivity(intent);
						finish();
					}
				});
			}
		});
	}

	/**
	 * Returns true only when every required permission is held; otherwise it starts the guide and
	 * returns false.
	 */
	private boolean ensurePhoneStatePermission() {
		boolean granted = true;
		String[] unavailablePermissions = getRequiredPermissions();

		if (!PermissionUtils.hasPermissions(this, unavailablePermissions)) {
			granted = false;
			showPermissionGuide(unavailablePermissions);
		}

		return granted;
	}

    private String[] getRequiredPermissions() {
        return new String[] { "android.permission.READ_PHONE_STATE" };
    }

	private void onPermissionDenied() {
		TaskRunner.runOnUiThread(new Runnable() {
			public void run() {
				ToastHelper.makeText(SilentRegistrationActivity.this, R.string.ws_no_permissions_tips, Toast.LENGTH_LONG)
						.show();
                finish();
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // A guide returning anything other than RESULT_OK, or any other request code, ends in
        // onPermissionDenied, which shows a toast and finishes. On success the still-missing
        // permissions are reported before the runtime request is made.
        if (requestCode == 10005 && resultCode == RESULT_OK) {
            PermissionUtils.reportPermissions(this, "Registration", PermissionUtils.getMissingPermissions(this, getRequiredPermissions()), null);
            requestPermissionsWithCallback(getRequiredPermissions(), new BaseActivity.PermissionCallback() {
                @Override
                public void onPermissionsResult(String[] unavailablePermissions, boolean[] permissionGrantedState,
                              String[] permissionsPreviouslyGranted, boolean[] permissionPreviouslyGrantedState) {
                    // Registration continues only if every requested permission was granted;
                    // otherwise the denial path closes the screen.
                    if (PermissionUtils.allGranted(permissionGrantedState)) {
                        Logger.debug(logTag, "Phone State Permission Granted");
                        PermissionUtils.reportPermissions(context,
                                "Registration", permissionsPreviouslyGranted,
                                permissionPreviouslyGrantedState);
                        completeRegistration();
					} else {
					    onPermissionDenied();
					}
				}
			});
		} else {
            onPermissionDenied();
		}
	}

	@Override
	public void onRegistrationResult(BackgroundRegistrationError.ResultCode result) {
		// ERROR_NETWORK sets the reason to 1 and falls through into default, so it calls
		// notifyFailure(1); any other unlisted result keeps reason 0.
		int failureReason = 0;
		switch (result) {
			case ERROR_ALREADY_ACTIVATED:
            case ALREADY_REGISTERED:
            case SUCCESS:
                navigateAfterSuccess();
                break;
			case ERROR_PREVIOUS_CALL_RUNNING:
            case REG_IN_PROGRESS:
                notifyFailure(2);
                break;
            case ERROR_NETWORK:
                failureReason = 1;
            default:
                notifyFailure(failureReason);
                break;
		}
	}

	@Override
	public void onOOBERegistrationStarted() {
		Logger.debug(logTag, "onOOBERegistrationStarted");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oobe_registration_activity);

		// Saved state takes precedence so the options survive recreation; with neither saved state
		// nor an intent, the fields keep false and null.
		if (savedInstanceState != null) {
			acceptEula = savedInstanceState.getBoolean("is_accept_eula");
			failureIntent = savedInstanceState.getString("failure_intent");
			failureExtraKey = savedInstanceState.getString("extra_string_key");
		}
		else {
			Intent intent = getIntent();
			if (intent != null) {
				acceptEula = intent.getBooleanExtra("is_accept_eula", false);
				failureIntent = intent.getStringExtra("failure_intent");
				failureExtraKey = intent.getStringExtra("extra_string_key");
			}
		}

		startRegistration();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissProgress();
		// Detaches the listener so a later registration result does not reach this destroyed
		// activity.
		verizonRegistrar.setListener((RegistrationListener) null);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Uses the same keys that onCreate reads back.
		outState.putBoolean("is_accept_eula", acceptEula);
		outState.putString("failure_intent", failureIntent);
		outState.putString("extra_string_key", failureExtraKey);
	}
}
