/*
 * Checks the one-time code sent through MDNRegisterFragment, or asks for a new one, using the
 * RequestOTPResponse passed in the fragment's arguments. Both actions share one WebRequestTask.
 * The isResendRequest flag, set by whichever control was clicked, decides which request
 * performRequest builds and how the success and failure callbacks react. refreshOtpState rebuilds
 * enable, visibility and dialog state from activityHelper after the view is created, after a
 * successful resend and after each rejected code. A successful resend may also start a 100-second
 * countdown that blocks the resend link until it ends.
 */
package com.zenrivio.fragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivio.partner.web.models.WebResponse;
import com.zenrivio.partner.web.ui.WebRequestListener;
import com.zenrivio.partner.web.ui.WebRequestTask;
import com.zenrivio.verizon.view.VZWButton;
import com.zenrivio.verizonoobe.mdncollection.MdnCollectionClient;
import com.zenrivio.verizonoobe.mdncollection.OtpRequestParams;
import com.zenrivio.verizonoobe.mdncollection.OtpVerifyRequest;
import com.zenrivio.verizonoobe.mdncollection.RequestOTPResponse;
import com.zenrivio.verizonoobe.mdncollection.VerifyOTPResponse;
import com.zenrivio.wsstorage.ConfigManager;
import com.quavevex.suite.R;

import java.util.Date;

public class MDNVerifyFragment extends BaseMDNCollectionFragment implements WebRequestListener {

    private WebRequestTask requestTask;

    /**
     * The key written here must match the one read back in onCreate.
     */
    public static MDNVerifyFragment newInstance(RequestOTPResponse otpResponse) {

        Bundle args = new Bundle();
        args.putParcelable("response_otp_key", otpResponse);

        MDNVerifyFragment fragment = new MDNVerifyFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestTask = new WebRequestTask(getActivity(), this);
        // Requires the fragment to have been created through newInstance, which is what puts this
        // argument in place.
        otpResponse = (RequestOTPResponse) getArguments().getParcelable("response_otp_key");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mdn_verify, container, false);
        return view;
    }

    // UI
    private RequestOTPResponse otpResponse;
    private EditText pinField;
    private VZWButton primaryButton;
    private VZWButton secondaryButton;
    private TextView resendText;
    private LinearLayout resendTimerContainer;
    private TextView resendTimerText;
    private TextView descText;
    private View hours24View;
    private TextView otpFailedText;
    private View invalidOtpView;
    private CountDownTimer resendTimer;
    /**
     * Set just before each execute(); performRequest, onRequestSuccess and onRequestFailure all
     * read it to tell a resend from a verify.
     */
    private boolean isResendRequest;
    /**
     * True from the first tick of resendTimer until onFinish; onDestroy cancels the timer only
     * while it is set.
     */
    private boolean timerRunning;

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pinField = (EditText) view.findViewById(R.id.pin_et);
        descText = (TextView) view.findViewById(R.id.desc);
        primaryButton = (VZWButton) view.findViewById(R.id.primary_button);
        secondaryButton = (VZWButton) view.findViewById(R.id.secondary_button);
        resendText = (TextView) view.findViewById(R.id.resend_mdn);
        resendTimerText = (TextView) view.findViewById(R.id.resend_limit_timer);
        resendTimerContainer = (LinearLayout) view.findViewById(R.id.resend_timer_container);
        invalidOtpView = view.findViewById(R.id.mdn_invalid_otp);
        otpFailedText = (TextView) view.findViewById(R.id.mdn_otp_failed);
        hours24View = view.findViewById(R.id.hours_24);

        // Disabled until pinWatcher sees exactly six characters.
        primaryButton.setEnabled(false);
        resendTimerContainer.setVisibility(View.GONE);
        view.findViewById(R.id.change_mdn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    // Leaves through the activity's own back handling rather than replacing this
                    // fragment directly.
                    getActivity().onBackPressed();
                }
            }
        });
        pinField.addTextChangedListener(pinWatcher);
        resendText.setOnClickListener(resendClickListener);
        primaryButton.setOnClickListener(verifyClickListener);
        secondaryButton.setOnClickListener(skipClickListener);

        // Runs last because it writes to the views bound above and may open a dialog at once.
        refreshOtpState();
    }

    /**
     * Uses otpResponse.getOtp() as the key for every activityHelper check. Pin entry and resend
     * are decided separately: a blocked resend switches the failure text and shows the 24-hour
     * view, and if pin entry is still allowed the method stops there. Otherwise a dialog opens
     * whose button ends the flow without a number, worded for exhaustion when isExhausted() is
     * true and for a plain validation failure when not.
     */
    private void refreshOtpState() {
        String pin = otpResponse.getOtp();
        boolean allowPinEntry = activityHelper.isPinEntryAllowed(pin);
        boolean isAllowResend = activityHelper.canResend(pin);
        // Resets the description to the standard title on every refresh; onRequestSuccess
        // overwrites it afterwards for a resend.
        descText.setText(getString(R.string.mdn_verify_title, pin));
        pinField.setEnabled(allowPinEntry);
        resendText.setVisibility(isAllowResend ? View.VISIBLE : View.GONE);
        if (!isAllowResend) {
            otpFailedText.setText(R.string.mdn_otp_failed_block);
            hours24View.setVisibility(View.VISIBLE);
        }
        if (allowPinEntry) {
            return;
        }

        if (activityHelper.isExhausted()) {
            showDialog(getString(R.string.mdn_validation_exhaust_title), getString(R.string.mdn_validation_exhaust_desc),
                    getString(R.string.got_it), new BaseMDNCollectionFragment.DismissOnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            super.onClick(v);
                            MDNVerifyFragment.this.finishWithoutMdn();
                        }
                    });
        } else {
            showDialog(getString(R.string.mdn_validation_failure_title), getString(R.string.mdn_validation_failure_desc),
                    getString(R.string.got_it), new BaseMDNCollectionFragment.DismissOnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            super.onClick(v);
                            MDNVerifyFragment.this.finishWithoutMdn();
                        }
                    });
        }
    }

    private boolean isValidPin(String pin) {
        return pin != null && pin.length() == 6;
    }

    private TextWatcher pinWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same rule as the register screen but for six characters; a red field left by a
            // rejected code clears only at length 0 or 6.
            primaryButton.setEnabled(s.length() == 6);
            if (s.length() == 0 || s.length() == 6) {
                pinField.setBackground(getResources().getDrawable(R.drawable.search_box_background));
            }
        }
    };

    private View.OnClickListener skipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            showDialog(getString(R.string.mdn_skip_title), getString(R.string.mdn_skip_message),
                    getString(R.string.got_it), new DismissOnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            super.onClick(v);
                            MDNVerifyFragment.this.finishWithoutMdn();
                        }
                    });
        }
    };

    private View.OnClickListener verifyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // Cleared first so that an earlier resend never turns this click into another resend.
            isResendRequest = false;
            // Both guards must pass; a click with any length other than six does nothing and shows
            // no message.
            if (!TextUtils.isEmpty(pinField.getText())) {
                if (isValidPin(pinField.getText().toString())) {
                    requestTask.execute();
                }
            }
        }
    };

    private View.OnClickListener resendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // Resend needs no input, so it runs straight away.
            isResendRequest = true;
            requestTask.execute();
        }
    };

    /**
     * Web Request
     */

    @Override
    public void onPreRequest() {
        showProgress(getString(R.string.mdn_request_msg));
    }

    @Override
    public void onPostRequest() {
        hideProgress();
    }

    @Override
    public WebResponse performRequest(final Object tag) throws Exception {
        // The same getOtp() value is sent as the number in both branches.
        final String mdn = otpResponse.getOtp();
        final String affId = ConfigManager.getInstance(getActivity()).getStringConfig(ConfigManager.Configuration.AFFID_SKU_PAIR);

        // The resend path builds the same kind of request the register screen sends, with the same
        // fixed app id, locale and type.
        if (isResendRequest) {

            OtpRequestParams requestParams = new OtpRequestParams();
            requestParams.setMdn(mdn);
            requestParams.setAffId(affId);
            requestParams.setAppId("YOUR_APP_ID");
            requestParams.setLocale("en-US");
            requestParams.setType(1);
            return MdnCollectionClient.send(getActivity(), requestParams);
        } else {
            OtpVerifyRequest otpVerifyRequest = new OtpVerifyRequest();
            // The entered code is read at request time, so the request carries whatever the field
            // holds then.
            otpVerifyRequest.setOtp(pinField.getText().toString());
            otpVerifyRequest.setAffId(affId);
            otpVerifyRequest.setMdn(mdn);
            return MdnCollectionClient.send(getActivity(), otpVerifyRequest);
        }
    }

    @Override
    public void onRequestSuccess(final Object tag, final WebResponse result) {
        if (isResendRequest) {
            if (result.isSuccess()) {
                // Counts the new request first so that refreshOtpState and the canResend check
                // below already see it; the timer starts only if a further resend is still
                // allowed.
                activityHelper.addRequest(otpResponse.getOtp());
                refreshOtpState();
                if (activityHelper.canResend(otpResponse.getOtp())) {
                    startResendTimer();
                }
                // Set after refreshOtpState so this wording replaces the standard title that
                // method writes.
                descText.setText(getString(R.string.mdn_verify_title_new, otpResponse.getOtp()));
            } else {
                showErrorDialog();
            }
        } else {
            if (result.isSuccess()) {
                // A verified code ends the flow, passing getOtp() on as the number.
                finishWithMdn(otpResponse.getOtp());
            } else {
                showErrorDialog();
            }
        }
    }

    @Override
    public void onRequestFailure(final Object tag, final WebResponse exception) {
        // On a resend any failure gives the generic dialog; only the verify path inspects the
        // reply.
        if (isResendRequest) {
            showErrorDialog();
        } else {
            if (exception != null) {
                // Assumes a failed verify reports a VerifyOTPResponse; error code 3 is the only
                // one treated as a rejected code, and every other code shows the generic dialog.
                VerifyOTPResponse otpResponse = (VerifyOTPResponse) exception;
                if (otpResponse.getErrorCode() == 3) {
                    // The attempt is recorded before the checks below, so the invalid-code notice
                    // shows only while another try is allowed; if none is, refreshOtpState
                    // disables entry and opens the end-of-flow dialog.
                    activityHelper.addFailedAttempt(this.otpResponse.getOtp());
                    invalidOtpView.setVisibility(activityHelper.isPinEntryAllowed(this.otpResponse.getOtp()) ? View.VISIBLE : View.GONE);
                    pinField.setBackground(getResources().getDrawable(R.drawable.search_box_red_background));
                    invalidOtpView.announceForAccessibility(getString(R.string.mdn_verify_invalid));
                    refreshOtpState();
                } else {
                    showErrorDialog();
                }
            } else {
                showErrorDialog();
            }
        }
    }

    private void startResendTimer() {
        Date timer = new Date();
        timer.setTime(100000L);
        resendTimerContainer.setVisibility(View.VISIBLE);
        // Counts down 100000 ms (100 seconds) with a tick each second. For millisUntilFinished =
        // 75400, minutes = 1 and seconds = 75 % 60 = 15, so the text reads " 01:15s".
        resendTimer = new CountDownTimer(100000L, 1000) {
            @Override
            public void onTick(final long millisUntilFinished) {
                timerRunning = true;
                // Each tick disables and greys the link again, keeping it blocked for the whole
                // countdown.
                resendText.setEnabled(false);
                resendText.setTextColor(getContext().getResources().getColor(R.color.dashboard_divider_color));
                timer.setTime(millisUntilFinished);

                long minutes = millisUntilFinished / 60000;
                long seconds = (millisUntilFinished / 1000) % 60;

                String resendTimeText = String.format("%02d:%02d", minutes, seconds);
                resendTimerText.setText(" " + resendTimeText + "s");
            }

            @Override
            public void onFinish() {
                timerRunning = false;
                // Restores the link and hides the countdown once the full time has passed.
                resendText.setEnabled(true);
                resendText.setTextColor(getContext().getResources().getColor(R.color.black));
                resendTimerContainer.setVisibility(View.GONE);
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending ticks, which call getContext() and update views, from running after the
        // fragment is destroyed.
        if (timerRunning && resendTimer != null) {
            resendTimer.cancel();
        }
    }

}
