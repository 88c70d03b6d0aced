/*
 * Enrollment screen where the user types an email to monitor, checked live against
 * already-monitored vault emails and for format when submitted. On submit it takes one of three
 * paths. With no stored primary email it enrolls. With the same primary email, ignoring case, it
 * fetches the breach count. With a different email it updates the vault asset, then the settings
 * store, then fetches the breach count. Each request returns an observable watched with this
 * activity as lifecycle owner, and each outcome opens a report or error activity and finishes this
 * one. The progress dialog shows from submit until navigation or pause.
 */
package com.zenrivio.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.elmetor.analytics.api.Track;
import com.zenrivio.actionbar.ActionBarConfigurable;
import com.zenrivio.activityplugins.ActivityPluginHost;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.partner.analytics.AnalyticsReports;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.IntentFactory;
import com.ixsarix.network.NetworkUtils;
import com.zenrivio.dialog.ConfirmationCallback;
import com.zenrivio.dialog.ConfirmationDialogData;
import com.zenrivio.dialog.PrimaryCallback;
import com.zenrivio.dialog.PrimaryAlertDialog;
import com.zenrivio.dialog.PrimaryDialogItem;
import com.zenrivio.fragment.FragmentEx;
import com.zenrivio.identity.data.remote.model.EnrollmentData;
import com.zenrivio.identity.data.repository.OTPFlow;
import com.zenrivio.identity.common.storage.ActivityInfoProvider;
import com.zenrivio.identity.storage.preferences.IdentityPreferences;
import com.zenrivio.identity.ui.data.DWMServiceStatus;
import com.zenrivio.identity.ui.data.NetworkResponse;
import com.zenrivio.identity.ui.view.activities.DarkWebInfoActivity;
import com.zenrivio.identity.ui.view.dialogs.SetupProgressDialog;
import com.zenrivio.identity.ui.view.dialogs.IdentityTwoCTADialog;
import com.zenrivio.identity.ui.viewmodel.BreachViewModel;
import com.zenrivio.identity.ui.viewmodel.IdentityViewModel;
import com.zenrivio.identity.ui.viewmodel.SettingsStoreViewModel;
import com.zenrivio.identity.ui.viewmodel.VaultViewModel;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportSenderFactory;
import com.zenrivio.sdk.dws.vault.VaultService;
import com.zenrivio.verizon.view.FontLoader;
import com.zenrivio.verizon.view.VZWButton;
import com.zenrivio.verizon.view.VZWTextView;
import com.ixsarix.utils.EmailValidator;
import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.R;

/**
 * Enrollment screen where a subscription user enters the email to monitor for identity breaches.
 *
 */
public class IdentitySubscriptionEnrollActivity extends BaseActivity implements View.OnClickListener,
        ActionBarConfigurable, ActivityPluginHost {

    /**
     * Also used as the fragment tag when the cancel dialog is shown.
     */
    private static final String logTag = IdentitySubscriptionEnrollActivity.class.getSimpleName();
    /**
     * Set once from the SHOW_BACK_BUTTON extra, false when absent, and returned to the action bar
     * by showBackButton.
     */
    private boolean backButtonVisible;
    private TextView invalidEmailText;
    private VZWButton letsCheckButton;

    private EditText emailEditText;

    /**
     * Field names do not match their types: this IdentityViewModel runs enrollment and its
     * tracking, emailCheckViewModel is the settings store, and preferredEmailViewModel is the
     * vault used for the monitored check, asset update and refresh.
     */
    private IdentityViewModel enrollViewModel;
    private BreachViewModel breachViewModel;
    private SettingsStoreViewModel emailCheckViewModel;
    private VaultViewModel preferredEmailViewModel;

    /**
     * Created at the end of onCreate, shown by submitEmail and by the enroll IN_PROGRESS state,
     * and dismissed by every navigation method and by onPause.
     */
    private SetupProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.identity_enroll_start_screen);
        // Runs before the view models exist, so nothing in initViews may use them; the text
        // watcher only reaches the vault view model on later edits.
        initViews();
        // ViewModelProvider scoped to the activity returns the same instances after a
        // configuration change, so requests in flight keep their state.
        enrollViewModel = new ViewModelProvider(this).get(IdentityViewModel.class);
        preferredEmailViewModel = new ViewModelProvider(this).get(VaultViewModel.class);
        emailCheckViewModel = new ViewModelProvider(this).get(SettingsStoreViewModel.class);
        breachViewModel = new ViewModelProvider(this).get(BreachViewModel.class);
        progressDialog = new SetupProgressDialog(this);
    }

    private void initViews() {
        // Must come first so backButtonVisible is set before the action bar asks for it.
        readIntentExtras();
        VZWTextView tellMeMore = findViewById(R.id.subscription_tell_me_more_title);
        tellMeMore.setOnClickListener(this);

        letsCheckButton = findViewById(R.id.subscription_confirmation_lets_check);
        letsCheckButton.setOnClickListener(this);
        VZWButton cancelButton = findViewById(R.id.subscription_confirmation_not_now);
        cancelButton.setOnClickListener(this);

        emailEditText = findViewById(R.id.subscription_email_editText);
        Typeface regularFont = FontLoader.getTypeface(this, getString(R.string.vsm_regular_font));
        emailEditText.setTypeface(regularFont);
        invalidEmailText = findViewById(R.id.subscription_invalid_email_address);
        // The stored primary email is filled in before the text watcher is attached, so this
        // prefill never runs validateEmail and the check button starts enabled even if that email
        // is already monitored.
        emailEditText.setText(IdentityPreferences.getInstance(getApplicationContext()).getPrimaryEmail());
        // Clears the pending-enrollment flag every time the screen is built, whether or not the
        // user goes on to submit.
        IdentityPreferences.getInstance(getApplicationContext())
                .setEnrollPending(false);
        // Sent on every onCreate, including recreation after a configuration change.
        sendUpgradeScreenEvent();
        // Attached last so the prefill above does not trigger validation.
        addEmailTextWatcher();
    }

    private void addEmailTextWatcher(){
        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Resets the error state on each edit; validateEmail then shows it again if the
                // new text is already monitored.
                invalidEmailText.setVisibility(View.GONE);
                emailEditText.setBackground(
                        ContextCompat.getDrawable(getApplicationContext(), R.drawable.search_box_background));
                validateEmail(s);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.subscription_confirmation_lets_check:
                // Without a network only the alert is shown and no request starts.
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    submitEmail();
                } else {
                    showNoInternetDialog();
                }
                break;
            case R.id.subscription_confirmation_not_now:
                showCancelDialog();
                break;

            // Opens the info screen on top without finishing, so the user returns here afterwards.
            case R.id.subscription_tell_me_more_title:
                Intent intent = new Intent(this, DarkWebInfoActivity.class);
                startActivity(intent);
                break;
        }
    }

    public void onAttachFragment(FragmentEx fragment) {
        super.onAttachFragment(fragment);
    }

    private void readIntentExtras() {
        backButtonVisible = getIntent().getBooleanExtra("SHOW_BACK_BUTTON", false);
    }

    /**
     * Opens Dashboard Activity on clear.
     */
    private void openDashboard() {
        // CLEAR_TOP with SINGLE_TOP reuses an existing dashboard and removes activities above it,
        // and finish also removes this screen if it sits below.
        final Intent intent = IntentFactory.create(this, "mcafee.vzwmms.intent.action.dashboard");
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }

    /**
     * Back does not close the screen directly; the user must confirm leaving through the cancel
     * dialog.
     */
    @Override
    public void onBackPressed() {
        showCancelDialog();
    }

    public void handleContinue(View view) {
        continueToDashboard();
    }

    private void continueToDashboard() {
        openDashboard();
    }

    /**
     * Called when the vault update fails. It passes the error code, the asset id from before the
     * update and the typed email so the error screen can retry the edit.
     */
    private void showEditEmailError(String errorCode, String vaultAssetID) {
        progressDialog.dismiss();
        Intent intent = QuaveVexIntents.IDENTITY_EDIT_EMAIL_ERROR_ACTIVITY
                .createIntent(getApplicationContext());
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("edit_email_error_code", errorCode);
        intent.putExtra("edit_email_asset_id", vaultAssetID);
        intent.putExtra("edit_email_address", emailEditText.getText().toString());
        if(Logger.isLoggable(logTag, Log.DEBUG)){
            Logger.debug(logTag, "Failure in edit email to vault, retry again");
        }
        startActivity(intent);
        finish();
    }

    /**
     * Called when enrollment fails. It passes the error code and the enroll trigger action so the
     * error screen knows which flow to retry.
     */
    private void showEnrollError(String errorCode) {
        progressDialog.dismiss();
        Intent intent = QuaveVexIntents.IDENTITY_ENROLL_ERROR_ACTIVITY
                .createIntent(getApplicationContext());
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("enroll_error_code", errorCode);
        String action = getString(R.string.subscription_enroll);
        intent.putExtra(getString(R.string.subscription_enroll_trigger_action), action);
        if(Logger.isLoggable(logTag, Log.DEBUG)){
            Logger.debug(logTag, "Error in enroll or breach count api, show error screen");
        }
        startActivity(intent);
        finish();
    }

    /**
     * Passes the typed email so the breach error screen can request the count again.
     */
    private void showBreachError(String errorCode) {
        progressDialog.dismiss();
        Intent intent = QuaveVexIntents.IDENTITY_BREACH_COUNT_ERROR_ACTIVITY
                .createIntent(getApplicationContext());
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("breach_error_code", errorCode);
        intent.putExtra("breach_error_email", emailEditText.getText().toString());
        if(Logger.isLoggable(logTag, Log.DEBUG)){
            Logger.debug(logTag, "Error is breach count api, show breach error screen");
        }
        startActivity(intent);
        finish();
    }

    /**
     * Passes no extras; the count is read from preferences, where fetchBreachCount may have stored
     * it.
     */
    private void showBreachReport() {
        progressDialog.dismiss();
        Intent intent = QuaveVexIntents.IDENTITY_BREACH_REPORT_ACTIVITY
                .createIntent(getApplicationContext());
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        if(Logger.isLoggable(logTag, Log.DEBUG)){
            Logger.debug(logTag, "Success in breach count api, show breach count screen");
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the dialog so its window does not outlive the paused activity; pending
        // observers are left in place.
        if((progressDialog != null) && (progressDialog.isShowing())){
          progressDialog.dismiss();
        }
    }

    @Override
    public boolean showBackButton() {
        return backButtonVisible;
    }

    @Override
    protected boolean needsOnboarding() {
        // Onboarding is skipped only when the last_trigger_action extra equals the registration
        // string, for example a launch coming straight from registration; any other value, or no
        // extra, defers to the base class.
        if((getIntent() != null && getIntent().hasExtra(getString(R.string.last_trigger_action)))
            && (getIntent().getStringExtra(getString(R.string.last_trigger_action))
                .equals(getString(R.string.registration)))) {
           return false;
        } else {
            return super.needsOnboarding();
        }
    }
    /**
     * Only checks whether the text is already monitored. Format is checked later in submitEmail,
     * so an unmonitored but malformed address leaves the button enabled.
     */
    private void validateEmail(Editable s){
        if(preferredEmailViewModel.isEmailMonitored(s.toString())) {
            invalidEmailText.setVisibility(View.VISIBLE);
            invalidEmailText.setText(getString(R.string.already_monitoring_this_email));
            invalidEmailText.announceForAccessibility(getString(
                    R.string.already_monitoring_this_email));
            // Takes effect on the next focus, so tapping back into the field selects the rejected
            // address for retyping.
            emailEditText.setSelectAllOnFocus(true);
            emailEditText.setBackground(
                    ContextCompat.getDrawable(this, R.drawable.search_box_red_background));
            letsCheckButton.setEnabled(false);
        } else {
            invalidEmailText.setVisibility(View.GONE);
            letsCheckButton.setEnabled(true);
        }
    }

    private void submitEmail(){
        if (EmailValidator.isValidEmail(emailEditText.getText().toString())) {
            invalidEmailText.setVisibility(View.GONE);
            emailEditText.requestFocus();

            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // getSystemService may return null, so the keyboard request is guarded.
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(emailEditText, InputMethodManager.SHOW_IMPLICIT);
            }
            if (TextUtils.isEmpty(IdentityPreferences.getInstance(getApplicationContext()).getPrimaryEmail())) {
                // The primary email is stored right after the enroll request starts and before any
                // response, so it stays set even if enrollment later fails.
                enrollEmail(emailEditText.getText().toString());
                IdentityPreferences.getInstance(getApplicationContext()).setPrimaryEmail(emailEditText.getText().toString());

            } else {
                if (emailEditText.getText().toString()
                        .equalsIgnoreCase(IdentityPreferences.getInstance(getApplicationContext()).getPrimaryEmail())) {
                    fetchBreachCount(emailEditText.getText().toString());
                } else {
                    updatePrimaryEmail(emailEditText.getText().toString());
                }
            }
            // These three preferences are written on every valid submit, whichever branch ran, and
            // before any response arrives.
            IdentityPreferences.getInstance(getApplicationContext())
                    .setOtpEmail(emailEditText.getText().toString());
            IdentityPreferences.getInstance(getApplicationContext())
                    .setPreferredEmail(emailEditText.getText().toString());
            IdentityPreferences.getInstance(getApplicationContext())
                    .setOtpFlow(OTPFlow.ADD_ASSET.getValue());
            // Shown after the request has started; later responses dismiss it only by navigating
            // away.
            progressDialog.show();
            Logger.debug(logTag, "email is valid call enroll api");
        } else {
            // A malformed address starts no request; the field is marked red and the error is
            // announced for accessibility.
            invalidEmailText.setVisibility(View.VISIBLE);
            emailEditText.requestFocus();
            emailEditText.setSelectAllOnFocus(true);
            emailEditText.setBackground(
                    ContextCompat.getDrawable(this, R.drawable.search_box_red_background));
            invalidEmailText.announceForAccessibility(getString(R.string.idtp_invalid_email_address_text));
        }
    }

    /**
     * Tracks the start, then enrolls with the fixed second argument "Disabled". A successful
     * result with a success flag moves on to the breach count, while a failure flag or an ERROR
     * status opens the enroll error screen.
     */
    private void enrollEmail(String email){
        trackEnrollStart(email);
        // The raw Observer hands over an Object, which onChanged casts before passing it to the
        // typed onResponse helper.
        enrollViewModel.enroll(email, "Disabled").observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                onResponse((NetworkResponse) value);
            }

            public void onResponse(NetworkResponse<EnrollmentData> response) {
                EnrollmentData data = response.getData();
                switch (response.getStatus()) {
                    case SUCCESS:
                        // A SUCCESS with null data does nothing, so the progress dialog stays up
                        // with no navigation.
                        if(data != null){
                            if (data.isSuccess()) {
                                // The final argument becomes the product_notification_permission
                                // user attribute: 1 on success, 0 on any failure.
                                trackEnrollResult(email, "success", "success",1);
                                // Starts the breach request, then marks the user enrolled and
                                // refreshes vault assets in the same callback, before the breach
                                // result arrives.
                                fetchBreachCount(email);
                                IdentityPreferences.getInstance(getApplicationContext())
                                        .setEnrolled(true);
                                preferredEmailViewModel.refreshAssets();
                                Logger.debug(logTag, "enroll to idtp is successful, call breach count API");
                            } else {
                                trackEnrollResult(email, "failure", data.getFailureReason(),0);
                                // The failure path reads getErrorCode() and calls toString() on
                                // it, so it needs a non-null code.
                                showEnrollError(data.getErrorCode().toString());
                            }
                        }
                        break;

                    case IN_PROGRESS:
                        progressDialog.show();

                        break;
                    case ERROR:
                        // finish() inside showEnrollError does not stop this method, so tracking
                        // and logging still run afterwards.
                        showEnrollError(response.getMessage());
                        trackEnrollResult(email, "failure", response.getMessage(),0);
                        Logger.debug(logTag, "enroll to idtp failed, show error screen to retry "
                                + response.getMessage());
                        break;
                }
            }
        });
    }

    /**
     * The last step of every success path. A non-null count is stored only when non-zero, so 0
     * leaves any earlier stored count and 3 stores 3; both cases then open the breach report.
     */
    private void fetchBreachCount(String email) {
        breachViewModel.getBreachCount(email).observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                onResponse((NetworkResponse) value);
            }

            public void onResponse(NetworkResponse<Integer> response) {
                switch (response.getStatus()) {
                    case SUCCESS:
                        if (response.getData() != null) {
                            int breachCount = response.getData();
                            // A count of 0 never overwrites the stored value.
                            if(breachCount != 0) {
                                IdentityPreferences.getInstance(
                                        getApplicationContext()).setBreachCount(breachCount);
                            }
                            breachViewModel.trackBreachCount("Identity_Enrollment_Upgrade_Screen",
                                    String.valueOf(breachCount), "success");
                            showBreachReport();
                            if(Logger.isLoggable(logTag, Log.DEBUG)){
                                Logger.debug(logTag, "Breach count api success " + breachCount);
                            }
                        }
                        break;

                    // Only logs; the dialog was already shown by submitEmail.
                    case IN_PROGRESS:
                        if(Logger.isLoggable(logTag, Log.DEBUG)){
                            Logger.debug(logTag, "getting breach count api in progress");
                        }
                        break;
                    case ERROR:
                        if(Logger.isLoggable(logTag, Log.DEBUG)){
                            Logger.debug(logTag, "Error in getting breach count api, show error screen to retry"
                                    + response.getMessage());
                        }
                        showBreachError(response.getMessage());
                        // The failure status is the word "failure" with the message appended
                        // directly, and the count argument is empty.
                        breachViewModel.trackBreachCount("Identity_Enrollment_Upgrade_Screen", "",
                                "failure" + response.getMessage());
                        break;
                }
            }
        });
    }

    /**
     * Reads the current vault asset id before replacing it, because the error screen needs the old
     * id to retry.
     */
    private void updatePrimaryEmail(String email) {
        String oldVaultAssetPublicId =
                IdentityPreferences.getInstance(getApplicationContext()).getVaultAssetPublicId();
        trackEnrollStart(email);
        preferredEmailViewModel.updateEmailAsset(oldVaultAssetPublicId, email).observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                onResponse((NetworkResponse) value);
            }

            public void onResponse(NetworkResponse<VaultService.AssetResponse> response) {
                switch (response.getStatus()) {
                    case SUCCESS:
                        if (response.getData() != null) {
                            if(Logger.isLoggable(logTag, Log.DEBUG)){
                                Logger.debug(logTag, "Update primary email success " + response);
                            }
                            // Stores the value and public id returned by the vault rather than the
                            // typed text, then chains to the settings store update.
                            IdentityPreferences.getInstance(getApplicationContext())
                                    .setPreferredEmail(response.getData().getValue());
                            IdentityPreferences.getInstance(getApplicationContext())
                                    .setVaultAssetPublicId(response.getData().getPublicId());
                            trackEnrollResult(email, "success", "success",1);
                            preferredEmailViewModel.refreshAssets();
                            updateSettingStore(email);
                        }
                        break;

                    case IN_PROGRESS:
                        if(Logger.isLoggable(logTag, Log.DEBUG)){
                            Logger.debug(logTag, "Update primary email in progress");
                        }
                        break;
                    case ERROR:
                        if(Logger.isLoggable(logTag, Log.DEBUG)){
                            Logger.debug(logTag, "Update primary email error "
                                    + response.getMessage());
                        }
                        trackEnrollResult(email, "failure", response.getMessage(),0);
                        // Even on failure the typed email is saved as the preferred email before
                        // the edit error screen opens.
                        IdentityPreferences.getInstance(getApplicationContext())
                                .setPreferredEmail(email);
                        showEditEmailError(response.getMessage(), oldVaultAssetPublicId);
                        break;
                }
            }
        });
    }

    /**
     * Runs only after a successful vault update. SUCCESS saves the preferred email and fetches the
     * breach count. FAILURE only tracks, leaving no navigation and the progress dialog still
     * shown.
     */
    private void updateSettingStore(String newEmail){
        // The stored preferred email this reads as the previous value was already set to the new
        // address by submitEmail and the vault success handler.
        trackPreferredEmailUpdate(newEmail);
        ActivityInfoProvider activityInfoProvider = new ActivityInfoProvider();
        emailCheckViewModel
                .updatePreferredEmail(newEmail, true, true, activityInfoProvider.getActivityInfo((Context) this))
                .observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                onStatus((DWMServiceStatus) value);
            }

            public void onStatus(DWMServiceStatus dwmServiceStatus) {
                switch (dwmServiceStatus) {
                    case SUCCESS:
                        if(Logger.isLoggable(logTag, Log.DEBUG)){
                            Logger.debug(logTag, "Update setting store with new mail success");
                        }
                        trackPreferredEmailResult(newEmail, "success");
                        IdentityPreferences.getInstance(getApplicationContext()).setPreferredEmail(newEmail);
                        fetchBreachCount(newEmail);
                        break;

                    case IN_PROGRESS:
                        if(Logger.isLoggable(logTag, Log.DEBUG)){
                            Logger.debug(logTag, "Update setting store with new mail in progress");
                        }
                        break;

                    case FAILURE:
                        if(Logger.isLoggable(logTag, Log.DEBUG)){
                            Logger.debug(logTag, "Update setting store with new mail failed");
                        }
                        trackPreferredEmailResult(newEmail, "failure");
                        break;

                }
            }
        });
    }

    /**
     * Called by the enroll and vault update paths but not by the breach-only path, so a
     * resubmitted primary email records no start events.
     */
    private void trackEnrollStart(String emailAdded) {
        enrollViewModel.trackEnrollScreenStart(emailAdded, "Catalog_Purchase_screen",
                "Identity_Enrollment_Upgrade_Screen");
        enrollViewModel.trackEnrollEventStart(emailAdded, "life_cycle",
                "onboarding", "Identity_Enrollment_Upgrade_Screen");
        emailCheckViewModel.trackEmailEvent("email_add", "add",
                "Identity_Enrollment_Upgrade_Screen",
                "", emailAdded);
    }

    /**
     * Sends a screen result and an event result, the latter naming enroll_error_screen, then
     * records the permission flag as a user attribute.
     */
    private void trackEnrollResult(String emailAdded, String status, String failureReason, int notifPermission) {
        enrollViewModel.trackEnrollScreenResult(emailAdded, "Catalog_Purchase_screen",
                "Identity_Enrollment_Upgrade_Screen", status, failureReason);
        enrollViewModel.trackEnrollEventResult(emailAdded, "life_cycle",
                "onboarding", "Identity_Enrollment_Upgrade_Screen",
                status, failureReason, "enroll_error_screen");

        Track.userAttribute()
                .add("product_notification_permission", String.valueOf(notifPermission))
                .finish();
    }

    /**
     * Sent only when the user picks the secondary action in the cancel dialog.
     */
    private void trackEnrollCancel(String emailAdded) {
        enrollViewModel.trackEnrollScreenCancel(emailAdded, "Catalog_Purchase_screen",
                "Identity_Enrollment_Upgrade_Screen");
        enrollViewModel.trackEnrollEventCancel(emailAdded, "life_cycle", "onboarding",
                "Identity_Enrollment_Upgrade_Screen");
    }

    /**
     * Records the stored preferred email alongside the new one as a preferred_email_update status
     * change.
     */
    private void trackPreferredEmailUpdate(String emailAdded) {
        emailCheckViewModel.trackEmailEvent("preferred_email_update",
                "status_change", "Identity_Enrollment_Upgrade_Screen",
                IdentityPreferences.getInstance(getApplicationContext()).getPreferredEmail(), emailAdded);
    }

    private void trackPreferredEmailResult(String emailAdded, String status) {
        emailCheckViewModel.trackEmailEventResult("preferred_email_update",
                "status_change", "Identity_Enrollment_Upgrade_Screen",
                IdentityPreferences.getInstance(getApplicationContext()).getPreferredEmail(), emailAdded, status);
    }

    /**
     * Builds and sends the screen report only when the report client is enabled; otherwise nothing
     * is built.
     */
    private void sendUpgradeScreenEvent(){
        ReportClient reportSender = new ReportSenderFactory(this);

        if(reportSender.isEnabled()) {

            Report report = AnalyticsReports.createScreenReport(this,
                        "Catalog_Purchase_screen",
                        "Identity_Enrollment_Upgrade_Screen",
                        "onboarding", false);

            reportSender.report(report);
            if(Logger.isLoggable(logTag, Log.DEBUG)){
                Logger.debug(logTag, "sendUpgradeEnrollmentScreenEvent" + report);
            }
        }
    }

    /**
     * The primary button keeps the user on this screen. The secondary button tracks the
     * cancellation with the current text and goes to the dashboard.
     */
    private void showCancelDialog(){
        ConfirmationDialogData data =
                new ConfirmationDialogData(
                        getString(R.string.enroll_dialog_title),
                        getString(R.string.enroll_dialog_content),
                        getString(R.string.ok_lets_do_it),
                        getString(R.string.no_will_do_later));

        IdentityTwoCTADialog.Factory.newInstance(
                data,
                new ConfirmationCallback() {
                    // Empty on purpose in effect: choosing to continue leaves the enrollment
                    // screen as it is.
                    @Override
                    public void onPrimaryClicked() {

                    }

                    @Override
                    public void onSecondaryClicked() {
                        trackEnrollCancel(emailEditText.getText().toString());
                        continueToDashboard();
                    }
                }).show(getSupportFragmentManager(), logTag);

    }

    /**
     * An informational alert whose button only logs; the user can tap the check button again once
     * connected.
     */
    private void showNoInternetDialog(){
        PrimaryAlertDialog.newInstance(
                new PrimaryDialogItem(getString(R.string.no_internet_connection),
                        getString(com.zenrivio.verizon.vpn.R.string.ok_string), R.drawable.ic_alert,
                        getResources().getColor(R.color.text_emphatic_on_dark)),
                new PrimaryCallback() {
                    @Override
                    public void onButtonClicked() {
                        if(Logger.isLoggable(logTag, Log.DEBUG)){
                            Logger.debug(logTag, "No internet connection");
                        }
                    }
                })
                .show(getSupportFragmentManager(), "Show no internet dialog");

    }
}
