/*
 * Shows the result of a dark web breach scan for the stored email address and routes the user
 * onward when they press the action button. onCreate binds the views and view models and sends a
 * breach count analytics report. onStart refreshes the text and images from the stored breach
 * count and reads the analytics trigger. A click leads to one of three things: the OTP
 * verification screen, the identity overview, or a vault-assets request that chains into a breach
 * history fetch and ends on the dashboard. The progress dialog is shown on the click, and each
 * navigation method dismisses it and finishes the activity.
 */
package com.zenrivio.identity.ui.view.activities

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.zenrivio.android.logging.Logger
import com.zenrivio.android.partner.analytics.AnalyticsReports
import com.zenrivio.app.BaseActivity
import com.zenrivio.app.IntentFactory
import com.zenrivio.identity.R
import com.zenrivio.identity.analytics.BreachHistoryTrigger
import com.zenrivio.identity.common.util.BreachTriggerAnalyticsProvider
import com.zenrivio.identity.storage.preferences.IdentityPreferences
import com.zenrivio.identity.data.repository.OTPFlow
import com.zenrivio.identity.ui.data.DWMServiceStatus
import com.zenrivio.identity.ui.data.NetworkResponse
import com.zenrivio.identity.ui.view.dialogs.DigitalSecureSetupProgressDialog
import com.zenrivio.identity.ui.viewmodel.BreachViewModel
import com.zenrivio.identity.ui.viewmodel.VaultViewModel
import com.zenrivio.report.Report
import com.zenrivio.report.ReportSender
import com.zenrivio.report.ReportSenderFactory
import com.zenrivio.verizon.view.VZWTextView
import com.zenrivio.widget.ImageView
import com.ixsarix.utils.QuaveVexIntents

class DarkWebBreachScanResultActivity : BaseActivity(), View.OnClickListener {

    lateinit var breachStatus: VZWTextView
    lateinit var emailAddress: VZWTextView
    lateinit var breachDetailsText: VZWTextView
    lateinit var breachButton: VZWTextView
    lateinit var breachNotFoundImage: ImageView
    lateinit var breachFoundImage: ImageView
    lateinit var vaultViewModel: VaultViewModel
    lateinit var breachViewModel: BreachViewModel
    /**
     * Shown on every click and dismissed only by the navigation methods, so it stays visible while
     * a request reports in-progress.
     */
    lateinit var mDigitalSecureSetupProgressDialog: DigitalSecureSetupProgressDialog
    val logTag = DarkWebBreachScanResultActivity::class.java.simpleName
    /**
     * Assigned in onStart and read when the breach history call succeeds. That call can only
     * follow a click, which comes after onStart, so the value is set by then.
     */
    lateinit var triggerForAnalytics: String
    /**
     * Read once when the views are bound. openOtpVerification stores it as the pending email when
     * none is already pending.
     */
    lateinit var email: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dark_web_breach_scan_status)
        bindViews()
    }

    fun bindViews() {
        breachStatus = findViewById(R.id.breach_status_text)
        emailAddress = findViewById(R.id.user_email)
        breachDetailsText = findViewById(R.id.breach_info_text)
        breachNotFoundImage = findViewById(R.id.breach_not_found_image)
        breachFoundImage = findViewById(R.id.breach_found_image)
        breachButton = findViewById(R.id.breach_button)
        mDigitalSecureSetupProgressDialog = DigitalSecureSetupProgressDialog(this)
        vaultViewModel = ViewModelProvider(this).get(VaultViewModel::class.java)
        breachViewModel = ViewModelProvider(this).get(BreachViewModel::class.java)
        breachButton.setOnClickListener(this)
        email = IdentityPreferences.getInstance(applicationContext).currentMailAddress
        // Runs every time onCreate runs, because bindViews is called from there, so a recreated
        // activity sends the report again.
        sendBreachCountEvent()
    }

    override fun onStart() {
        super.onStart()
        // Runs again on each start, so the views reflect the breach count stored at that moment.
        updateStatusViews()
        triggerForAnalytics = BreachTriggerAnalyticsProvider().getTriggerForAnalytics(this)
        if (Logger.isLoggable(logTag, 3)) {
            Logger.d(logTag, "onStart called")
        }
    }

    private fun updateStatusViews() {
        emailAddress.text = IdentityPreferences.getInstance(this).currentMailAddress
        val breachCount = IdentityPreferences.getInstance(this).getBreachCount()
        // Zero shows the all-good image and texts. Any other value, negative included, takes the
        // threat-found branch.
        if (breachCount == 0) {
            breachFoundImage.visibility = View.GONE
            breachNotFoundImage.visibility = View.VISIBLE
            breachStatus.setText(R.string.dwm_all_good)
            breachDetailsText.setText(R.string.dwm_all_good_desc)
            breachButton.setText(R.string.dwm_all_good_continue)
        } else {
            breachNotFoundImage.visibility = View.GONE
            breachFoundImage.visibility = View.VISIBLE
            breachButton.setText(R.string.dwm_threat_found_show_me)
            // The two branches differ only in the singular or plural word. For a count of 3, the
            // description format receives 3 and the plural breaches string, and the formatted text
            // is parsed as HTML before display.
            if (breachCount == 1) {
                val breachStr = getString(R.string.breach)
                breachStatus.setText(R.string.dwm_threat_found)
                val breachFoundDescStr = getString(R.string.dwm_threat_found_desc)
                val breachFoundText = String.format(breachFoundDescStr, breachCount, breachStr)
                val result = Html.fromHtml(breachFoundText)
                breachDetailsText.text = result
            } else {
                val breachStr = getString(R.string.breaches)
                breachStatus.setText(R.string.dwm_threat_found)
                val breachFoundDescStr = getString(R.string.dwm_threat_found_desc)
                val breachFoundText = String.format(breachFoundDescStr, breachCount, breachStr)
                val result = Html.fromHtml(breachFoundText)
                breachDetailsText.text = result
            }
        }
    }

    /**
     * Shows the progress dialog before checking which view was clicked. The listener is registered
     * only on breachButton.
     */
    override fun onClick(view: View?) {
        mDigitalSecureSetupProgressDialog.show()
        when (view!!.id) {
            R.id.breach_button -> {
                // With no breaches, an existing-user enrollment whose enrollment state is not 6
                // fetches vault assets. With breaches, the same condition opens the identity
                // overview. Every other case goes to OTP verification.
                if (IdentityPreferences.getInstance(this).getBreachCount() == 0) {
                    if (isExistingUserEnrollment() && IdentityPreferences.getInstance(this).getEnrollmentState() != 6) {
                        requestVaultAssets()
                    } else {
                        openOtpVerification()
                    }
                } else {
                    if (isExistingUserEnrollment() && IdentityPreferences.getInstance(this).getEnrollmentState() != 6) {
                        openIdentityOverview()
                    } else {
                        openOtpVerification()
                    }
                }
            }
        }
    }

    private fun requestVaultAssets() {
        // Each call attaches a new observer tied to this activity's lifecycle, and every emitted
        // response is passed to handleVaultAssetsResponse.
        vaultViewModel.getVaultAssets().observe(this, {
            handleVaultAssetsResponse(it)
        })
    }

    private fun handleVaultAssetsResponse(response: NetworkResponse<*>?) {
        // Success moves on to the breach history fetch. An error or a null response goes straight
        // to the dashboard. In-progress only logs and leaves the dialog showing.
        when (response?.status) {
            NetworkResponse.NetworkStatus.SUCCESS -> {
                if (Logger.isLoggable(logTag, 3)) {
                    Logger.d(logTag, "getting assets from vault success")
                }
                fetchBreachHistory()
            }
            NetworkResponse.NetworkStatus.IN_PROGRESS -> {
                if (Logger.isLoggable(logTag, 3)) {
                    Logger.d(logTag, "getting assets from vault in progress")
                }
            }
            NetworkResponse.NetworkStatus.ERROR, null -> {
                if (Logger.isLoggable(logTag, 3)) {
                    Logger.d(logTag, "getting assets from vault failed")
                }
                openDashboard()
            }
        }
    }

    private fun fetchBreachHistory() {
        // Requests breach history with the onboarding first-launch trigger and hands each emitted
        // status to handleBreachHistoryStatus.
        breachViewModel.getBreachHistory(BreachHistoryTrigger.ONBOARDING_FIRST_LAUNCH)
            .observe(this, { response ->
                run {
                    handleBreachHistoryStatus(response)
                }
            })
    }

    private fun handleBreachHistoryStatus(
        response: DWMServiceStatus?
    ) {
        // Success and failure both end on the dashboard, but only success sends the
        // Identity-Breach_Count event with the trigger read in onStart. In-progress, IDEAL and
        // null only log and keep waiting.
        when (response) {
            DWMServiceStatus.SUCCESS -> {
                if (Logger.isLoggable(logTag, 3)) {
                    Logger.d(logTag, "breach history api successful")
                }
                breachViewModel.sendAnalyticsEvent(triggerForAnalytics, "Identity-Breach_Count")
                openDashboard()
            }
            DWMServiceStatus.FAILURE -> {
                if (Logger.isLoggable(logTag, 3)) {
                    Logger.d(logTag, "breach history api failed show error screen for retry")
                }
                openDashboard()
            }
            DWMServiceStatus.IN_PROGRESS -> {
                if (Logger.isLoggable(logTag, 3)) {
                    Logger.d(logTag, "breach history api in progress")
                }
            }
            DWMServiceStatus.IDEAL, null -> {
                if (Logger.isLoggable(logTag, 3)) {
                    Logger.d(logTag, "breach history api in progress")
                }
            }
        }
    }

    private fun openOtpVerification() {
        // CLEAR_TOP with SINGLE_TOP reuses an OTP activity already in the task and clears anything
        // above it. NO_ANIMATION suppresses the transition.
        val otpScreen =
            QuaveVexIntents.OTP_VERIFICATION_ACTIVITY.getIntentObj(this)
                .setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_NO_ANIMATION or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
        // The extra tells the OTP screen which flow started it: existing-user enrollment or
        // subscription.
        if (isExistingUserEnrollment()) {
            otpScreen.putExtra(
                this.getString(R.string.email_collection_enroll_user_trigger_action),
                this.getString(R.string.email_collection_enroll)
            )
        } else {
            otpScreen.putExtra(
                this.getString(R.string.subscription_trigger_action),
                this.getString(R.string.subscription)
            )
        }
        val pendingEmail: String? = IdentityPreferences.getInstance(this).pendingEmail
        // A pending email that is already stored is kept. Otherwise the email read in bindViews
        // becomes the pending one.
        if (pendingEmail.isNullOrEmpty()) {
            IdentityPreferences.getInstance(this).pendingEmail = email
        } else {
            IdentityPreferences.getInstance(this).pendingEmail = IdentityPreferences.getInstance(this).pendingEmail
        }
        // Marks the OTP flow as adding an asset before the OTP screen starts.
        IdentityPreferences.getInstance(this).setOtpFlow(OTPFlow.ADD_ASSET.value)
        if (Logger.isLoggable(logTag, 3)) {
            Logger.d(logTag, "email is yet to be validated show otp screen")
        }
        // Starting the next screen, dismissing the dialog and finishing this activity are the
        // closing steps shared by all three navigation methods.
        startActivity(otpScreen)
        dismissProgressDialog()
        finish()
    }

    private fun isExistingUserEnrollment(): Boolean {
        // True only when the launching intent carries the existing-user trigger extra and its
        // value equals the whats_new_existing_enroll string. A missing extra or any other value
        // gives false.
        return intent != null && intent.hasExtra(this.getString(R.string.whats_new_enroll_existing_user_trigger_action)) &&
                intent.getStringExtra(this.getString(R.string.whats_new_enroll_existing_user_trigger_action)) == getString(
            R.string.whats_new_existing_enroll
        )
    }

    private fun openDashboard() {
        // Opens the dashboard by intent action, with the same clear-top, single-top and
        // no-animation flags as the OTP screen.
        val intent = IntentFactory.create(
            this,
            "mcafee.vzwmms.intent.action.dashboard"
        )
            .setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_NO_ANIMATION or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
        if (Logger.isLoggable(logTag, 3)) {
            Logger.d(logTag, "email is validated show dashboard")
        }
        startActivity(intent)
        dismissProgressDialog()
        finish()
    }

    private fun openIdentityOverview() {
        // Built from the application context and without CLEAR_TOP, so activities above an
        // existing overview instance are not cleared. The extra marks the primary email flow.
        val overview = QuaveVexIntents.IDENTITY_OVERVIEW_ACTIVITY.getIntentObj(
            applicationContext
        )
        overview.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        overview.putExtra(
            this.getString(R.string.primary_email_trigger_action),
            this.getString(R.string.primary_email_flow)
        )
        if (Logger.isLoggable(logTag, 3)) {
            Logger.d(logTag, "email is validated show breach screen")
        }
        startActivity(overview)
        dismissProgressDialog()
        finish()
    }

    fun dismissProgressDialog() {
        // The check lets this be called when the dialog was never shown or has already been
        // dismissed.
        if (mDigitalSecureSetupProgressDialog.isShowing) {
            mDigitalSecureSetupProgressDialog.dismiss()
        }
    }

    private fun sendBreachCountEvent(){
        // Chooses the report's screen name: the upgrade screen without the existing-user extra,
        // the What's New screen with it.
        val screen = if (!isExistingUserEnrollment()){
            "Identity_Enrollment_Upgrade_Screen"
        }else{
            "Identity_Enrollment_From_Whats_New_Screen"
        }
        val reportSender: ReportSender = ReportSenderFactory(this)
        // When the sender is not ready, the report is skipped here rather than kept for later.
        if (reportSender.isReady) {
            val pageReport: Report = AnalyticsReports.createReport(
                this,
                "Identity-Breach_Count",
                screen,
                "dashboard",
                intent.getBooleanExtra("launched from messaging", false)
            )
            reportSender.send(pageReport)
            if (Logger.isLoggable(logTag, 3)) {
                Logger.d(logTag, "sendBreachCountScreenEvent $pageReport")
            }
        }
    }
}
