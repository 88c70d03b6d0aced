/*
 * Requests this device's subscription in the background and stores the returned subscription
 * status as the provision id in onboarding settings. execute creates the manager on a background
 * thread and sends a request built from the device id, device type and "Android"; when the
 * manager's returned state says a request is already started, creating the progress dialog is
 * posted through TaskRunner. Both the success and the failure callback post the dialog dismissal,
 * save the status, then call notifyFinished.
 */
package com.zenrivio.fragments;

import android.text.TextUtils;
import android.util.Log;

import com.anchorfree.R;
import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.fragment.toolkit.TaskFragment;
import com.zenrivio.partner.web.models.request.GetSubscriptionRequest;
import com.zenrivio.partner.web.models.response.GetSubscriptionResponse;
import com.zenrivio.utils.DialogUtils;
import com.zenrivio.utils.StyleUtils;
import com.zenrivio.verizon.vpn.oobe.GetSubscriptionCallback;
import com.zenrivio.verizon.vpn.oobe.VerizonVPNGetSubscriptionManager;
import com.zenrivio.verizonoobe.settings.OobeSettings;
import com.ixsarix.activities.WSProgressDialog;

public class CheckVPNGetSubscriptionFragment extends TaskFragment implements GetSubscriptionCallback {

    private static final String TAG = CheckVPNGetSubscriptionFragment.class.getSimpleName();

    private WSProgressDialog progressDialog;


    private VerizonVPNGetSubscriptionManager subscriptionManager;


    /**
     * Saves the status only when it is non-empty, so an empty status leaves any stored provision
     * id unchanged.
     */
    private void handleSubscriptionResponse(GetSubscriptionResponse result) {

        if (!TextUtils.isEmpty(result.getSubscriptionStatus())) {
            Log.d(TAG, "VPN Subscription Success, ProvisionId : " + result.getSubscriptionStatus());
            OobeSettings prefs = new OobeSettings(getActivity());
            prefs.setProvisionId(result.getSubscriptionStatus());
        }

    }

    /**
     * Only the already-started state triggers the progress dialog; all other states are just
     * logged.
     */
    private void onSubscriptionStateChanged(VerizonVPNGetSubscriptionManager.GetSubscriptionState state) {

        Log.d(TAG, "Subscription state: " + state);
        switch (state) {
            case GET_SUBSCRIPTION_ALREADY_STARTED:
                onGetSubscriptionStarted();
                break;
            default:
                break;
        }
    }

    private void dismissProgress() {
        // Only a showing dialog is dismissed and dropped; one that is not showing stays
        // referenced, so showProgress does not create another.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void requestSubscription() {
        String deviceId = StyleUtils.getDeviceId(getContext());
        String deviceType = StyleUtils.getDeviceType(getContext());
        GetSubscriptionRequest subscriptionReq = new GetSubscriptionRequest(deviceId, deviceType, "Android");

        // getSubscription returns a state immediately and later reports the result through this
        // fragment's callbacks.
        onSubscriptionStateChanged(subscriptionManager.getSubscription(subscriptionReq, this));

    }


    private void showProgress() {
        // Creates the dialog once while the reference is null.
        if (progressDialog == null) {

            progressDialog = DialogUtils.createProgressDialog(getActivity(), R.string.app_name,
                    com.quavevex.suite.R.string.web_comm_progress_msg);


        }
    }

    private void saveProvisionId(GetSubscriptionResponse result) {
        // Stores the status unconditionally, so a failed response can write an empty or null
        // provision id.
        OobeSettings prefs = new OobeSettings(getActivity());
        prefs.setProvisionId(result.getSubscriptionStatus());

    }


    @Override
    public void execute() {
        // The manager is created inside the runnable, so both its construction and the request run
        // off the caller's thread.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {

                subscriptionManager = new VerizonVPNGetSubscriptionManager(getContext());
                requestSubscription();
            }
        });
    }

    @Override
    public void onGetSubscriptionSuccess(GetSubscriptionRequest subscriptionReq,
                  GetSubscriptionResponse result) {
        Log.d(TAG, "Get Subscription success");
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                dismissProgress();

            }
        });
        // The response is handled on the callback's thread while only the dismissal is posted, and
        // notifyFinished comes after the status is saved.
        if (result != null) {
            handleSubscriptionResponse(result);
        }
        notifyFinished();
    }

    @Override
    public void onGetSubscriptionFailed(GetSubscriptionRequest subscriptionReq,
                  GetSubscriptionResponse result) {
        Log.d(TAG, "Get Subscription failed");
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                dismissProgress();

            }
        });
        // Unlike the success path, the status is saved even when it is empty.
        if (result != null) {
            saveProvisionId(result);
        }
        notifyFinished();

    }

    public void onGetSubscriptionStarted() {
        Log.d(TAG, "onGetSubscriptionStarted");
        // Creating the progress dialog is posted through TaskRunner instead of running on the
        // callback's thread.
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                showProgress();
            }
        });
    }


}
