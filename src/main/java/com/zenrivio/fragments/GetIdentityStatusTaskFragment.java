/*
 * Task step that looks up the identity enrollment status and then decides where the user goes
 * next. execute runs the lookup only for a registered user with the identity feature enabled;
 * otherwise it resets the stored status and email and finishes the task. A successful lookup
 * stores enrollStatus and email in fields, which showWhatsNewScreen later reads on a posted
 * runnable to pick either the enrollment screen or the pending/main screen. progressDialog is
 * shared across these paths. onActivityResult handles results from screens launched here, sending
 * the user to setup or to the main screen.
 */
package com.zenrivio.fragments;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.zenrivio.activities.ActivityNavigator;
import com.zenrivio.android.concurrent.ThreadUtils;
import com.zenrivio.features.FeatureManager;
import com.zenrivio.fragment.toolkit.TaskFragment;
import com.zenrivio.identity.data.remote.model.EnrollmentData;
import com.zenrivio.identity.idtp.IdtpEnrollmentStatus;
import com.zenrivio.identity.storage.preferences.IdentityPreferences;
import com.zenrivio.identity.ui.data.NetworkResponse;
import com.zenrivio.identity.ui.view.dialogs.SetupProgressDialog;
import com.zenrivio.identity.ui.viewmodel.IdentityViewModel;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.verizon.logging.VerizonLog;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.R;

public class GetIdentityStatusTaskFragment extends TaskFragment {
    private static final String TAG = GetIdentityStatusTaskFragment.class.getSimpleName();
    private SetupProgressDialog progressDialog;
    private Intent whatsNewIntent;
    private String email;
    /**
     * -1 means no usable status; it is also the value after a failed or invalid lookup, and it
     * matches none of the statuses that lead to enrollment.
     */
    private int enrollStatus = -1;

    @Override
    public void execute() {
        Activity activity = getActivity();
        final IdentityPreferences prefs = IdentityPreferences.getInstance(activity);
        // With no attached activity, no lookup or preference reset is done; the task simply
        // finishes.
        if (activity != null) {
            boolean isVzRegistered = PreferenceHelper.getBoolean(activity, "user_registered");
            // Both conditions are required. A user who is not registered, or who lacks the
            // feature, goes to the reset branch below.
            if (isVzRegistered && new FeatureManager(activity).isFeatureEnabled(activity.getString(R.string.feature_idtp))) {
                showProgress();
                VerizonLog.debug(TAG, "get enroll status for Identity feature");
                final IdentityViewModel viewModel = new ViewModelProvider(this).get(IdentityViewModel.class);
                // The observer is tied to this fragment's lifecycle, so responses only arrive
                // while the fragment is active. Only SUCCESS and ERROR statuses are acted on; any
                // other status is ignored and the progress dialog stays up.
                viewModel.fetchEnrollmentStatus("", "").observe(this, new Observer() {
                    @Override
                    public void onChanged(Object value) {
                        handleResponse((NetworkResponse<EnrollmentData>) value);
                    }

                    public void handleResponse(NetworkResponse<EnrollmentData> response) {
                        switch (response.getStatus()) {
                            case SUCCESS:
                                EnrollmentData enrollmentData = response.getData();
                                // Data that is missing or fails isValid is handled like an error,
                                // so the user is not blocked.
                                if (enrollmentData != null && enrollmentData.isValid()) {
                                    enrollStatus = enrollmentData.getEnrollStatus("DW");
                                    email = enrollmentData.getEmail();
                                    VerizonLog.debug(TAG, "get enroll status success");
                                    // When the what's-new screen is due, the progress dialog stays
                                    // up and the task is not finished here; showWhatsNewScreen
                                    // takes over navigation and dismisses the dialog itself.
                                    if (IdentityPreferences.getInstance(activity).shouldShowWhatsNew()) {
                                        showWhatsNewScreen();
                                    } else {
                                        hideProgress();
                                        finishTask();
                                    }
                                } else {
                                    VerizonLog.debug(TAG, "get enroll status failed, set status to -1 dont stop user");
                                    enrollStatus = -1;
                                    hideProgress();
                                    finishTask();
                                }
                                break;
                            case ERROR:
                                VerizonLog.debug(TAG, "get enroll status failed, set status to -1 dont stop user");
                                enrollStatus = -1;
                                finishTask();
                                break;
                        }
                    }
                });
            } else {
                // Clears the stored identity state so that no earlier status or email remains for
                // a user without the feature.
                prefs.setIdtpStatus(IdtpEnrollmentStatus.IdtpStatus.NO_STATUS.getStatusCode());
                prefs.setEnrolledEmail("");
                hideProgress();
                finishTask();
            }
        } else {
            finishTask();
        }
    }


    private void showWhatsNewScreen() {

        // Runs on a posted runnable, so the activity is checked again at that point; if it has
        // gone, the task just finishes.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                FragmentActivity activity = GetIdentityStatusTaskFragment.this.getActivity();
                if (activity != null) {
                    // Only these enrollment statuses lead to the identity enrollment screen
                    if (enrollStatus == 1 ||
                            enrollStatus == 2
                            || enrollStatus == 6) {
                        whatsNewIntent = QuaveVexIntents.IDENTITY_ENROLL_ACTIVITY
                                .createIntent(activity)
                                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        whatsNewIntent.putExtra("whats_new_email", email);
                        whatsNewIntent.putExtra(getString(R.string.last_trigger_action), getString(R.string.registration));
                        // The enrollment screen opens two seconds later, and the progress dialog
                        // covers the wait. The host activity is then finished, so this task never
                        // calls finishTask on this path.
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getActivity().startActivity(whatsNewIntent);
                                hideProgress();
                                getActivity().finish();
                            }
                        }, 2000);
                        VerizonLog.debug(TAG, "show what new screen");
                    } else {
                        // If launchPendingScreen returns true, nothing else happens here and the
                        // progress dialog is left as is. Otherwise the main screen opens and the
                        // host activity closes.
                        if (!ActivityNavigator.launchPendingScreen(null, GetIdentityStatusTaskFragment.this)) {
                            ActivityNavigator.launchMainScreen(getActivity());
                            hideProgress();
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                            VerizonLog.debug(TAG, "no need to show what new screen finish");
                        }
                    }
                } else {
                    finishTask();
                }
            }
        });
    }

    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new SetupProgressDialog(getActivity());

        }
        progressDialog.show();
    }

    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that ActivityNavigator does not handle are routed by storage state. If storage
        // is not activated or setup is not complete, the setup screen opens and the host activity
        // stays open. Otherwise the main screen opens and the host activity finishes.
        if (!ActivityNavigator.handleActivityResult(GetIdentityStatusTaskFragment.this, requestCode, resultCode, data)) {
            if (!StorageSettings.getInstance(getActivity()).isActivated() || !StorageSettings.getInstance(getActivity()).isSetupCompleted()) {
                ActivityNavigator.launchSetupScreen(getActivity());
            } else {
                ActivityNavigator.launchMainScreen(getActivity());
                if(getActivity()!=null){
                    getActivity().finish();
                }
            }
        }
    }
}
