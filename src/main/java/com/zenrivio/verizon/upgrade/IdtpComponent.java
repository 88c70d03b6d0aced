/*
 * Enrolls the registered user in IDTP when the license enables that feature, and keeps the outcome
 * (a status code and a redirect URL) in StorageSettings. initialize subscribes to license changes
 * and connectivity, then makes a first attempt; a license change retries only while no status is
 * stored, and a reconnect retries only after a connectivity error. EnrollmentTask makes the
 * network call on the AsyncTask thread pool and writes the result from onPostExecute. A null
 * response, from any failure, is stored as CONNECTIVITY_ERROR, which is what lets the next
 * onConnected try again.
 */
package com.zenrivio.verizon.upgrade;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;

import com.zenrivio.android.component.Component;
import com.zenrivio.android.log.Logger;
import com.zenrivio.android.network.NetworkChecker;
import com.zenrivio.android.network.NetworkManager;
import com.zenrivio.csp.mms.R;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.utils.StyleUtils;
import com.zenrivio.verizonoobe.idtp.IdtpEnrollmentClient;
import com.zenrivio.verizonoobe.idtp.IdtpEnrollmentRequest;
import com.zenrivio.verizonoobe.idtp.IdtpEnrollmentResponse;
import com.zenrivio.verizonoobe.idtp.IdtpEnrollmentStatus;
import com.zenrivio.wsstorage.StorageSettings;

public class IdtpComponent implements Component, NetworkManager.ConnectivityListener, LicenseListener {

	private static final String TAG = IdtpComponent.class.getSimpleName();
	private Context appContext;
	/**
	 * Most recently started task, kept so a new one is not started while it is still running.
	 */
	private EnrollmentTask enrollmentTask ;

	/**
	 * Stores the application context rather than the given one, so this long-lived component does
	 * not hold a shorter-lived context.
	 */
	public IdtpComponent(Context context, AttributeSet attrs) {
		appContext = context.getApplicationContext();
	}

	/**
	 * Static so the inner task can log under the same tag.
	 */
	static String getTag() {
		return TAG;
	}

	@Override
	public String getName() {
		return IdtpComponent.TAG;
	}

	/**
	 * Returning to NO_STATUS with an empty URL means the next onLicenseChanged will attempt
	 * enrollment again.
	 */
	private void resetEnrollmentState() {
		StorageSettings.getInstance(appContext).setIdtpStatus(IdtpEnrollmentStatus.IdtpStatus.NO_STATUS.getStatusCode());
		StorageSettings.getInstance(appContext).setIdtpRedirectUrl("");
	}

	private void startEnrollment() {
		// Both registration and the licensed feature are required; otherwise the else branch
		// clears the stored state exactly as resetEnrollmentState does.
		if (PreferenceHelper.getBoolean(appContext, "user_registered")
				&& new LicenseManagerDelegate(this.appContext).isFeatureEnabled(this.appContext.getString(R.string.feature_idtp))) {
			if (Logger.isLoggable(IdtpComponent.TAG, 3)) {
				Logger.d(IdtpComponent.TAG, "executing idtp");
			}
			IdtpEnrollmentRequest request = new IdtpEnrollmentRequest("", StyleUtils.getUserId(this.appContext));
			try {
				// An AsyncTask can execute only once, so a fresh instance is made whenever there
				// is none or the previous one is pending or finished.
				if (enrollmentTask == null || (enrollmentTask != null && enrollmentTask.getStatus() != AsyncTask.Status.RUNNING)) {
					enrollmentTask = new EnrollmentTask(appContext);
					// THREAD_POOL_EXECUTOR runs the task alongside other AsyncTasks instead of
					// queuing it on the default serial executor.
					enrollmentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new IdtpEnrollmentRequest[]{request});
				}
			} catch (Exception e) {
				if (Logger.isLoggable(IdtpComponent.TAG, 6)) {
					Logger.e(IdtpComponent.TAG, "idtp error" + e);
				}
			}
		} else {
			StorageSettings.getInstance(appContext).setIdtpStatus(IdtpEnrollmentStatus.IdtpStatus.NO_STATUS.getStatusCode());
			StorageSettings.getInstance(appContext).setIdtpRedirectUrl("");
		}
	}

	@Override
	public void initialize() {
		if (Logger.isLoggable(IdtpComponent.TAG, 3)) {
			Logger.d(IdtpComponent.TAG, "initialize called");
		}
		// Listeners are registered before the first attempt so later license or network events can
		// trigger retries.
		new LicenseManagerDelegate(appContext).registerLicenseObserver(this);
		new NetworkChecker(appContext).register(NetworkManager.Constraint.Any, this);
		startEnrollment();
	}

	@Override
	public void reset() {
		resetEnrollmentState();
	}

	@Override
	public void onLowMemory() {
	}

	@Override
	public void onLicenseChanged() {

		// A stored result from an earlier enrollment, including an error, suppresses a new attempt
		// here.
		if (StorageSettings.getInstance(appContext).getIdtpStatus() == IdtpEnrollmentStatus.IdtpStatus.NO_STATUS.getStatusCode()) {
			startEnrollment();
		}

	}

	@Override
	public void onConnected() {

		if (StorageSettings.getInstance(appContext).getIdtpStatus() == IdtpEnrollmentStatus.IdtpStatus.CONNECTIVITY_ERROR.getStatusCode()) {
			startEnrollment();
		}
	}

	@Override
	public void onDisconnected() {

	}

	/**
	 * Raw AsyncTask; the overridden methods cast to the typed helpers below.
	 */
	private class EnrollmentTask extends AsyncTask {

		private Context context = null;

		public EnrollmentTask(Context context) {
			this.context = context;
		}

		/**
		 * Only the first request is used; null comes back when the context is null, no request is
		 * given, or enroll throws.
		 */
		protected IdtpEnrollmentResponse enrollInBackground(IdtpEnrollmentRequest... enrollmentRequest) {

			
			IdtpEnrollmentResponse response = null;

			if (context == null) {
				return null;
			}

			if (enrollmentRequest == null || (enrollmentRequest != null && enrollmentRequest.length < 1)) {

				return null;
			}

			try {
				response = IdtpEnrollmentClient.enroll(context, enrollmentRequest[0]);
				
			} catch (Exception e) {
				if (Logger.isLoggable(IdtpComponent.getTag(), 6)) {
					Logger.e(IdtpComponent.getTag(), "idtp Network Task error" + e);
				}
			}
			return response;
		}

		/**
		 * Runs on the main thread via onPostExecute; a null response becomes CONNECTIVITY_ERROR
		 * with an empty URL.
		 */
		protected void handleEnrollmentResult(IdtpEnrollmentResponse response) {
			if (context != null) {
				if (response != null) {
					StorageSettings.getInstance(context).setIdtpStatus(response.getStatus().getStatusCode());
					StorageSettings.getInstance(context).setIdtpRedirectUrl(response.getRedirectUrl());
				} else {
					StorageSettings.getInstance(context)
							.setIdtpStatus(IdtpEnrollmentStatus.IdtpStatus.CONNECTIVITY_ERROR.getStatusCode());
					StorageSettings.getInstance(context).setIdtpRedirectUrl("");
				}
			}
		}

		@Override
		protected Object doInBackground(Object[] params) {
			// The cast holds because startEnrollment passes an IdtpEnrollmentRequest[] array,
			// which arrives unchanged as the varargs array.
			return enrollInBackground((IdtpEnrollmentRequest[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleEnrollmentResult((IdtpEnrollmentResponse) result);
		}

	}

}
