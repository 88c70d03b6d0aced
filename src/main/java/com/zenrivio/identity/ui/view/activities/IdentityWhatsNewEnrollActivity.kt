/*
 * Shows an enrollment screen and drives the enrollment steps that follow it. onCreate builds two
 * progress dialogs and three activity-scoped view models, then setupViews picks the email (intent
 * extra, else the stored registered email) and changes the layout only when the launch trigger is
 * "Registration". Tapping enroll checks connectivity, shows the enroll progress dialog and
 * observes the breach count, whose result opens either a breach report screen or a breach error
 * screen. Back press opens a confirmation whose primary button logs enrollment and then either
 * loads vault assets followed by breach history (enrollment state 2) or goes straight to the
 * dashboard. Each exit path starts the next activity, finishes this one and dismisses any progress
 * dialog still showing.
 */
package com.zenrivio.identity.ui.view.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.zenrivio.actionbar.ActionBarHost
import com.zenrivio.android.logging.Logger
import com.zenrivio.android.partner.analytics.AnalyticsReports
import com.zenrivio.app.BaseActivity
import com.zenrivio.app.IntentFactory
import com.ixsarix.network.NetworkUtils as CommandServiceHelper
import com.zenrivio.dialog.ConfirmationCallback
import com.zenrivio.dialog.ConfirmationDialogData
import com.zenrivio.dialog.PrimaryAlertDialog
import com.zenrivio.dialog.PrimaryDialogItem
import com.zenrivio.identity.R
import com.zenrivio.identity.analytics.BreachHistoryTrigger
import com.zenrivio.identity.common.util.BreachTriggerAnalyticsProvider
import com.zenrivio.identity.storage.preferences.IdentityPreferences
import com.zenrivio.identity.ui.data.DWMServiceStatus
import com.zenrivio.identity.ui.data.NetworkResponse
import com.zenrivio.identity.ui.data.NetworkResponse.NetworkStatus
import com.zenrivio.identity.ui.view.dialogs.DigitalSecureSetupProgressDialog
import com.zenrivio.identity.ui.view.dialogs.IdentityEducationDialog
import com.zenrivio.identity.ui.view.dialogs.IdentityEnrollProgressDialog
import com.zenrivio.identity.ui.view.dialogs.IdentityTwoCTADialog
import com.zenrivio.identity.ui.viewmodel.BreachViewModel
import com.zenrivio.identity.ui.viewmodel.IdentityViewModel
import com.zenrivio.identity.ui.viewmodel.VaultViewModel
import com.zenrivio.report.ReportSender
import com.zenrivio.report.ReportSenderFactory
import com.zenrivio.verizon.view.VZWButton
import com.zenrivio.verizon.view.VZWTextView
import com.ixsarix.utils.QuaveVexIntents

/**
 * The activity is its own View.OnClickListener, so one onClick handles both the tell-me-more title
 * and the enroll button.
 */
class IdentityWhatsNewEnrollActivity : BaseActivity(), View.OnClickListener, ActionBarHost,
    com.zenrivio.activityplugins.ActivityPluginHost {

    /**
     * Created in onCreate and shown when enroll is tapped; every navigation method dismisses it
     * through hideEnrollProgress.
     */
    private lateinit var identityEnrollProgressDialog: IdentityEnrollProgressDialog
    /**
     * Shown only by loadVaultAssets; dismissed through hideSetupProgress by the same navigation
     * methods.
     */
    private lateinit var digitalSecureSetupProgressDialog: DigitalSecureSetupProgressDialog
    private lateinit var identityViewModel: IdentityViewModel
    private lateinit var vaultViewModel: VaultViewModel
    private lateinit var breachViewModel: BreachViewModel
    /**
     * Null only when both the intent extra and the stored email are null; in that case neither the
     * breach count call nor enrollment logging runs.
     */
    private var registeredUserEmail: String? = null
    /**
     * Assigned only in checkBreachHistory, before the history observer is registered, so the
     * SUCCESS branch that reads it always finds it set.
     */
    private lateinit var triggerForAnalytics: String
    private val logTag: String = IdentityWhatsNewEnrollActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.whats_new_dwm_enroll_screen)

        identityEnrollProgressDialog = IdentityEnrollProgressDialog(this)
        digitalSecureSetupProgressDialog = DigitalSecureSetupProgressDialog(this)

        // ViewModelProvider(this) scopes each view model to this activity, so the same instances
        // survive configuration changes.
        identityViewModel = ViewModelProvider(this).get(IdentityViewModel::class.java)
        vaultViewModel = ViewModelProvider(this).get(VaultViewModel::class.java)
        breachViewModel = ViewModelProvider(this).get(BreachViewModel::class.java)

        // Only the title gets its listener here; the enroll button is wired in setupViews, and
        // only on the enrollment state 2 or 6 branch.
        findViewById<VZWTextView>(R.id.enrollTellMeMoreTitle).setOnClickListener(this)
        setupViews()
    }

    private fun setupViews() {
        val emailInfo = intent.getStringExtra("whats_new_email")
        // An empty extra is treated like a missing one, so "" falls back to the email held in
        // preferences.
        registeredUserEmail = if(emailInfo?.isNotEmpty() == true){
            emailInfo
        }else{
            IdentityPreferences.getInstance(applicationContext).getRegisteredEmail()
        }

        // The email is inserted into a string resource, and Html.fromHtml turns any markup in the
        // result into styled text for userEmailText.
        val userEmail = getString(R.string.idtp_existing_user_email, registeredUserEmail)
        val emailId = String.format(userEmail)
        val ssEmail = Html.fromHtml(emailId)

        val sharedPrefs = IdentityPreferences.getInstance(this).getEnrollmentState()

        // Outside the registration flow the inflated layout is left unchanged and no analytics
        // event is sent.
        if (isRegistrationFlow()) {
            // States 2 and 6 show the existing-user text, the email and the enroll button while
            // hiding email collection; state 1 shows the email collection layout instead; any
            // other state changes nothing.
            if (sharedPrefs == 2 || sharedPrefs == 6) {
                if (ssEmail.isNotEmpty()) {
                    title = getString(R.string.whats_new)
                    findViewById<VZWTextView>(R.id.whatsNewTitle).text =
                        getString(R.string.identity_darkweb_title)
                    findViewById<VZWTextView>(R.id.whatsNewIdentityText).text =
                        getString(R.string.idtp_existing_user_desc)
                    findViewById<VZWTextView>(R.id.userEmailText).apply {
                        visibility = View.VISIBLE
                        text = ssEmail
                    }
                    findViewById<LinearLayout>(R.id.emailCollectionLayout).apply {
                        visibility = View.GONE
                    }
                    findViewById<VZWButton>(R.id.whatsNewEnroll).apply {
                        visibility = View.VISIBLE
                        setOnClickListener(this@IdentityWhatsNewEnrollActivity)
                    }
                    // The screen event is sent only on this branch, not for state 1.
                    sendWhatsNewScreenEvent()
                }
            } else if (IdentityPreferences.getInstance(this).getEnrollmentState() == 1) {
                title = getString(R.string.whats_new)
                findViewById<VZWTextView>(R.id.whatsNewIdentityText).apply {
                    text = getString(R.string.idtp_whats_new_desc_text)
                }
                findViewById<LinearLayout>(R.id.emailCollectionLayout).apply {
                    visibility = View.VISIBLE
                }
            }
        }
        // Runs on every path, so the flag is cleared as soon as the screen is set up, even when no
        // branch matched.
        IdentityPreferences.getInstance(this).setShowWhatsNew(false)
    }

    /**
     * Back never closes the screen directly; leaving goes through the confirmation dialog's
     * callbacks.
     */
    override fun onBackPressed() {
        showExitConfirmation()
    }

    override fun onClick(v: View) {
        when {
            v.id == R.id.enrollTellMeMoreTitle -> {
                showEducationDialog()
            }
            v.id == R.id.whatsNewEnroll -> {
                // Without a connection no progress dialog or request starts; the user only sees
                // the alert.
                if(CommandServiceHelper.isConnected(this)) {
                    identityEnrollProgressDialog.show()
                    registeredUserEmail?.let { email ->
                        checkBreachCount(email)
                    }
                }else{
                    showNoInternetDialog()
                }
            }
        }
    }
    /**
     * The dialog's dismissal callback only writes a debug log; it has no effect on the screen.
     */
    private fun showEducationDialog() {
        val dialog = IdentityEducationDialog.Factory.newInstance {
            logEducationDialogCancelled()
        }
        dialog.show(supportFragmentManager, this.logTag)
    }

    private fun logEducationDialogCancelled() {
        if (Logger.isLoggable(this.logTag, 3)) {
            Logger.debug(
                this.logTag, "IdentityEducationDialog dialog cancelled"
            )
        }
    }

    /**
     * True only when the extra exists and equals "Registration" exactly, with case-sensitive
     * comparison.
     */
    private fun isRegistrationFlow(): Boolean {
        return intent.hasExtra("LAST_TRIGGER_ACTION") &&
                intent.getStringExtra("LAST_TRIGGER_ACTION") == "Registration"
    }

    /**
     * The observer is tied to this activity's lifecycle, and each emitted response is passed to
     * handleBreachCountResponse with the same email.
     */
    private fun checkBreachCount(email: String) {
        val apiCall = breachViewModel.getBreachCount(email)
        apiCall.observe(this) { response ->
            handleBreachCountResponse(email, response)
        }
    }

    /**
     * A null response is ignored. On SUCCESS a non-null count is stored, the count is reported as
     * text and the report screen opens; for data 3 the stored count is 3 and the reported value
     * "3", while null data reports "null". On ERROR the data becomes the error code, e.g. 404
     * gives code "404" and report text "failure404". IN_PROGRESS only logs.
     */
    private fun handleBreachCountResponse(emailAddress: String, response: NetworkResponse<Int?> ?) {
        response?.let {
            when (it.status) {
                NetworkStatus.SUCCESS -> {
                    val breachCountResponse = it.data
                    breachCountResponse?.let { count ->
                        IdentityPreferences.getInstance(this).setBreachCount(count)
                    }
                    breachViewModel.reportBreachCount(
                        "Identity_Enrollment_From_Whats_New_Screen", breachCountResponse.toString(), "success"
                    )
                    showBreachReport(emailAddress)
                    if (Logger.isLoggable(logTag, 3)) {
                        Logger.debug(logTag, "Breach count api success, $breachCountResponse")
                    }
                }
                NetworkStatus.ERROR -> {
                    if (Logger.isLoggable(logTag, 3)) {
                        Logger.debug(logTag, "Error in getting breach count api, show error screen to retry ${it.data}")
                    }
                    // The error screen is opened before the failure is reported, so the report
                    // call runs while this activity is already finishing.
                    showBreachError(it.data.toString())
                    breachViewModel.reportBreachCount(
                        "Identity_Enrollment_From_Whats_New_Screen", "", "failure" + it.data
                    )
                }
                NetworkStatus.IN_PROGRESS -> {
                    if (Logger.isLoggable(logTag, 3)) {
                        Logger.debug(logTag, "getting breach count api in progress")
                    }
                }
            }
        }
    }

    /**
     * Opens the breach report screen with a trigger extra whose key and value both come from
     * string resources, and stores the given string with setBreachCountString. SINGLE_TOP reuses
     * an instance already on top instead of stacking a new one, and NO_ANIMATION suppresses the
     * transition.
     */
    private fun showBreachReport(s: String) {
        val intent: Intent = QuaveVexIntents.IDENTITY_BREACH_REPORT_ACTIVITY.getIntentObj(
            applicationContext
        )
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
        intent.putExtra(
            getString(R.string.whats_new_enroll_existing_user_trigger_action),
            getString(R.string.whats_new_existing_enroll)
        )

        IdentityPreferences.getInstance(applicationContext).setBreachCountString(s)
        if (Logger.isLoggable(logTag, 3)) {
            Logger.debug(
                logTag,
                "Success in breach count api, show breach count screen"
            )
        }
        // The dialogs are dismissed after finish so no showing dialog stays attached to the window
        // of the finishing activity.
        startActivity(intent)
        finish()
        hideEnrollProgress()
        hideSetupProgress()
    }

    /**
     * Opens the error screen carrying the error code text and the email, which can be null, so
     * that screen can retry for the same address.
     */
    private fun showBreachError(s: String) {
        val intent: Intent = QuaveVexIntents.IDENTITY_BREACH_COUNT_ERROR_ACTIVITY.getIntentObj(
            applicationContext
        )
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
        intent.putExtra("breach_error_code", s)
        intent.putExtra("breach_error_email", registeredUserEmail)
        if (Logger.isLoggable(logTag, 3)) {
            Logger.debug(
                logTag,
                "Error is breach count api, show breach error screen"
            )
        }
        startActivity(intent)
        finish()
        hideEnrollProgress()
        hideSetupProgress()
    }

    /**
     * The dashboard is resolved from an action string; CLEAR_TOP with SINGLE_TOP removes
     * activities above an existing dashboard instance and delivers the intent to it rather than
     * creating another.
     */
    private fun goToDashboard() {
        val intent: Intent = IntentFactory.create(
            this,
            "mcafee.vzwmms.intent.action.dashboard"
        )
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_NO_ANIMATION
        startActivity(intent)
        finish()
        hideEnrollProgress()
        hideSetupProgress()
    }

    /**
     * The isShowing check makes this a no-op when the dialog is not showing, so every navigation
     * method can call it whatever path led there.
     */
    fun hideEnrollProgress() {
        if (identityEnrollProgressDialog.isShowing) {
            identityEnrollProgressDialog.dismiss()
        }
    }

    /**
     * Same guard as hideEnrollProgress, for the dialog that only the vault path shows.
     */
    fun hideSetupProgress() {
        if (digitalSecureSetupProgressDialog.isShowing) {
            digitalSecureSetupProgressDialog.dismiss()
        }
    }

    /**
     * Builds the confirmation from four string resources, the last two being the primary and
     * secondary button labels.
     */
    private fun showExitConfirmation() {
        val data = ConfirmationDialogData(
            getString(R.string.enroll_dialog_title),
            getString(R.string.enroll_dialog_content),
            getString(R.string.ok_lets_do_it),
            getString(R.string.no_will_do_later)
        )
        val dialog = IdentityTwoCTADialog.Factory.newInstance(data,
            object : ConfirmationCallback {
                // Empty body: choosing the secondary button starts no navigation or logging here.
                override fun onSecondaryClicked() {
                }

                // Enrollment is logged first when an email is known; state 2 then continues
                // through vault assets and breach history, while every other state goes straight
                // to the dashboard.
                override fun onPrimaryClicked() {
                    registeredUserEmail?.let { email ->
                        trackEnrollment(email)
                    }
                    // Only state 2 takes the vault path; state 6, which shares the enroll layout,
                    // goes to the dashboard.
                    if (IdentityPreferences.getInstance(applicationContext).getEnrollmentState() == 2) {
                        loadVaultAssets()
                    } else {
                        goToDashboard()
                    }
                    setResult(Activity.RESULT_CANCELED)
                }
            }
        )
        dialog.show(supportFragmentManager, logTag)
    }

    /**
     * The source screen and trigger names logged with the enrollment depend on whether the screen
     * was launched from registration.
     */
    private fun trackEnrollment(email: String) {
        if (isRegistrationFlow()) {
            identityViewModel.logEnrollment(
                email,
                "Splash_Screen",
                "Identity_Enrollment_From_Whats_New_Screen"
            )
        } else {
            identityViewModel.logEnrollment(
                email,
                "Dashboard_Screen",
                "Identity_Enrollment_IDTP_Home_Screen"
            )
        }
    }

    /**
     * The report is built and sent only when the sender reports it can send; otherwise nothing is
     * recorded.
     */
    private fun sendWhatsNewScreenEvent() {
        val sender: ReportSender = ReportSenderFactory(this)
        if (sender.canSend()) {
            val report = AnalyticsReports.createReport(
                this,
                "Splash_Screen",
                "Identity_Enrollment_From_Whats_New_Screen",
                "onboarding", false
            )
            sender.send(report)
            if (Logger.isLoggable(logTag, 3)) {
                Logger.debug(
                    logTag,
                    "sendWhatsNewEnrollmentScreenEvent $report"
                )
            }
        }
    }

    /**
     * The setup progress dialog stays up through the vault and breach history calls until a
     * navigation method dismisses it.
     */
    private fun loadVaultAssets() {
        digitalSecureSetupProgressDialog.show()
        val apiCall = vaultViewModel.getVaultAssets()
        apiCall.observe(this) { response ->
            handleVaultAssetsResponse(response)
        }
    }

    /**
     * A null response is ignored. SUCCESS continues to the breach history call, ERROR goes to the
     * dashboard, and IN_PROGRESS only logs while the dialog stays visible.
     */
    private fun handleVaultAssetsResponse(response: NetworkResponse<*>?) {
        response?.let {
            when (response.status) {
                NetworkStatus.SUCCESS -> {
                    if (Logger.isLoggable(logTag, 3)) {
                        Logger.debug(logTag,"getting assets from vault success")
                    }
                    checkBreachHistory()
                }
                NetworkStatus.ERROR -> {
                    if (Logger.isLoggable(logTag, 3)) {
                        Logger.debug(logTag,"getting assets from vault failed")
                    }
                    goToDashboard()
                }
                NetworkStatus.IN_PROGRESS -> {
                    if (Logger.isLoggable(logTag, 3)) {
                        Logger.debug(logTag,"getting assets from vault in progress")
                    }
                }
            }
        }
    }

    /**
     * The trigger is computed before observing, so the value sent with the analytics event is the
     * one current when the history request began.
     */
    private fun checkBreachHistory() {
        triggerForAnalytics = BreachTriggerAnalyticsProvider().getTriggerForAnalytics(this)
        val apiCall = breachViewModel.getBreachHistory(
            BreachHistoryTrigger.ONBOARDING_FIRST_LAUNCH
        )
        apiCall.observe(this) { status ->
            handleBreachHistoryStatus(status)
        }
    }

    /**
     * A null status is ignored. SUCCESS sends the analytics event and goes to the dashboard;
     * FAILURE goes to the dashboard without it; IN_PROGRESS and IDEAL only log, and any other
     * status is left without action.
     */
    private fun handleBreachHistoryStatus(status: DWMServiceStatus?) {
        status?.let {
            when (status) {
                DWMServiceStatus.SUCCESS -> {
                    if (Logger.isLoggable(logTag, 3)) {
                        Logger.debug(logTag,"breach history api successful")
                    }
                    breachViewModel.sendAnalyticsEvent(
                        triggerForAnalytics,"Identity_Enrollment_From_Whats_New_Screen"
                    )
                    if (isRegistrationFlow()) {
                        goToDashboard()
                    } else {
                        goToDashboard()
                    }
                }
                DWMServiceStatus.FAILURE -> {
                    if (Logger.isLoggable(logTag, 3)) {
                        Logger.debug(logTag,"breach history api failed show error screen for retry")
                    }
                    goToDashboard()
                }
                DWMServiceStatus.IN_PROGRESS -> {
                    if (Logger.isLoggable(logTag, 3)) {
                        Logger.debug(logTag,"breach history api in progress")
                    }
                }
                DWMServiceStatus.IDEAL -> {
                    if (Logger.isLoggable(logTag, 3)) {
                        Logger.debug(logTag,"breach history api in progress")
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * The alert shows a message, a button label, an alert icon and a text color from resources;
     * its dismissal callback only logs.
     */
    private fun showNoInternetDialog() {
        val primaryDialogItem = PrimaryDialogItem(
            getString(R.string.no_internet_connection),
            getString(R.string.ok_string),
            R.drawable.ic_alert,
            resources
                .getColor(R.color.text_emphatic_on_dark)
        )
        val dialog = PrimaryAlertDialog.newInstance(primaryDialogItem) {
            logNoInternetDismissed()
        }
        // The literal string is the fragment tag under which the dialog is added to the fragment
        // manager.
        dialog.show(supportFragmentManager, "Show no internet dialog")
    }
    private fun logNoInternetDismissed() {
        if (Logger.isLoggable(logTag, 3)) {
            Logger.debug(
                logTag, "No internet connection"
            )
        }
    }
}
