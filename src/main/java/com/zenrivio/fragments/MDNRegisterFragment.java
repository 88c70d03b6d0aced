/*
 * Collects a ten-digit phone number, checks it against the request limits held by the inherited
 * activityHelper, and asks the server to send a one-time code for it. onCreate builds a
 * WebRequestTask with this fragment as its listener. An accepted click on the primary button ends
 * in requestTask.execute(), and the task calls back into performRequest and the other listener
 * methods below. A successful reply is recorded with activityHelper and handed to
 * MDNVerifyFragment, while the skip button leaves the flow without a number.
 */
package com.zenrivio.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrivio.partner.web.models.WebResponse;
import com.zenrivio.partner.web.ui.WebRequestListener;
import com.zenrivio.partner.web.ui.WebRequestTask;
import com.zenrivio.utils.ActivityHelper;
import com.zenrivio.verizon.view.VZWButton;
import com.zenrivio.verizonoobe.mdncollection.MdnCollectionClient;
import com.zenrivio.verizonoobe.mdncollection.OtpRequestParams;
import com.zenrivio.verizonoobe.mdncollection.RequestOTPResponse;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.utils.LimitFormatUtils;
import com.quavevex.suite.R;

public class MDNRegisterFragment extends BaseMDNCollectionFragment implements WebRequestListener {

    /**
     * One task per fragment, created in onCreate and executed again on each accepted click; its
     * callbacks land in the WebRequestListener methods below.
     */
    private WebRequestTask requestTask;

    public static MDNRegisterFragment newInstance() {
        return new MDNRegisterFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is passed here, so the task is tied to the activity the fragment is
        // attached to when it is created.
        requestTask = new WebRequestTask(getActivity(), this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mdn_register, container, false);
        return view;
    }

    // UI
    private VZWButton primaryButton;
    private EditText numberField;
    private TextView errorMessage;

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        primaryButton = (VZWButton) view.findViewById(R.id.primary_button);
        primaryButton.setOnClickListener(primaryClickListener);
        primaryButton.setText(getString(R.string.mdn_register_button));
        // secondary button and its click
        view.findViewById(R.id.secondary_button).setOnClickListener(skipClickListener);
        // Number entry and its watcher
        numberField = (EditText) view.findViewById(R.id.number_et);
        errorMessage = (TextView) view.findViewById(R.id.number_error_msg);
        numberField.addTextChangedListener(numberWatcher);

        // Starts disabled; only numberWatcher turns it on, once exactly ten characters are
        // present.
        primaryButton.setEnabled(false);

        // After a one-second delay, moves accessibility focus to the title; the null checks skip
        // this if the fragment was detached or its view destroyed in the meantime.
        primaryButton.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (getActivity() != null && MDNRegisterFragment.this.getView() != null) {
                    getView().findViewById(R.id.title).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
            }
        }, 1000);

        setUp();
    }

    private TextWatcher numberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs on every edit, so typing re-enables the button even after a limit check
            // disabled it; 9 or 11 characters leave it off.
            primaryButton.setEnabled(s.length() == 10);
            // Resets the red error background only at length 0 or 10, so a red field stays red
            // mid-edit, for example at 7 characters.
            if (s.length() == 0 || s.length() == 10) {
                numberField.setBackground(getResources().getDrawable(R.drawable.search_box_background));
            }
        }
    };

    private View.OnClickListener primaryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Repeats the watcher's length rule as a guard, since the click handler reads the
            // field directly.
            if (!isValidNumber(numberField.getText().toString())) {
                return;
            }

            // First limit check; on failure it shows the fixed limit message, marks the field red,
            // disables the button and announces the message for accessibility, then returns before
            // any request.
            if (!activityHelper.isWithinLimit(getFullNumber())) {
                errorMessage.setText(R.string.mdn_limit);
                errorMessage.setVisibility(View.VISIBLE);
                numberField.setBackground(getResources().getDrawable(R.drawable.search_box_red_background));
                primaryButton.setEnabled(false);
                primaryButton.announceForAccessibility(getString(R.string.mdn_limit));
                return;
            }

            // Reached only when the first check passes; the message is built from the reset time
            // in getLimitInfo, formatted once as a date and once as a time, for both the visible
            // text and the announcement.
            if (!activityHelper.canResend(getFullNumber())) {
                ActivityHelper.LimitInfo limitInfo = activityHelper.getLimitInfo(getFullNumber());
                errorMessage.setText(getString(R.string.mdn_limit_request, LimitFormatUtils.formatDate(getActivity(), limitInfo.getResetTime()), LimitFormatUtils.formatTime(getActivity(), limitInfo.getResetTime())));
                errorMessage.setVisibility(View.VISIBLE);
                numberField.setBackground(getResources().getDrawable(R.drawable.search_box_red_background));
                primaryButton.setEnabled(false);
                primaryButton.announceForAccessibility(getString(R.string.mdn_limit_request, LimitFormatUtils.formatDate(getActivity(), limitInfo.getResetTime()), LimitFormatUtils.formatTime(getActivity(), limitInfo.getResetTime())));
                return;
            }

            // Both checks passed; the request itself runs through the listener methods below.
            requestTask.execute();

        }
    };

    private View.OnClickListener skipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Confirmation dialog; only its button ends the flow, and super.onClick runs the base
            // listener's handling before finishWithoutMdn is called.
            showDialog(getString(R.string.mdn_skip_title), getString(R.string.mdn_skip_message),
                    getString(R.string.got_it), new DismissOnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            super.onClick(v);
                            MDNRegisterFragment.this.finishWithoutMdn();
                        }
                    });
        }
    };

    private void setUp() {
    }

    private boolean isValidNumber(final String number) {
        return number.length() == 10;
    }

    /**
     * Prefixes the base class's country code to the raw field text; this full string is what the
     * limits are checked against and what is sent.
     */
    public String getFullNumber() {
        return getCountryCode() + numberField.getText().toString();
    }

    /**
     * Web Request
     */

    @Override
    public void onPreRequest() {
        // Shown while the request runs; onPostRequest hides it again.
        showProgress(getString(R.string.mdn_request_msg));
    }

    @Override
    public void onPostRequest() {
        hideProgress();
    }

    @Override
    public WebResponse performRequest(final Object tag) {
        // The partner id is read from configuration on every request rather than cached.
        final String affId = ConfigManager.getInstance(getActivity()).getStringConfig(ConfigManager.Configuration.AFFID_SKU_PAIR);
        OtpRequestParams requestParams = new OtpRequestParams();
        requestParams.setMdn(getFullNumber());
        requestParams.setAffId(affId);
        requestParams.setAppId("YOUR_APP_ID");
        requestParams.setLocale("en-US");
        requestParams.setType(1);
        return MdnCollectionClient.send(getActivity(), requestParams);
    }

    @Override
    public void onRequestSuccess(final Object tag, final WebResponse result) {
        // A reply can arrive here and still report failure, so isSuccess decides between moving on
        // and the error dialog.
        if (result.isSuccess()) {
            // The cast assumes the reply is a RequestOTPResponse; its code is counted with
            // activityHelper before the verify screen receives the same object.
            activityHelper.addRequest(((RequestOTPResponse) result).getOtp());
            showFragment(MDNVerifyFragment.newInstance((RequestOTPResponse) result));
        } else {
            showErrorDialog();
        }
    }

    @Override
    public void onRequestFailure(final Object tag, final WebResponse exception) {
        // A failed request ends in the same generic error dialog as an unsuccessful reply.
        showErrorDialog();
    }
}
