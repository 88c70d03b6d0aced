/*
 * Drives the screen that confirms an enrollment email before the enrollment service is called.
 * onCreateView fills the layout with the email from the activity intent's EMAIL_ADDRESS extra. The
 * continue button records an analytics event and then calls handleEmptyResult, unless isBusy
 * reports a request already running. performRequest sends that same email plus the screen density
 * to IdtpEnrollmentClient, and the outcome arrives at onRequestSuccess or onRequestFailure. Each
 * outcome stores or clears the saved enrollment state, then opens a URL, shows a dialog or
 * restarts the web operation; dialog button clicks handled here lead to the dashboard.
 */
package com.zenrivio.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.partner.analytics.AnalyticsTracker;
import com.zenrivio.android.partner.analytics.VZGAEvent;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.partner.web.models.TransactionResult;
import com.zenrivio.partner.web.ui.WebCommFragment;
import com.zenrivio.utils.CustomTypefaceSpan;
import com.zenrivio.utils.StyleUtils;
import com.zenrivio.verizon.view.FontCache;
import com.zenrivio.verizonoobe.idtp.IdtpEnrollmentClient;
import com.zenrivio.verizonoobe.idtp.IdtpEnrollmentRequest;
import com.zenrivio.verizonoobe.idtp.IdtpEnrollmentResponse;
import com.zenrivio.verizonoobe.idtp.IdtpEnrollmentStatus;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.activities.WSProgressDialog;
import com.quavevex.suite.R;

public class IdtpConfirmEnrollFragment extends WebCommFragment implements
        View.OnClickListener {

    private static final String TAG = IdtpConfirmEnrollFragment.class
            .getSimpleName();

    /**
     * Routes an enrollment response. A null response clears the stored status and redirect URL,
     * then restarts the web operation. Otherwise the response is persisted before the switch, so
     * the stored status and URL match it whichever branch runs. Status 2 opens the redirect URL, 3
     * and 4 show the no-subscription and no-license dialogs, and 1 or any other code restarts the
     * web operation.
     */
    private void handleEnrollmentResponse(IdtpEnrollmentResponse response) {

        if (response == null) {
            resetEnrollmentStatus();
            startWebOperation();
            return;
        }

        int statusCode = response.getStatus().getStatusCode();
        saveEnrollmentResponse(response);

        switch (statusCode) {

            case 1:
                startWebOperation();
                break;

            case 2:
                // The analytics event is recorded before openActivationUrl, because that method
                // finishes the hosting activity.
                AnalyticsTracker.trackEvent(getActivity().getApplicationContext(),
                        VZGAEvent.IDTP_ACTIVATE_ACCOUNT, null, null, getString(R.string.idtp_enrollment));
                openActivationUrl(response);
                break;

            case 3:
                showDialogForSelf(getString(com.anchorfree.R.string.app_name), getString(R.string
                        .idtp_no_subscription_text));
                break;

            case 4:
                showDialogForSelf(getString(com.anchorfree.R.string.app_name), getString(R.string
                        .idtp_no_license_text));
                break;

            default:
                startWebOperation();
                break;

        }

    }

    /**
     * Runs on every continue-button tap before the busy check, so the event is recorded even when
     * the tap starts no new request.
     */
    private void reportEnrollment() {

        if (Logger.isLoggable(TAG, 3)) {
            Logger.d(TAG, "reporting Idtp enroll");
        }

        AnalyticsTracker.trackEvent(getActivity().getApplicationContext(), VZGAEvent.IDTP_USER_ENROLL, null, null, getString(R.string.idtp_enrollment));
    }

    /**
     * While isBusy reports a request in progress, the tap is only logged and no second request is
     * started.
     */
    private void continueEnrollment() {

        if (isBusy()) {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.d(TAG, "Already processing other request");
            }

        } else {
            handleEmptyResult();
        }

    }

    /**
     * Writes the NO_STATUS code and an empty redirect URL, undoing what saveEnrollmentResponse
     * stores. Nothing is written when the fragment has no activity.
     */
    private void resetEnrollmentStatus() {

        if (getActivity() != null) {
            StorageSettings.getInstance(getActivity()
                    .getApplicationContext()).setIdtpEnrollmentStatus(
                    IdtpEnrollmentStatus.IdtpStatus.NO_STATUS.getStatusCode
                            ());
            StorageSettings.getInstance(getActivity().getApplicationContext()).setIdtpRedirectUrl("");
        }
    }

    private void goToDashboard() {

        if (getActivity() != null) {
            // CLEAR_TOP brings an existing dashboard activity forward and closes the activities
            // above it; the current activity is then finished.
            Intent intent = IntentFactory.createIntent(getActivity().getApplicationContext()
                            ,
                            "mcafee.vzwmms.intent.action.dashboard").setFlags
                    (Intent
                            .FLAG_ACTIVITY_CLEAR_TOP | Intent
                            .FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            getActivity().finish();
        }

    }

    private void setupEmailViews(View view) {

        TextView emailChange = (TextView) view
                .findViewById(R.id.email_change_textview);
        emailChange.setText(getString(R.string.email_change_text));
        // OR-ing in UNDERLINE_TEXT_FLAG adds the underline while keeping the view's existing paint
        // flags.
        emailChange.setPaintFlags(emailChange.getPaintFlags() | Paint
                .UNDERLINE_TEXT_FLAG);
        emailChange.setOnClickListener(this);

        final Button btnContinue = (Button) view
                .findViewById(R.id.btn_continue);
        btnContinue.setOnClickListener(this);

        TextView emailIdTextView = (TextView) view.findViewById(R.id.email_id);
        // performRequest reads this same EMAIL_ADDRESS extra, so the address shown is the one sent
        // to the service.
        String emailAddress = getActivity().getIntent().getStringExtra(
                "EMAIL_ADDRESS");
        emailIdTextView.setText(emailAddress);

        view.findViewById(R.id.confirm_overview_container).setOnClickListener(this);

        TextView overviewContinueTextView = (TextView) view.findViewById(R.id
                .confirm_enrollment_continue_overview);

        String boldFontFamily = getString(com.zenrivio.csp.mms.R.string.vsm_bold_font);
        String regularFontFamily = getString(com.zenrivio.csp.mms.R.string.vsm_regular_font);
        String stringToBeBolded = getString(R.string.confirm_enroll_continue_desc);

        // "Continue" is rendered in the bold font, the rest in the regular one
        int indexofbold = stringToBeBolded.indexOf("Continue");
        SpannableString str = new SpannableString(getString(R.string
                .confirm_enroll_continue_desc));

        CustomTypefaceSpan regularfontSpan = new CustomTypefaceSpan
                (regularFontFamily, FontCache.getTypeface(
                        getActivity().getApplicationContext(), regularFontFamily));

        str.setSpan(regularfontSpan, 0, stringToBeBolded.length() - 1, 0);

        CustomTypefaceSpan boldfontSpan = new CustomTypefaceSpan
                (boldFontFamily, FontCache.getTypeface(
                        getActivity().getApplicationContext(), boldFontFamily));

        // The bold span is laid over the regular one for the 8 characters of "Continue". For
        // example, in the text "Tap Continue to proceed", indexofbold is 4 and the bold span
        // covers positions 4 to 12.
        str.setSpan(boldfontSpan, indexofbold, indexofbold + 8, 0);

        overviewContinueTextView.setText(str);
    }

    private void openActivationUrl(IdtpEnrollmentResponse response) {

        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(response
                .getRedirectUrl()));
        // FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task, and the hosting activity is
        // finished right after.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        getActivity().finishFromChild(getActivity());
    }

    /**
     * Stores the response's redirect URL and status code in StorageSettings; this is skipped when
     * the fragment has no activity.
     */
    private void saveEnrollmentResponse(IdtpEnrollmentResponse response) {

        if (getActivity() != null) {
            StorageSettings storage = StorageSettings.getInstance(getActivity()
                    .getApplicationContext());
            storage.setIdtpRedirectUrl(response.getRedirectUrl());
            storage.setIdtpEnrollmentStatus(response.getStatus().getStatusCode());
        }

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.idtp_confirm_enroll, container,
                false);
        setupEmailViews(view);
        return view;
    }


    @Override
    public TransactionResult performRequest(final Object event) {
        // Builds the request from the EMAIL_ADDRESS extra and the density string from
        // StyleUtils.getDpi, and returns the client's response as the transaction result.
        Intent intent = getActivity().getIntent();
        String email_id = intent
                .getStringExtra("EMAIL_ADDRESS");
        String dpi = StyleUtils.getDpi(getActivity().getApplicationContext());
        IdtpEnrollmentRequest request = new IdtpEnrollmentRequest(
                email_id, dpi);

        try {
            return IdtpEnrollmentClient.enroll(getActivity().getApplicationContext(), request);
        } catch (java.io.IOException e) {
            // The service could not be reached: no result, which is handled as a failure.
            return null;
        }
    }

    @Override
    public void onRequestSuccess(final Object event, final TransactionResult transactionResult) {
        // The result is cast to IdtpEnrollmentResponse; a null result takes
        // handleEnrollmentResponse's null branch.
        handleEnrollmentResponse((IdtpEnrollmentResponse) transactionResult);
    }

    @Override
    public void onRequestFailure(Object event, TransactionResult transactionResult) {
        // The stored status is cleared on every failure. A non-empty response description is shown
        // as-is in a dialog titled with the app name. A null response or an empty description
        // restarts the web operation instead.
        resetEnrollmentStatus();
        IdtpEnrollmentResponse response = (IdtpEnrollmentResponse)
                transactionResult;

        if (response != null && (!TextUtils.isEmpty(response.getResponseDescription()))) {
            String title = getString(com.anchorfree.R.string.app_name);
            String message = response.getResponseDescription();

            if (Logger.isLoggable(TAG, 3)) {
                Logger.d(TAG, "Response msg: " + message);
            }

            showDialogForSelf(title, message);
        } else {

            if (Logger.isLoggable(TAG, 3)) {
                Logger.d(TAG, "Response NULL. Show generic error message");
            }

            startWebOperation();
        }

    }

    @Override
    public void showDefaultProgress() {

        // The dialog is built only on the first call and reused afterwards. It uses the app name
        // as its title, the help_wait text as its message and progress_icon as its spinner
        // drawable.
        if (progressDialog == null) {
            Context context = getActivity();
            progressDialog = WSProgressDialog.create(context, context.getString(com.anchorfree.R
                            .string.app_name),
                    context.getString(com.zenrivio.csp.mms.R.string.help_wait));
            progressDialog.setIndeterminateDrawable(context.getResources()
                    .getDrawable(R.drawable.progress_icon));
        }

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The base class handles the dialog button first. The screen then moves to the dashboard,
        // whichever button was pressed.
        super.onClick(dialog, which);
        goToDashboard();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_continue:
                reportEnrollment();
                continueEnrollment();
                break;

            case R.id.email_change_textview:
                // Returns to the previous back-stack entry.
                getParentFragmentManager().popBackStack();
                break;

            default:
                break;
        }

    }


}
