/*
 * Runs the device activation and registration screens, driven by ActivationManager. The manager
 * reports state changes, timeouts and countdown ticks through onStateChanged, onStateTimeout and
 * onTimeLeft. Each callback moves to the UI thread, removes the tracked progress dialog, then
 * opens the screen, dialog or helper action for the new state. The shared helpers are fetched in
 * initDecorView on create and on each resume, and cleared on pause, or on destroy once activation
 * reached state 6. onResume compares the manager's state with the last one seen and replays a
 * change through handleActivationFailure or, for success state 6, onStateChanged.
 */
package com.zenrivio.activation;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Process;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zenrivio.actionbar.ActionBarCallback;
import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.activitystack.ActivityStackLauncher;
import com.zenrivio.activitystack.StackAction;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.config.BrandingStoreLoader;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.AlertDialogBuilder;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.command.CommandCallback;
import com.zenrivio.command.CommandTask;
import com.zenrivio.exceptions.UseConfigSpecificMethod;
import com.zenrivio.oobe.BackgroundRegistrationError;
import com.zenrivio.oobe.OOBEService;
import com.zenrivio.oobe.RegistrationManager;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.zenrivio.unifiedregistration.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.activities.ActivationStateListener;
import com.ixsarix.activities.CheckingUpdateDialog;
import com.ixsarix.core.TimeoutThread;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.Constants;
import com.ixsarix.utils.DialogUtils;
import com.ixsarix.utils.LinkSpanHelper;
import com.ixsarix.utils.MlsHelper;
import com.ixsarix.utils.StringFormatter;
import com.ixsarix.utils.QuaveVexIntents;

public class ActivationActivity extends BaseActivity implements ActionBarCallback, ActivityPluginCallback,
        ActivationStateListener, TimeoutThread.Listener
{
    /**
     * Id of the managed dialog last built by onCreateDialog, or 0 when none is tracked. It is
     * static, so its value is shared by all instances and survives recreation of the activity.
     * Handlers remove this dialog and reset it to 0 before showing the next one.
     */
    private static int currentDialogId = 0;
    /**
     * Restored from saved state in onRestoreInstanceState, and saved only while activationState is
     * 4.
     */
    private String userNumber;
    BannerHelper bannerHelper;
    ActivityHelper activityHelper;
    /**
     * Last screen recorded through setDisplayedState, mirrored into RegistrationStorage so
     * loadDisplayedState can read it back in onCreate. A value of 4 steers timeout handling and
     * restartVerification toward PIN entry.
     */
    int displayedScreenState;
    ActivationManager activationManager;
    ActivationFlow activationFlow;
    CredentialsHelper credentialsHelper;
    RegistrationHelper registrationHelper;
    SubscriptionHelper subscriptionHelper;
    PinHelper pinHelper;
    PhoneVerifyHelper phoneVerifyHelper;
    ConfigManager configManager;
    RegistrationStorage registrationStorage;
    RegistrationManager oobeManager;
    /**
     * The CheckingUpdateDialog built for dialog ids 1, 2, 3, 5 and 7; showVerificationProgress
     * rewrites its message during the countdown.
     */
    CheckingUpdateDialog progressDialog;
    /**
     * Last activation state this activity saw. It starts at 1, and onResume compares it with the
     * manager's current state to detect a change that happened while the activity was away.
     */
    int activationState;
    Dialog activeDialog;
    static boolean sAutoVerifying;
    /**
     * Set true when the phone-state check starts, and back to false on failure or when that check
     * returns 0; onTimeLeft reads it to decide whether to open the account-checking dialog.
     */
    public static boolean isActivationInProgress;
    /**
     * Read from the launch intent and passed to every startManualVerification call.
     */
    private boolean launchActivationCode;
    /**
     * Read from the launch intent and handed to onRegistrationSuccess when activation succeeds.
     */
    private boolean registrationHamburger;
    /**
     * Layout id last given to setContentView(int), or -1 after a View was set directly, so the int
     * overload can skip inflating the same layout again.
     */
    private int contentViewId;

    public ActivationActivity()
    {
        this.userNumber = null;
        // State 1 is the starting state; handleActivationFailure and onDestroy also fall back to
        // it.
        this.activationState = 1;
        this.activeDialog = null;
        this.launchActivationCode = false;
        this.registrationHamburger = false;
        this.contentViewId = -1;
        this.displayedScreenState = 0;
    }

    static
    {
        // Both flags are static, so their values carry over between activity instances in the same
        // process.
        ActivationActivity.sAutoVerifying = false;
        ActivationActivity.isActivationInProgress = false;
    }

    /**
     * Drops every shared helper instance, so the next getInstance call builds a new one bound to
     * the current activity. This runs on each pause, which is why onResume calls initDecorView
     * again. RegistrationManager is not cleared here.
     */
    private void clearHelperInstances() {
        ActivityHelper.clearInstance();
        ActivationFlow.clearInstance();
        BannerHelper.clearInstance();
        PhoneVerifyHelper.clearInstance();
        PinHelper.clearInstance();
        SubscriptionHelper.clearInstance();
        CredentialsHelper.clearInstance();
        RegistrationHelper.clearInstance();
    }

    /**
     * Shuts the app down from the no-internet dialog, or from Back or Menu during an OOBE launch.
     * For an OOBE launch it first clears the OOBE flag and broadcasts the exit action. It then
     * finishes the flow's host activity and this one, and redirectToOnboardingIfNeeded ends by
     * killing the current process.
     */
    private void forceAppExit() {
        Logger.debug("ActivationActivity", "in forceappexit");
        // A missing extra defaults to false, so a normal launch skips the flag reset and the
        // broadcast.
        boolean booleanExtra = getIntent().getBooleanExtra("IS_OOBE_ACTIVATION", false);
        Logger.debug("ActivationActivity", "isOOBEActivation  = " + booleanExtra);
        if (booleanExtra) {
            CommonPhoneUtils.setOobeActivation(getApplicationContext(), false);
            Intent localIntent = new Intent("com.zenrivio.action.LGE_OOBE_EXIT");
            localIntent.setFlags(268435456);
            sendBroadcast(localIntent);
            Logger.debug("ActivationActivity", "Intent with action com.zenrivio.action.LGE_OOBE_EXIT has been broadcast.");
        }
        activationFlow.hostActivity.finish();
        finish();
        redirectToOnboardingIfNeeded();
    }

    /**
     * True only when the launch intent carries IS_OOBE_ACTIVATION set to true.
     */
    private boolean isOobeActivation() {
        return getIntent().getBooleanExtra("IS_OOBE_ACTIVATION", false);
    }

    /**
     * Shows a non-cancelable popup with the device-admin description, where the web account label
     * becomes a link to the server login page. Its register button moves the manager to state 5,
     * which handleState turns into activationManager.register(). The dialog is not recorded in
     * currentDialogId, so the shared dialog cleanup does not remove it.
     */
    private void displayPinConfirmationPopUp() {
        Logger.debug("ActivationActivity", "inside displayPinPinConfigurationPopUp");
        String str = getResources().getString(R.string.ftue_pin_popup_device_admin_desc);
        LayoutInflater localLayoutInflater = (LayoutInflater)getSystemService("layout_inflater");
        View localView1 = localLayoutInflater.inflate(R.layout.confirmation_pin_popup, null);
        TextView localTextView = (TextView)localView1.findViewById(R.id.txtDeviceAdminDesc);
        String str2 = getResources().getString(R.string.ws_device_admin_web_account);
        // The account label is placed into the description. The link is added only when both the
        // formatted text and the label are non-empty; otherwise the text view keeps the text from
        // its layout.
        String str3 = StringFormatter.format(str, new String[] { str2 });
        if ((!TextUtils.isEmpty(str3)) && (!TextUtils.isEmpty(str2))) {
            SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder();
            // Fallback link target, kept if reading SERVER_LOGIN_URL throws
            // UseConfigSpecificMethod; in that case the error is logged and this value is used.
            String str4 = "https://portal.example";
            try {
                str4 = ConfigManager.getInstance(this).getConfigValue(
                        ConfigManager.Configuration.SERVER_LOGIN_URL)
                        .getStringValue();
            } catch (UseConfigSpecificMethod e) {
                if (Logger.isLoggable("ActivationActivity", 6)) {
                    Logger.error("ActivationActivity", e.getMessage(), e);
                }
            }
            StringBuffer sb = new StringBuffer(str3);
            localSpannableStringBuilder.append(sb);
            LinkSpanHelper linkSpanHepler = new LinkSpanHelper(this);

            // The helper is given the label to find inside the formatted text and the URL it
            // should open; it writes the result into the builder, which then becomes the view's
            // text.
            linkSpanHepler.addLinkSpan(localTextView, str2, str3.toString(), str4,
                    localSpannableStringBuilder);
            localTextView.setText(localSpannableStringBuilder);
        }
        Button registerBtn = (Button)localView1.findViewById(R.id.ButtonRegister);
        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View fState) {
                activationManager.moveToState(5);
            }
        });
        Dialog confirmationPinDailog =  new Dialog(localView1.getContext(), R.style.MDialogTheme);
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        confirmationPinDailog.requestWindowFeature(1);
        confirmationPinDailog.setCancelable(false);
        confirmationPinDailog.setContentView(localView1);
        WindowManager.LayoutParams layoutParams = confirmationPinDailog.getWindow().getAttributes();
        // Darkens the screen behind the popup to 0.8 on a scale where 1 is fully dark.
        layoutParams.dimAmount = 0.8F;
        confirmationPinDailog.show();

    }

    /**
     * Appends a countdown to the given text as '0', then minutes, a colon and two-digit seconds.
     * For example, 75 gives "01:15" and 5 gives "00:05". The dialog's message becomes the text, a
     * newline, and the time-left string holding that value. progressDialog must be non-null, and
     * onTimeLeft checks this before calling.
     */
    private void showVerificationProgress(String fText2, int fState) {
        // Formats the remaining time as 0m:ss
        StringBuffer sb = new StringBuffer(5);
        sb.append('0');
        sb.append(fState / 60);
        sb.append(':');
        if (fState % 60 <= 9) {
            // Pads seconds below 10 with a zero, so 65 becomes "01:05" and not "01:5".
            sb.append(0);
        }
        sb.append(fState % 60);
        progressDialog.updateMessage(fText2 + "\n" + StringFormatter.format(getString(R.string.ws_time_left), new String[] { sb.toString() }));
    }

    /**
     * Second stage of state handling, run by onStateChanged after its own switch, except for
     * states 9 and 10, which return before reaching it. Each case does the work for its state, and
     * states without a case do nothing here.
     */
    private void handleState(int fState) {
        switch (fState) {
        // State 4 either starts MLS activation or shows the credentials screen, after removing any
        // tracked progress dialog.
        case 4:
            if (currentDialogId != 0) {
                removeDialog(currentDialogId);
                currentDialogId = 0;
            }
            String captureCameraAttempts = StorageSettings.getInstance(this).getCaptureCameraDefaultAttempts();
            BrandingStoreLoader brandingStoreLoader = new BrandingStoreLoader(this);
            BrandingStore brandingStore = (BrandingStore)brandingStoreLoader.getStore("branding.referrer");
            // Serial key from the referrer branding store, defaulting to an empty string. The log
            // only shows whether it is set, masked as asterisks.
            String serialNumber = brandingStore.getString("sk", "");
            if (Logger.isLoggable("ActivationActivity", 3)) {
                Logger.debug("ActivationActivity", "MLS, activationInstallID = " + captureCameraAttempts + ", serialKey = "
                        + (TextUtils.isEmpty(serialNumber) ? "" : "****"));
            }
            // MLS activation is chosen only when MLS is enabled and the serial key or the stored
            // capture-camera value is non-blank after trimming. Otherwise the credentials screen
            // opens, asking for new credentials when none are set yet.
            if ((MlsHelper.isMlsEnabled(this)) && ((!TextUtils.isEmpty(serialNumber.trim())) || (!TextUtils.isEmpty(captureCameraAttempts.trim())))) {
                MlsHelper.startMlsActivation(this);
            } else {
                setTitle(registrationStorage.getAppTitle());
                credentialsHelper = CredentialsHelper.getInstance(this, this);
                Logger.debug("ActivationActivity", "In Shieldline Cred");

                credentialsHelper.showCredentials(!registrationStorage.isCredentialSet(), registrationStorage.getCredentialMode());
            }
            break;
        case 5:
            // State 5 comes from the PIN confirmation popup's register button.
            activationManager.register();
            break;
        case 7:
            if (currentDialogId != 0) {
                removeDialog(currentDialogId);
                currentDialogId = 0;
            }
            // State 7 shows PIN setup, the account-checking dialog (id 3) and the subscription
            // list, in that order.
            pinHelper.showPinSetup(true);
            showDialog(3);
            subscriptionHelper.showSubscriptions();
            break;
        case 11:
            Logger.debug("ActivationActivity", "In autoverification state.");

            if (currentDialogId != 0) {
                removeDialog(currentDialogId);
                currentDialogId = 0;
            }
            // Persisted through setDisplayedState, so a later onCreate reloads 11 as the displayed
            // screen.
            setDisplayedState(11);

            // In OOBE mode, with registration neither done nor failed, the flow moves to state 13
            // for background registration when the network is up. Otherwise it shows dialog 6,
            // whose OK and Back exit the app. The rest of this case is skipped either way.
            if ((oobeManager.isOobeMode()) && (!oobeManager.isRegistered()) && (!oobeManager.isRegistrationFailed())) {
                if (CommonPhoneUtils.isNetworkAvailable(this)) {
                    activationManager.moveToState(13);
                } else {
                    showDialog(6);
                }
                break;
            }
            // For pre-installed builds after the ICBS response, the region is checked again. A
            // disallowed region shows a dialog whose button finishes the activity, but this method
            // keeps running. Phones with the MSISDN flow enabled go to checkPhoneState and stop
            // here; that check calls prepareVerification itself when it succeeds.
            if ((this.registrationStorage.isPreInstalled()) && (this.registrationStorage.isIcbsChecked()))
            {
                Logger.debug("ActivationActivity",
                        "Doing ALLOW_MCC_MNC check again after ICBS response for pre-installed scenario.");
                if (!CommonPhoneUtils.isRegionAllowed(this))
                {
                    DialogUtils.showDialog(this, Constants.DialogID.TELCO_NOT_SUPPORTED, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface fListener, int fState) {
                            ActivationActivity.this.finish();
                        }
                    });
                }
                if ((!this.registrationStorage.isTablet()) && (this.configManager.isMsisdnFlowEnabled())) {
                    Logger.debug("ActivationActivity", "isMSISDN flow on SP.");
                    checkPhoneState();
                    break;
                }
            }
            // An account id longer than two characters opens the account-checking dialog (id 3)
            // before verification starts.
            if (registrationStorage.getAccountId().length() > 2) {
                showDialog(3);
            }
            activationFlow.prepareVerification();
            // After prepareVerification, this either launches the quick tour or starts manual
            // verification.
            rebuildOptionMenu2();
            break;
        case 12:
            if (currentDialogId != 0) {
                removeDialog(currentDialogId);
                currentDialogId = 0;
            }
            Logger.debug("ActivationActivity", "Doing ALLOW_MCC_MNC check again after ICBS response");
            // State 12 repeats the region check after the ICBS response. A disallowed region shows
            // a dialog that finishes the activity on click, and the title is reset regardless.
            if (!CommonPhoneUtils.isRegionAllowed(this))
            {
                DialogUtils.showDialog(this, Constants.DialogID.TELCO_NOT_SUPPORTED, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface fListener, int fState) {
                        ActivationActivity.this.finish();
                    }
                });
            }
            setTitle(registrationStorage.getAppTitle());
            break;
        case 13:
            // State 13 starts the background registration chosen in state 11's OOBE branch;
            // onStateChanged has already shown dialog 7 for it.
            oobeManager.startRegistration();
            break;
        case 14:
            Intent mainPage = IntentFactory.createIntent(this,
                    "mcafee.intent.action.main");
            // SINGLE_TOP reuses the main screen if it is already on top of its task, and
            // NO_ANIMATION suppresses the transition; this activity then finishes.
            mainPage.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            this.startActivity(mainPage);

            this.finish();
            break;
        }
    }

    /**
     * Reads back the screen state persisted by setDisplayedState; registrationStorage must already
     * be assigned, as onCreate does first.
     */
    private void loadDisplayedState()
    {
        this.displayedScreenState = registrationStorage.getDisplayedScreenState();
    }

    /**
     * Replaces any tracked dialog with the account-checking dialog (id 3). A finishing activity
     * gets no dialog; instead the manager's timer is stopped, so no more ticks arrive.
     */
    private void initRebuildTask()
    {
        if (currentDialogId != 0)
        {
            removeDialog(currentDialogId);
            currentDialogId = 0;
        }
        if (!isFinishing()) {
            showDialog(3);
        } else {
            this.activationManager.stopTimer();
        }
    }

    /**
     * Runs the phone-state check as a CommandTask whose callback is stored on the manager. Only
     * one task runs at a time, because a pending one is cancelled before a new one starts. A
     * result of 0 ends in the timeout error dialog, which finishes the activity; any other result
     * goes on to prepareVerification and rebuildOptionMenu2.
     */
    private void checkPhoneState()
    {
        this.activationManager.checkPhoneCallback = new CommandCallback()
        {
            @Override
            public void onProgress(Integer fState)
            {
            }

            @Override
            public void onResult(Long fState)
            {
                if (Logger.isLoggable("ActivationActivity", 3)) {
                    Logger.debug("ActivationActivity", "CheckPhoneState updateUI" + fState);
                }
                // The timer is stopped first, so no timeout fires while the result is being
                // handled.
                ActivationActivity.this.activationManager.stopTimer();
                // A result of 0 is treated as a failed check: the in-progress flag is cleared and
                // the tracked dialog removed before the error is shown.
                if ((fState.longValue() == 0L) || (this == null))
                {
                    ActivationActivity.isActivationInProgress = false;
                    if (currentDialogId != 0) {
                        try {
                            removeDialog(currentDialogId);
                        } catch (Exception e) {
                            Logger.error("ActivationActivity", "Exception =", e);
                        }
                        currentDialogId = 0;
                    }
                    DialogUtils.showDialog(ActivationActivity.this,
                            Constants.DialogID.ACTIVATION_ERROR_TIMEOUT,
                            new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface fListener,
                                                    int fState)
                                {
                                    ActivationActivity.this.finish();
                                }
                            });
                }
                else
                {
                    ActivationActivity.this.activationFlow.prepareVerification();
                    rebuildOptionMenu2();
                }
                // Cleared on both paths, so the next checkPhoneState does not try to cancel a task
                // that has already finished.
                ActivationActivity.this.activationManager.checkPhoneTask = null;
            }
        };
        if (this.activationManager.checkPhoneTask != null)
        {
            this.activationManager.checkPhoneTask.cancel(true);
            this.activationManager.checkPhoneTask = null;
        }
        // The task is built with the callback assigned above, so that assignment must come first.
        this.activationManager.checkPhoneTask = new CommandTask(this.activationManager.checkPhoneCallback, this);
        this.activationManager.checkPhoneTask.execute(new String[] { "" });
        // The flag is set before the manager starts its check, so onTimeLeft ticks from that check
        // see activation as in progress.
        isActivationInProgress = true;
        this.activationManager.startPhoneCheck();
    }

    /**
     * Removes the tracked dialog, then either shows the quick tour or starts manual verification.
     * The quick tour runs only for pre-installed OEM builds where the welcome was neither shown
     * nor skipped and the quick tour is enabled. It is launched with request code 1000, and
     * onActivityResultReceived finishes this activity if the tour returns anything other than -1.
     */
    private void rebuildOptionMenu2()
    {
        Logger.debug("ActivationActivity", "DisplayWelcome");
        if (currentDialogId != 0) {
            try {
                removeDialog(currentDialogId);
            } catch (Exception e) {
                Logger.error("ActivationActivity", "Exception =", e);
            }
            currentDialogId = 0;
        }
        if ((RegistrationStorage.getInstance(this).isPreInstalled())
                && (ConfigManager.getInstance(this).isOem())
                && (!registrationStorage.isWelcomeShown())
                && (!ConfigManager.getInstance(this).isQuickTourDisabled())
                && (!registrationStorage.isWelcomeSkipped()))
        {
            // The welcome flag is written before the tour launches.
            registrationStorage.setShowWelcome(false);
            Logger.debug("ActivationActivity", "DisplayWelcome mConfigManager.isOEM(this)");

            startActivityForResult(QuaveVexIntents.SHOW_QUICKTOUR.createIntent(this), 1000);

            Logger.debug("ActivationActivity", "Showing Welcome screen now");
        }
        else
        {
            Logger.debug("ActivationActivity", "DisplayWelcome else start manual verification");
            activationFlow.startManualVerification(this, this.launchActivationCode);
        }
    }

    /**
     * Fetches the shared helper instances bound to this activity; registrationStorage must be set
     * first. It runs in onCreate and again in each onResume, because onPause clears the instances.
     * On tablets phoneVerifyHelper is not assigned here.
     */
    private void initDecorView() {
        activityHelper = ActivityHelper.getInstance(this);
        activationFlow = ActivationFlow.getInstance(this, this);
        bannerHelper = BannerHelper.getInstance(this, this);
        if (!registrationStorage.isTablet()) {
            phoneVerifyHelper = PhoneVerifyHelper.getInstance(this, this);
        }
        pinHelper = PinHelper.getInstance(this, this);
        subscriptionHelper = SubscriptionHelper.getInstance(this, this);
        credentialsHelper = CredentialsHelper.getInstance(this, this);
        registrationHelper = RegistrationHelper.getInstance(this);
        oobeManager = RegistrationManager.getInstance(this);
    }

    @Override
    public void onStateChanged(final int fState1, final int fState2) {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Recorded before the finishing check, so a later onResume compares against the
                // latest state even if no UI was updated.
                activationState = fState2;
                if (Logger.isLoggable("ActivationActivity", 3)) {
                    Logger.debug("ActivationActivity", "New state = " + fState2);
                }

                if (currentDialogId != 0)
                {
                    removeDialog(currentDialogId);
                    currentDialogId = 0;
                }
                if ((this == null) || (isFinishing()))
                {
                    Logger.debug("ActivationActivity", "this is finishing?");
                    return;
                }
                switch (fState2) {
                case 3:
                    // State 3 shows phone verification. This needs phoneVerifyHelper, which
                    // initDecorView assigns only on non-tablets.
                    phoneVerifyHelper.showPhoneVerification();
                    break;
                case 6:
                    // State 6 is success: the failure mark is cleared when tracking is enabled,
                    // and the success path runs.
                    if (configManager.isRegistrationTrackingEnabled()) {
                        registrationStorage.setRegistrationFailed(false);
                    }
                    // The PIN toast shows when CREATE_PIN is set and either CREATE_ASK_PIN or the
                    // MLS promo value is true, or when a PIN is required, none exists yet, and
                    // "aa_dpcm" is still unset. "aa_dpcm" is then set, so the second branch fires
                    // only once. The config branch fires on every success. For example, with
                    // CREATE_PIN true and both other values false, only the second branch can
                    // trigger it.
                    Boolean isCreatePin = (configManager.getBooleanConfig(ConfigManager.Configuration.CREATE_ASK_PIN))
                            || (StorageSettings.getInstance(ActivationActivity.this)
                            .getMlsPromoThirdValue());

                    SharedPreferences sharedPref = PreferenceManager
                            .getDefaultSharedPreferences(getApplicationContext());
                    boolean contextWarningState = sharedPref.getBoolean("aa_dpcm", false);

                    boolean mValidPinConfigThree = (configManager.getBooleanConfig(ConfigManager.Configuration.CREATE_PIN))
                            && (isCreatePin.booleanValue());
                    if ((mValidPinConfigThree)
                            || ((registrationStorage.isPinRequired())
                            && (!registrationStorage.isPinCreated())
                            && (!contextWarningState))) {
                        ToastHelper.makeText(ActivationActivity.this, R.string.pin_creation_alert, 1).show();

                        // commit() writes synchronously, so the one-time flag is stored before the
                        // broadcast below.
                        sharedPref.edit().putBoolean("aa_dpcm", true).commit();
                    }
                    registrationHelper.onRegistrationSuccess(registrationHamburger);

                    if (Logger.isLoggable("ActivationActivity", 3)) {
                        Logger.debug("ActivationActivity",
                                "send reg suceesful broad cast intent " + QuaveVexIntents.STATE_RECEIVER.toString());
                    }
                    // Announces success to STATE_RECEIVER with state 1.
                    sendBroadcast(new Intent(QuaveVexIntents.STATE_RECEIVER.toString()).putExtra("state", 1));

                    // A running background registration is told that registration succeeded.
                    if (OOBEService.isRegistrationRunning())
                        OOBEService.notifyResult(BackgroundRegistrationError.ResultCode.SUCCESS);
                    break;
                case 10:
                    // State 10 drops the registration dialog and reports a network timeout.
                    // onStateTimeout(5) posts a network error and a move to state 11.
                    removeDialog(5);
                    ActivationActivity.this.onStateTimeout(5);
                    // With PIN entry on screen (state 4), verification restarts. Otherwise manual
                    // verification starts, the failure is marked when tracking is on, and
                    // background registration gets ERROR_NETWORK. The return skips handleState.
                    if (displayedScreenState == 4)
                    {
                        credentialsHelper.verificationPending = false;
                        restartVerification();
                    }
                    else
                    {
                        ActivationActivity.this.activationFlow.startManualVerification(ActivationActivity.this, ActivationActivity.this.launchActivationCode);
                        if (ActivationActivity.this.configManager.isRegistrationTrackingEnabled()) {
                            ActivationActivity.this.registrationStorage.setRegistrationFailed(true);
                        }
                        if (OOBEService.isRegistrationRunning()) {
                            OOBEService.notifyResult(BackgroundRegistrationError.ResultCode.ERROR_NETWORK);
                        }
                    }
                    return;
                case 15:
                    Logger.debug("ActivationActivity", "Inside ACTIVATIONPROGRESS_SHOW_PIN_CONFIRMATION_POPUP State");
                    // State 15 shows the PIN confirmation popup, whose button leads to state 5.
                    displayPinConfirmationPopUp();
                    break;
                case 11:
                    // State 11 shows PIN setup first when an account exists and PIN setup was not
                    // skipped; handleState then runs the autoverification steps.
                    if ((registrationStorage.getAccountId().length() > 2) && (!configManager.isPinSetupSkipped(ActivationActivity.this))) {
                        pinHelper.showPinSetup(false);
                    }
                    break;
                case 9:
                    // State 9 is a subscription error. Non-tablets clear the pending verification
                    // on the credentials screen, and the return skips handleState.
                    removeDialog(currentDialogId);
                    currentDialogId = 0;
                    if (!registrationStorage.isTablet())
                        credentialsHelper.verificationPending = false;
                    subscriptionHelper.handleSubscriptionError();
                    return;
                case 14:
                    removeDialog(currentDialogId);
                    currentDialogId = 0;
                    break;
                case 13:
                    // State 13 shows the registration progress dialog (id 7) before handleState
                    // starts registration.
                    showDialog(7);
                }
                handleState(fState2);
            }
        });
    }

    @Override
    public void onActivityResultReceived(int fFlag, int fFlag2, Intent fIntent)
    {
        if (fFlag == 5051)
        {
            setTitle(registrationStorage.getAppTitle());
            credentialsHelper = CredentialsHelper.getInstance(this, this);
            Logger.debug("ActivationActivity", "In Shieldline Cred");

            credentialsHelper.showCredentials(!registrationStorage.isCredentialSet(), registrationStorage.getCredentialMode());
        }
        else if (fFlag == 1000)
        {
            if (fFlag2 != -1) {
                finish();
            }
        }
    }

    @Override
    public void showToast(final String msg, final int ifFlag) {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run() {
                if (Logger.isLoggable("ActivationActivity", 3)) {
                    Logger.debug("ActivationActivity", "showing text " + msg);
                }
                ToastHelper.makeText(ActivationActivity.this, msg, ifFlag).show();
            }
        });
    }

    /**
     * Keeps the field and RegistrationStorage in step and returns the new value;
     * loadDisplayedState reads the stored copy on the next create.
     */
    public int setDisplayedState(int fState) {
        this.displayedScreenState = fState;
        this.registrationStorage.setDisplayedScreenState(fState);
        return this.displayedScreenState;
    }

    /**
     * Called from onResume when the manager's state changed to anything but 6. It clears the
     * progress flag and the tracked dialog, and closes the quick tour started with request code
     * 1000. A disallowed region gets a dialog that finishes the activity on click or dismiss.
     * Otherwise the current state is replayed through onStateChanged, and any stored banner
     * message is shown again.
     */
    public void handleActivationFailure(int oldState) {
        isActivationInProgress = false;

        if (currentDialogId != 0)
        {
            try
            {
                removeDialog(currentDialogId);
            } catch (Exception e) {
                Logger.error("ActivationActivity", "Exception =", e);
            }

            currentDialogId = 0;
        }
        finishActivity(1000);

        if (!CommonPhoneUtils.isRegionAllowed(this))
        {
            // Touching outside does not close the dialog, and any dismissal finishes the activity.
            Dialog dialog = DialogUtils.showDialog(this, Constants.DialogID.TELCO_NOT_SUPPORTED, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface fListener, int fState) {
                    ActivationActivity.this.finish();
                }
            });
            if (dialog != null)
            {
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
                {
                    @Override
                    public void onDismiss(DialogInterface fListener)
                    {
                        ActivationActivity.this.finish();
                    }
                });
            }
        }
        else
        {
            // State 0 is replaced by 1 before the replay.
            if (this.activationState == 0) {
                this.activationState = 1;
            }
            try
            {
                // A failure while replaying is logged, so the banner below is still attempted.
                onStateChanged(oldState, this.activationState);
            } catch (Exception e) {
                Logger.error("ActivationActivity", "exception ", e);
            }
            // The stored message is the name of a DialogID constant. A flight-mode error is
            // cleared rather than shown; any other is shown as a banner with its stored argument.
            String msg = this.registrationStorage.getDialogMessage();
            if (!TextUtils.isEmpty(msg)) {
                Constants.DialogID dgID = Constants.DialogID.valueOf(msg);
                if (dgID != null)
                    if (dgID == Constants.DialogID.VERIFY_PHONE_ERROR_FLIGHT_MODE) {
                        this.registrationStorage.setDialogMessage("");
                    }
                    else
                        this.bannerHelper.showBanner(this, dgID, false, this.registrationStorage.getDialogArgument());
            }
        }
    }

    @Override
    public void onStateTimeout(final int fMsg) {
        Logger.debug("ActivationActivity", "State time out");
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (ActivationActivity.currentDialogId != 0)
                {
                    removeDialog(currentDialogId);
                    currentDialogId = 0;
                }
                switch (fMsg) {
                    case 5:
                        registrationHelper.onNetworkError();
                        Logger.debug("ActivationActivity",
                                "after network error msg, setting activation state to old");
                        onStateChanged(activationManager.getState(), 11);

                        break;
                    case 7:
                        activationManager.resetSubscriptionState();
                        ActivationActivity.this.setTitle(registrationStorage.getAppTitle()); break;
                    default:
                        break;
                }
            }
        });

    }

    @Override
    public void onTimeLeft(final int fPercentLeft)
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if ((currentDialogId != 0) && (progressDialog != null))
                {
                    if ((fPercentLeft < 40) && (activationState == 3)) {
                        // The U+200E left-to-right marks keep the country code and number in order
                        // when the layout is right-to-left.
                        showVerificationProgress(
                                StringFormatter.format(getString(R.string.ws_activation_prog_verification_body),
                                        new String[]{"\u200e" + registrationStorage.getCountryCode() + registrationStorage.getPhoneNumber() + "\u200e" }),
                                fPercentLeft);
                    }
                }
                else if (fPercentLeft < 178) {
                    if (isActivationInProgress)
                        initRebuildTask();
                }
            }
        });
    }

    /**
     * Returns to PIN entry when the displayed screen was 4 or the app is not pre-installed;
     * otherwise it starts manual verification.
     */
    void restartVerification() {
        if ((this.displayedScreenState == 4) || (!this.registrationStorage.isPreInstalled()))
            this.credentialsHelper.showPinEntry();
        else
            this.activationFlow.startManualVerification(this, this.launchActivationCode);
    }

    /**
     * Runs the EXIT_APP stack action, reports UNKNOWN to a running background registration, then
     * kills the current process. Callers should treat the call as final.
     */
    public void redirectToOnboardingIfNeeded() {
        ActivityStackLauncher activityStackLauncher = new ActivityStackLauncher(
                this);
        activityStackLauncher.execute(StackAction.EXIT_APP);

        if (OOBEService.isRegistrationRunning())
            OOBEService.publishResult(BackgroundRegistrationError.ResultCode.UNKNOWN);
        Process.killProcess(Process.myPid());
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) { super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        requestWindowFeature(1);

        super.onCreate(bundle);

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        // Marks OOBE registration as in progress until onDestroy clears it.
        OOBEService.setRegInProgress(true);
        activationManager = ActivationManager.getInstance(this);
        // The activity is both the state listener and the timeout listener; onDestroy detaches
        // both only after success.
        activationManager.setListeners(this, this);

        configManager = ConfigManager.getInstance(this);
        registrationStorage = RegistrationStorage.getInstance(this);

        loadDisplayedState();
        initDecorView();
        if (activationFlow != null) {
            // A missing trigger_id extra defaults to 0.
            int fState = getIntent().getIntExtra("trigger_id", 0);
            String actionAfterActivation = getIntent().getStringExtra("action_after_activation");
            String premiumFeatureKey = getIntent().getStringExtra("premium_feature_key");
            boolean isOBR = getIntent().getBooleanExtra("is_on_boarding_reg", false);
            this.launchActivationCode = getIntent().getBooleanExtra("launch_activation_code", false);
            this.registrationHamburger = getIntent().getBooleanExtra("registration_hamburger", false);
            if (Logger.isLoggable("ActivationActivity", 3)) {
                Logger.debug("ActivationActivity", "actionAfterActivation = " + actionAfterActivation);
                Logger.debug("ActivationActivity", "premiumFeatureKey = " + premiumFeatureKey);
            }
            ActivationManager.getInstance(this).setActionAfterActivation(actionAfterActivation);
            ActivationManager.getInstance(this).setPremiumFeatureKey(premiumFeatureKey);
            ActivationManager.getInstance(this).setOnBoardingRegistration(isOBR);
            this.activationFlow.setTriggerId(fState);
        }

        final View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A large height difference means the soft keyboard is showing
                int heightDiff = contentView.getRootView().getHeight()
                        - contentView.getHeight();
                // The root and content heights are compared on each layout pass. For example, 1920
                // minus 1100 gives 820, which counts as the keyboard being shown, so
                // onKeyboardShown may be called many times.
                if ((heightDiff > 100)
                        && (ActivationActivity.this.credentialsHelper != null))
                    ActivationActivity.this.credentialsHelper.onKeyboardShown();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(int id)
    {
        Object dialog = null;
        super.onCreateDialog(id);

        Dialog preDlg = super.onCreateDialog(id);
        if (preDlg != null) {
            return preDlg;
        }
        switch (id) {
            // Id 1 is the verification progress dialog. Cancel stops the timer, clears the
            // in-progress flag and verification code, and returns to state 4, the credentials
            // screen.
            case 1:
                currentDialogId = 1;
                progressDialog = CheckingUpdateDialog.createCancelable(this, getText(R.string.ws_activation_prog_verification_title), StringFormatter.format(getString(R.string.ws_activation_prog_verification_body), new String[]{"\u200e" + this.registrationStorage.getCountryCode() + this.registrationStorage.getPhoneNumber() + "\u200e" }), false, false, null, getText(R.string.ws_cancel), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface fFlag, int fFlag2)
                    {
                        ActivationActivity.this.activationManager.stopTimer();
                        ActivationActivity.this.registrationStorage.setVerificationInProgress(false);
                        ActivationActivity.this.registrationStorage.setVerificationCode("");
                        ActivationActivity.this.activationManager.moveToState(4);
                    }
                });
                dialog = progressDialog;
                break;
            // Id 2 shows the same text, but Cancel clears the entered customer number and goes
            // back to manual verification instead.
            case 2:
                currentDialogId = 2;
                progressDialog = CheckingUpdateDialog.createCancelable(
                        this,
                        getText(R.string.ws_activation_prog_verification_title),
                        StringFormatter.format(getString(R.string.ws_activation_prog_verification_body), new String[]{"\u200e" + this.registrationStorage.getCountryCode() + this.registrationStorage.getPhoneNumber() + "\u200e" }),
                        false,
                        false,
                        null,
                        getText(R.string.ws_cancel), new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface fFlag, int fFlag2)
                            {
                                ActivationActivity.this.activationManager.stopTimer();
                                ActivationActivity.this.registrationStorage.setVerificationInProgress(false);
                                ActivationActivity.this.registrationStorage.setCustomerNumber("");
                                ActivationActivity.this.registrationStorage.setCustomerNumberEntered(false);
                                ActivationActivity.this.activationFlow.startManualVerification(ActivationActivity.this, ActivationActivity.this.launchActivationCode);
                            }
                        });
                dialog = progressDialog;
                break;
            case 5:
                currentDialogId = 5;
                // Ids 5 and 7 show the same registration progress text; state 10 removes 5 by id,
                // and state 13 shows 7.
                progressDialog = CheckingUpdateDialog.create(this, getText(R.string.ws_activation_prog_registration_title), getText(R.string.ws_activation_prog_registration_body));
                dialog = progressDialog;
                break;
            case 3:
                currentDialogId = 3;
                // Id 3 is the account-checking dialog, used by states 7 and 11 and by
                // initRebuildTask.
                progressDialog = CheckingUpdateDialog.create(this, getText(R.string.ws_activation_prog_checking_account_title), getText(R.string.ws_configuration_msg));
                dialog = progressDialog;
                break;
            case 4:
                // Id 4 is the purchase error. The timer is stopped when the dialog is built, and
                // the title comes from the IDTP enrollment URL setting. OK clears the customer
                // number and goes to autoverification (state 11) when it is enabled, or to manual
                // verification otherwise.
                this.activationManager.stopTimer();
                String msg = getString(R.string.ws_purchase_error_common);
                dialog = new AlertDialogBuilder.Builder(this).setTitle(StorageSettings.getInstance(this).getIdtpEnrollmentUrl()).setMessage(msg).setButton(R.string.ok_string, 1, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface fId, int fMessage1) {
                        registrationStorage.setCustomerNumberEntered(false);
                        registrationStorage.setCustomerNumber("");
                        if (registrationStorage.isAutoVerificationEnabled()) {
                            activationManager.moveToState(11);
                        } else {
                            activationFlow.startManualVerification(ActivationActivity.this, launchActivationCode);
                        }
                    }
                }).create();
                break;
            case 6:
                // no internet connection. should close the app
                String errorMsg = getString(R.string.ws_error_no_internet);
                // Id 6 is the no-internet error and cannot be cancelled; OK exits the app through
                // forceAppExit.
                dialog = new AlertDialogBuilder.Builder(this).setTitle(StorageSettings.getInstance(this).getIdtpEnrollmentUrl()).setMessage(errorMsg).setButton(R.string.ok_string, 1, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface fFlag, int fFlag2)
                    {
                        ActivationActivity.this.forceAppExit();
                    }
                }).setCancelable(false).create();

                ((Dialog)dialog).setOnKeyListener(new DialogInterface.OnKeyListener()
                {
                    @Override
                    public boolean onKey(DialogInterface fState, int fFlag, KeyEvent fEvent)
                    {
                        switch (fFlag)
                        {
                            // Back always exits the app. Menu exits only for an OOBE launch, and
                            // other keys are ignored.
                            case KeyEvent.KEYCODE_BACK:
                                Logger.debug("ActivationActivity", "DIALOG_ERROR_NO_INTERNET KEYCODE_BACK exit ");
                                ActivationActivity.this.forceAppExit();
                                break;
                            case KeyEvent.KEYCODE_MENU:
                                if (ActivationActivity.this.isOobeActivation())
                                {
                                    Logger.debug("ActivationActivity", "DIALOG_ERROR_NO_INTERNET KEYCODE_MENU exit ");
                                    ActivationActivity.this.forceAppExit();
                                    break;
                                }
                                break;
                        }
                        // Returning false leaves the key to the dialog's normal handling as well.
                        return false;
                    }
                });

                break;
            case 7:
                currentDialogId = 7;
                progressDialog = CheckingUpdateDialog.create(this, getText(R.string.ws_activation_prog_registration_title), getText(R.string.ws_activation_prog_registration_body));
                dialog = progressDialog;
                break;
        }
        return (Dialog)dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu paramMenu) {
        // Reports the menu as shown without adding any items.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (currentDialogId != 0) {
            removeDialog(currentDialogId);
            currentDialogId = 0;
        }

        if (this.activationManager.getState() == 6) {
            this.activationManager.setListeners((ActivationStateListener)null, (TimeoutThread.Listener)null);
            this.activationManager.release();
            this.activationManager = null;
            ActivationManager.clearInstance();
            clearHelperInstances();
        } else {
            Logger.debug("ActivationActivity", "Destroying this activity, so reset mActState.");
            if (this.activationState == 11) {
                this.activationState = 1;
            }
        }

        if (this.activeDialog != null) {
            this.activeDialog.dismiss();
        }
        this.bannerHelper.dismissBanner();
        this.bannerHelper.updateBanner();
        OOBEService.setRegInProgress(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isOobeActivation()) {
                Logger.debug("ActivationActivity", "onKeyDown KEYCODE_BACK exit ");
                forceAppExit();
            }
            if (registrationStorage.getAccountId().length() > 2)
            {
                return true;
            }
        }
        else if ((keyCode == KeyEvent.KEYCODE_MENU) && (isOobeActivation()))
        {
            Logger.debug("ActivationActivity", "onKeyDown KEYCODE_MENU exit ");
            forceAppExit();
        }
        //if OOBE activation is running..
        if(OOBEService.isRegistrationRunning()) {
            OOBEService.notifyResult(BackgroundRegistrationError.ResultCode.UNKNOWN);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Helpers are dropped on each pause; onResume rebuilds them through initDecorView.
        clearHelperInstances();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog)
    {
        super.onPrepareDialog(id, dialog);

        if ((id == 1) && (((dialog instanceof CheckingUpdateDialog))))
            ((CheckingUpdateDialog)dialog).updateMessage(StringFormatter.format(getString(R.string.ws_activation_prog_verification_body), new String[]{"\u200e" + this.registrationStorage.getCountryCode() + this.registrationStorage.getPhoneNumber() + "\u200e" }));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        if (this.credentialsHelper != null) {
            this.credentialsHelper.setPin1(savedInstanceState.getString("savewsPIN1"));
            this.credentialsHelper.setPin2(savedInstanceState.getString("savewsPIN2"));
        }
        // Saved only in state 4; otherwise the key is absent and the field becomes null.
        this.userNumber = savedInstanceState.getString("mUserNumber");
        this.bannerHelper.bannerVisible = savedInstanceState.getBoolean("phoneVerifyBannerVisible", false);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (Logger.isLoggable("ActivationActivity", 3)) {
            Logger.debug("ActivationActivity", "Resume: title is " + getTitle());

            Logger.debug("ActivationActivity", "Resume: title in database is " + this.registrationStorage.getAppTitle());
        }

        if (getTitle() != this.registrationStorage.getAppTitle()) {
            setTitle(this.registrationStorage.getAppTitle());
        }

        // The previous state is captured before being overwritten by the manager's state, so a
        // change while paused can be detected.
        int prevState = this.activationState;
        this.activationState = this.activationManager.getState();

        if (Logger.isLoggable("ActivationActivity", 3)) {
            Logger.debug("ActivationActivity", "Resume - state : " + this.activationState + ". Old state : " + prevState);
            Logger.debug("ActivationActivity", "Is tablet? " + this.registrationStorage.isTablet());
        }

        initDecorView();

        if (Logger.isLoggable("ActivationActivity", 3)) {
            Logger.debug("ActivationActivity", "725102: mActState = " + this.activationState);
        }
        // Returning to state 11 unchanged finishes the activity.
        if ((prevState == this.activationState) && (this.activationState == 11))
        {
            finish();
        }
        if (this.activationState == 2) {
            this.activationFlow.startManualVerification(this, this.launchActivationCode);

            if (Logger.isLoggable("ActivationActivity", 3)) {
                Logger.debug("ActivationActivity", "mActState = " + this.activationState);

                Logger.debug("ActivationActivity", "Current displayed screen state: " + this.displayedScreenState);
            }
        }
        else if ((this.activationState == 3) || (this.activationState == 11))
        {
            if (this.activationState == 3) {
            }
            // deal with if there's already a banner displayed

            String dialogMsg = this.registrationStorage.getDialogMessage();

            try {
                if (!TextUtils.isEmpty(dialogMsg)) {
                    // A stored message that is not a DialogID name makes valueOf throw; the catch
                    // below logs it and skips the banner.
                    Constants.DialogID dgID = Constants.DialogID.valueOf(dialogMsg);
                    if (dgID != null) {
                        this.bannerHelper.showBanner(this, dgID, false, registrationStorage.getDialogArgument());
                    }
                }
            }
            catch (Throwable t1) {
                if (Logger.isLoggable("ActivationActivity", 3)) {
                    Logger.debug("ActivationActivity", "Activation dialogMsg is invalid; Dialog message : " + dialogMsg);
                }
            }

        }

        if (this.activationState != prevState) {
            if (this.activationState != 6) {
                Logger.debug("ActivationActivity", "Device not activated yet.");
                handleActivationFailure(prevState);

            } else {
                if (this.activationState == 6) {
                    Intent intent = getIntent();

                    if (intent == null) {
                        if (Logger.isLoggable("ActivationActivity", 3)) {
                            Logger.debug("ActivationActivity", "ActivationActivity.getIntent() is: null");
                        }
                    } else {
                        String action = intent.getAction();
                        if (Logger.isLoggable("ActivationActivity", 3)) {
                            Logger.debug("ActivationActivity", "ActivationActivity.getIntent().getAction() is: " + action);
                        }
                        // Launched with the available-subscriptions action, the subscriptions
                        // screen is set as the action to take after activation.
                        if ((action != null) && (action.equals("com.ixsarix.available_subscriptions_activity"))) {
                            activationManager.setActionAfterActivation(QuaveVexIntents.SHOW_AVAILABLE_SUBSCRIPTIONS_ACTIVITY.toString());
                        }

                    }

                }

                // The success state goes through the same path a live state change takes.
                onStateChanged(prevState, this.activationState);
            }

        }

        this.bannerHelper.updateBanner();
        this.bannerHelper.dismissBanner();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        if (credentialsHelper != null) {
            outState.putString("savewsPIN1", credentialsHelper.getPin1());
            outState.putString("savewsPIN2", credentialsHelper.getPin2());
        }
        outState.putInt("saveCurrentDisplayedScreenState", displayedScreenState);

        if (this.activationState == 4) {
            outState.putString("mUserNumber", this.userNumber);
        }
        if (this.bannerHelper != null)
            outState.putBoolean("phoneVerifyBannerVisible", this.bannerHelper.bannerVisible);
    }

    @Override
    public void setContentView(int layoutId)
    {
        // Skip re-inflating the layout that is already shown
        if (layoutId != this.contentViewId)
        {
            this.contentViewId = layoutId;
            super.setContentView(layoutId);
        }
    }

    @Override
    public void setContentView(View view)
    {
        this.contentViewId = -1;
        super.setContentView(view);
    }
}
