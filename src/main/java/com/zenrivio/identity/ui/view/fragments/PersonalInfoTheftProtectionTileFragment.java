/*
 * Provides a home-screen tile for personal info theft protection. A tap logs analytics and reads
 * the stored csid status code. For 1, 0 or -1 it observes the view model's enrollment result
 * through a one-shot observer; for any other value it acts on the stored status at once.
 * handleEnrollState reads the status again: 2 opens the stored URL in the in-app web view with the
 * overview trigger, and 5 shows an error dialog whose OK goes to the dashboard. Failed enrollment
 * results open the enroll error screen with a result code or message.
 */
package com.zenrivio.identity.ui.view.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.zenrivio.android.debug.Logger;
import com.zenrivio.android.partner.analytics.AnalyticsLogger;
import com.zenrivio.android.partner.analytics.VZGAEvent;
import com.zenrivio.app.AppDialog;
import com.zenrivio.app.InternalIntent;
import com.zenrivio.fragment.toolkit.FeatureCategory;
import com.zenrivio.fragment.toolkit.TileContent;
import com.zenrivio.fragment.toolkit.TileFeatureFragment;
import com.zenrivio.identity.R;
import com.zenrivio.identity.storage.prefs.IdentityPreferences;
import com.zenrivio.identity.data.remote.model.EnrollResponse;
import com.zenrivio.identity.ui.data.NetworkResponse;
import com.zenrivio.identity.ui.viewmodel.IdentityViewModel;
import com.zenrivio.verizon.logging.VerizonLog;
import com.zenrivio.verizon.view.VZWTextView;
import com.ixsarix.utils.QuaveVexIntents;

public class PersonalInfoTheftProtectionTileFragment extends TileFeatureFragment implements DialogInterface.OnClickListener {

    private AppDialog alertDialog;

    public static final String TAG = PersonalInfoTheftProtectionTileFragment.class.getSimpleName();
    /**
     * Scoped to this fragment in onCreate, so it must be set before takeAction can register the
     * observer.
     */
    private IdentityViewModel viewModel;
    /**
     * Kept in a field so removeEnrollObserver detaches the same instance; each tap replaces it
     * with a new one.
     */
    private Observer<NetworkResponse<EnrollResponse>> enrollObserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(IdentityViewModel.class);


    }


    @Override
    public CharSequence getTileTitle(Context context) {
        return getString(R.string.personal_info_theft_protection);
    }

    @Override
    public int getTileIcon(Context context) {
        return R.drawable.ic_personal_info;
    }

    @Override
    protected void bindView(View tileView, TileContent.Holder holder) {
        super.bindView(tileView, holder);
        VZWTextView tileDesc = tileView.findViewById(R.id.tile_desc);
        tileDesc.setText(R.string.personal_info_theft_protection_desc);
        tileDesc.setVisibility(View.VISIBLE);

    }

    @Override
    public int getTileTipIcon(Context context) {
        return 0;
    }


    @Override
    public boolean takeAction() {
        trackFeatureSelected();
        enrollCsid();
        return super.takeAction();
    }

    private void enrollCsid() {
        int csidStatus = IdentityPreferences.getInstance(getActivity()).getCsidStatusCode();
        VerizonLog.log(TAG, "csidStatusCode = " + csidStatus);
        // A new observer is built on every tap, but it is registered only for statuses 1, 0 and
        // -1.
        enrollObserver = new Observer<NetworkResponse<EnrollResponse>>() {
            @Override
            public void onChanged(NetworkResponse<EnrollResponse> enrollResponseNetworkResponse) {
                handleResponse(enrollResponseNetworkResponse);
            }


            public void handleResponse(NetworkResponse<EnrollResponse> enrollResponseNetworkResponse) {

                // Response statuses other than SUCCESS and ERROR fall to the default branch, and
                // the removal below still runs, so the observer handles exactly one emission.
                switch (enrollResponseNetworkResponse.getStatus()) {
                    case SUCCESS:
                        // Only result code 1000 counts as success; for example, a SUCCESS response
                        // carrying 1001 opens the error screen with "1001" as its code.
                        if (enrollResponseNetworkResponse.getData().getResultCode() == 1000) {
                            VerizonLog.log(TAG, "enroll to csid is successful");
                            // The next step uses the status read back from preferences, not
                            // anything in the response.
                            handleEnrollState();
                        } else {
                            trackEnrollEvent("Failure");
                            showEnrollError(enrollResponseNetworkResponse.getData().getResultCode().toString());

                        }
                        break;
                    case ERROR:
                        trackEnrollEvent("Failure");
                        // For ERROR, the response message goes into the same extra that otherwise
                        // carries the numeric code.
                        showEnrollError(enrollResponseNetworkResponse.getMessage());
                        break;
                    default:
                        break;

                }
                removeEnrollObserver();
            }


        };
        // Statuses 1, 0 and -1 go through the enrollment result; others, such as 2 or 5, are
        // handled straight from preferences.
        switch (csidStatus) {
            case 1:
            case 0:
            case -1:
                VerizonLog.log(TAG, "enroll to csid called");
                trackEnrollEvent("Initiated");
                // With this fragment as lifecycle owner, LiveData delivers any value it already
                // holds once the fragment is active, so an earlier result can be handled right
                // away.
                viewModel.getEnrollResult().observe(PersonalInfoTheftProtectionTileFragment.this, enrollObserver);

                break;
            default:
                handleEnrollState();
                break;
        }
    }

    private void removeEnrollObserver() {
        viewModel.getEnrollResult().removeObserver(enrollObserver);
    }

    private void handleEnrollState() {

        int status = IdentityPreferences.getInstance(getActivity()).getCsidStatusCode();
        // Only 2 and 5 act; any other stored value leaves the user on the tile with no feedback.
        switch (status) {
            case 2:

                // The continue-login event is logged before navigating, and the enroll "Success"
                // event only after continueLogin returns.
                AnalyticsLogger.logEvent(getActivity().getApplicationContext(), VZGAEvent.IDTP_CONTINUE_LOGIN,
                        null, null, TAG);
                continueLogin();
                trackEnrollEvent("Success");
                break;

            case 5:
                showEnrollErrorDialog();
                break;

        }
    }

    private void continueLogin() {

        String url = IdentityPreferences.getInstance(getActivity().getApplicationContext()).getCsidUrl();
        // A null or empty stored URL skips the web view without any message.
        if (!TextUtils.isEmpty(url)) {
            openWebView(url);
        }
    }

    private void openWebView(String url) {
        Intent vzWebView = QuaveVexIntents.IN_APP_WEB_VIEW.getIntentObj(getActivity().getApplicationContext());
        vzWebView.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        vzWebView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Same key and value that VZWWebViewActivity.hasOverviewTrigger compares, so if that
        // activity handles this intent, back opens the identity overview.
        vzWebView.putExtra(getString(R.string.identity_overview_trigger_action), getString(R.string.identity_overview_page));
        vzWebView.putExtra("url", url);
        vzWebView.putExtra("title", getString(R.string.personal_info_theft_protection));
        startActivity(vzWebView);
    }

    private void showEnrollError(String errorCode) {
        Intent enrollErrorActivity = QuaveVexIntents.IDENTITY_ENROLL_ERROR_ACTIVITY.getIntentObj(getActivity());
        enrollErrorActivity.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Carries either the numeric result code as text or the response message, depending on
        // which failure branch called this method.
        enrollErrorActivity.putExtra("enroll_error_code", errorCode);
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "Error in enroll to csid api, show error screen");
        }

        startActivity(enrollErrorActivity);
    }

    @Override
    public boolean showEmptyView() {
        return false;
    }

    private void trackEnrollEvent(String event) {
        // The fourth argument carries the stage label: "Initiated", "Success" or "Failure".
        AnalyticsLogger.logEvent(getActivity().getApplicationContext(), VZGAEvent.IDTP_USER_ENROLL,
                null, event, "Identity_Enrollment_IDTP_Home_Screen");
    }

    private void trackFeatureSelected() {
        AnalyticsLogger.logEvent(getActivity().getApplicationContext(), VZGAEvent.CSID_FEATURE_SELECTED,
                null, null, "Identity_Enrollment_IDTP_Home_Screen");
    }

    @Override
    public String getFeatureUri(Context context) {
        return null;
    }

    @Override
    public FeatureCategory getFeatureCategory() {
        return null;
    }

    @Override
    public String getTargetIntent(Context context) {
        return null;
    }

    /**
     * Show the dialog
     *
     * @param title    Title of dialog.
     * @param message  Message of dialog
     * @param listener OK button listener.
     */
    public void showDialog(String title, String message, DialogInterface.OnClickListener listener) {
        // The dialog is built only when none is cached, so a later call reuses the cached dialog
        // with its first title and message until dismissDialog clears it.
        if (alertDialog == null) {
            AppDialog.Builder builder = new AppDialog.Builder(getActivity());
            builder.setMessage(message);
            builder.setTitle(title);
            builder.setPositiveButton(android.R.string.ok, 1, listener);
            // Not cancelable, so OK is the only way out, and it leads through onClick to the
            // dashboard.
            builder.setCancelable(false);
            alertDialog = builder.create();
        }

        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    /**
     * Dismiss the current dialog.
     */
    public void dismissDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    private void showEnrollErrorDialog() {
        showDialog(getString(R.string.app_name), getString(R.string.something_went_wrong), this);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is dismissed and its reference cleared before the dashboard opens.
        dismissDialog();
        openDashboard();
    }

    private void openDashboard() {
        Intent dashboardIntent = InternalIntent.get(getActivity().getApplicationContext(), "mcafee.vzwmms.intent.action.dashboard");
        // CLEAR_TOP returns to an existing dashboard and removes the screens above it, with no
        // animation.
        dashboardIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(dashboardIntent);

    }


}
