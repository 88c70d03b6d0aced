/*
 * Checks the server-side subscription for a device that is activated, has not started its
 * out-of-box flow and holds READ_PHONE_STATE, and clears the stored activation and flow-completed
 * flags when the server disagrees with the local license. execute decides whether to fetch at all.
 * fetchSubscription then runs the request on BackgroundExecutor, guarded by the inProgress flag.
 * Each path through the background work ends in finishLoading, which hands dialog dismissal and
 * notifyFinished to TaskRunner. The progressDialog field is shared by showProgressDialog, which
 * builds it lazily, and dismissProgressDialog, which nulls it.
 */
package com.zenrivio.fragments;

import android.Manifest;
import android.content.Context;
import android.widget.ProgressBar;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.toolkit.TaskFragment;
import com.ixsarix.utils.DeviceUtils2;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.utils.ProgressDialogHelper;
import com.zenrivio.verizon.models.GetVZSecureSubscriptionResponse;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.activities.CustomProgressDialog;

import org.json.JSONException;

public class VZSecureGetSubscriptionFragment extends TaskFragment {

    private static final String logTag = VZSecureGetSubscriptionFragment.class.getSimpleName();
    /**
     * Set to true when a fetch starts so that a second call to fetchSubscription does not start
     * another request.
     */
    private boolean inProgress = false;
    private CustomProgressDialog progressDialog;
    private void fetchSubscription(){
        // A repeat call while a fetch is running only goes through showProgressDialog instead of
        // queuing another background request.
        if (isInProgress()) {
            showProgressDialog();
        } else {
            setInProgress(true);
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        GetVZSecureSubscriptionResponse subscriptionResponse =
                                DeviceUtils2.getVZSecureSubscription(getActivity());

                        // A null or unsuccessful response leaves every stored flag untouched, and
                        // the task still reports finished.
                        if(subscriptionResponse == null || !subscriptionResponse.isSuccessful()) {
                            finishLoading();
                            return;
                        }
                        // The package id is stored as text for analytics; for example, a package
                        // id of 42 is saved as "42".
                        String currentSubPackageId =
                                String.valueOf(subscriptionResponse.getPackageId());
                        StorageSettings.getInstance(getActivity())
                                .setAnalyticsPackageId(currentSubPackageId);
                        if (Logger.isLoggable(logTag, 3)) {
                            Logger.debug(logTag, " Current SubType Package Id for analytics: "
                                    + currentSubPackageId);
                        }
                        // The server and local subscription types are compared below: a server
                        // value of 2 against a local 1 clears the stored state, while equal
                        // nonzero values leave storage as it is.
                        int serverSubTypeQuery = subscriptionResponse.getSubType();
                        int appSubTypeQuery = new LicenseManagerDelegate(getActivity())
                                .getSubscriptionType();
                        if (Logger.isLoggable(logTag, 3)) {
                            Logger.debug(logTag, "GetSubscription Response SubType: "
                                    + serverSubTypeQuery + " Current SubType: " + appSubTypeQuery);
                        }

                        // A sub type of 0 or one that differs from the stored one resets the stored state
                        if((serverSubTypeQuery == 0) ||
                                (serverSubTypeQuery != appSubTypeQuery)) {
                            RegistrationStorage.getInstance(getActivity()).setActivated(false);
                            StorageSettings.getInstance(getActivity())
                                    .setFlowCompleted(false);
                        }
                    } catch (JSONException ex) {
                        // Parse failures and other exceptions are only logged; the return still
                        // passes through finally, so finishLoading runs and the caller is told the
                        // task finished.
                        ex.printStackTrace();
                        if (Logger.isLoggable(logTag, 3)) {
                            Logger.debug(logTag, "GetSubscription Failed JSONException: "
                                    + ex.getMessage());
                        }
                        return;
                    } catch (Exception e) {
                        if (Logger.isLoggable(logTag, 3)) {
                            Logger.debug(logTag, "GetSubscription Failed Exception"
                                    + e.getMessage());
                        }
                        return;
                    }finally {
                        // Runs on every exit from run, including the early returns, so the
                        // fragment always calls notifyFinished after a fetch starts.
                        finishLoading();
                    }
                }
            });
        }
    }

    private void showProgressDialog()
    {
        // The dialog is built only while the field is null; later calls keep the existing instance
        // until dismissProgressDialog clears it.
        if(progressDialog == null)
        {
            progressDialog = ProgressDialogHelper
					.createProgressDialog(getActivity(), com.anchorfree.R.string.app_name, com.quavevex.suite.R.string.ws_activation_prog_registration_body);
            ProgressBar mProgressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyle);
			progressDialog.setIndeterminateDrawable(getResources().getDrawable(com.quavevex.suite.R.drawable.progress_icon));

        }
    }

    private void dismissProgressDialog()
    {
        // Nulling the field after dismiss lets the next showProgressDialog build a fresh dialog.
        if(progressDialog != null)
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void finishLoading()
    {
		// Only the background runnable calls this, so dismissal and notifyFinished are passed to
		// TaskRunner.post rather than run directly on the worker.
		TaskRunner.post(
				new Runnable() {
					@Override
					public void run() {
                        dismissProgressDialog();
                        notifyFinished();
					}
				});
    }
    /**
     * Returns true only when READ_PHONE_STATE is granted to the current activity; execute requires
     * this before it fetches.
     */
    private boolean hasPhonePermission() {

        String[] permissions = new String[] {
                Manifest.permission.READ_PHONE_STATE
        };
        Context context = getActivity();
        return PermissionUtils.hasPermissions(context, permissions);
    }

    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    @Override
    public void execute() {

        Context context = getActivity();
        RegistrationStorage registrationStorage
                = RegistrationStorage.getInstance(context);
        StorageSettings settingStorage = StorageSettings.getInstance(context);

        boolean isActivated =  registrationStorage.isActivated();
        boolean isOOBEStarted = settingStorage.isOOBEStarted();

        if (Logger.isLoggable(logTag, 3)) {
            Logger.debug(logTag, "isActivated = " + isActivated + " isOOBEStarted " +
                    "= " + isOOBEStarted);
        }
        // All three conditions must hold for a fetch; otherwise the task finishes at once without
        // reading or changing the subscription.
        if(!isOOBEStarted && isActivated && hasPhonePermission()) {
            fetchSubscription();
        } else {
            notifyFinished();
        }
    }
}
