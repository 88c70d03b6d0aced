/*
 * Shows an already registered user a screen about a new feature, with their email and an enroll
 * button, and sends them on to the breach report, the breach error screen or the dashboard.
 * onCreate creates the two progress dialogs and three view models, then initView works out the
 * email and sets up the screen. With a network, the enroll button fetches the breach count and
 * opens the report or error screen from its result. Pressing back opens a two-choice dialog. Its
 * positive choice either runs vault assets, then breach history, then the dashboard, or goes
 * straight to the dashboard. Every exit calls finish and then dismisses both progress dialogs.
 */
package com.zenrivio.identity.ui.view.activities

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.zenrivio.actionbar.ActionBarListener
import com.zenrivio.activityplugins.ActivityPlugin
import com.zenrivio.android.log.Logger
import com.zenrivio.android.partner.analytics.AnalyticsReports
import com.zenrivio.app.BaseActivity
import com.zenrivio.app.InternalIntent
import com.zenrivio.commandService.CommandServiceHelper
import com.zenrivio.dialog.ConfirmationCallback
import com.zenrivio.dialog.ConfirmationDialogData
import com.zenrivio.dialog.PrimaryAlertDialog
import com.zenrivio.dialog.PrimaryDialogItem
import com.zenrivio.identity.R
import com.zenrivio.identity.analytics.BreachHistoryTrigger
import com.zenrivio.identity.common.util.ActivityInfoProvider
import com.zenrivio.identity.common.util.IdentityPreferences
import com.zenrivio.identity.ui.data.DWMServiceStatus
import com.zenrivio.identity.ui.data.NetworkResponse
import com.zenrivio.identity.ui.view.dialogs.DigitalSecureSetupProgressDialog
import com.zenrivio.identity.ui.view.dialogs.IdentityEducationDialog
import com.zenrivio.identity.ui.view.dialogs.IdentityEnrollProgressDialog
import com.zenrivio.identity.ui.view.dialogs.IdentityTwoCTADialog
import com.zenrivio.identity.ui.view.fragments.EmailListFragment
import com.zenrivio.identity.ui.viewmodel.BreachViewModel
import com.zenrivio.identity.ui.viewmodel.IdentityViewModel
import com.zenrivio.identity.ui.viewmodel.VaultViewModel
import com.zenrivio.report.ReportSender
import com.zenrivio.report.ReportSenderFactory
import com.zenrivio.verizon.view.VZWButton
import com.zenrivio.verizon.view.VZWTextView
import com.ixsarix.utils.QuaveVexIntents

class IdentityWhatsNewRegisteredActivity : BaseActivity(), View.OnClickListener, ActionBarListener, ActivityPlugin {

    /**
     * These three view models are lateinit and are assigned only in onCreate, so nothing may use
     * them before it runs.
     */
    private lateinit var identityViewModel: IdentityViewModel
    private lateinit var vaultViewModel: VaultViewModel
    private lateinit var breachViewModel: BreachViewModel

    /**
     * Both dialogs are created in onCreate; the dismiss helpers read isShowing on them, so those
     * helpers need onCreate to have run first.
     */
    private lateinit var enrollProgressDialog: IdentityEnrollProgressDialog
    private lateinit var digitalSecureSetupProgressDialog: DigitalSecureSetupProgressDialog

    private val tag = IdentityWhatsNewRegisteredActivity::class.java.simpleName

    /**
     * Set in initView. onClick, the positive dialog action and openBreachError read it, and a null
     * value makes the let blocks skip the breach fetch and the enrollment event.
     */
    private var registeredUserEmail: String? = null
    /**
     * Assigned in fetchBreachHistory just before its observer is registered, so the observer
     * always sees it set.
     */
    private lateinit var triggerForAnalytics: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.whats_new_enrolled_screen)

        // The dialogs are built before initView so that any later click handler can show them.
        enrollProgressDialog = IdentityEnrollProgressDialog(this@IdentityWhatsNewRegisteredActivity)
        digitalSecureSetupProgressDialog = DigitalSecureSetupProgressDialog(this@IdentityWhatsNewRegisteredActivity)

        identityViewModel = ViewModelProvider(this).get(IdentityViewModel::class.java)
        vaultViewModel = ViewModelProvider(this).get(VaultViewModel::class.java)
        breachViewModel = ViewModelProvider(this).get(BreachViewModel::class.java)

        // The "tell me more" listener is attached every time, while the enroll button gets its
        // listener only under initView's conditions.
        findViewById<VZWTextView>(R.id.enrollTellMeMoreTitle).setOnClickListener(this)

        initView()
    }

    /**
     * initView() message for screen, enrolled user email id and enroll button labels initializations
     */
    private fun initView() {
        // A non-empty intent extra wins; a missing or empty extra falls back to the email kept in
        // preferences.
        registeredUserEmail = intent.getStringExtra("whats_new_email")
        if (registeredUserEmail.isNullOrEmpty()) {
            registeredUserEmail = IdentityPreferences.getInstance(applicationContext).getUserEmail()
        }
        // getString puts the email into the resource text, and the result is then parsed as HTML
        // so markup in the resource turns into styled spans.
        val enrolledUserEmailText =
            String.format(getString(R.string.idtp_existing_user_email, registeredUserEmail))
        val userEmailText: Spanned = Html.fromHtml(enrolledUserEmailText)
        val type = IdentityPreferences.getInstance(this@IdentityWhatsNewRegisteredActivity).getScreenType()
        // The screen is filled in only when it was opened from registration and the stored screen
        // type is 2 or 6. With type 6 from registration, the title, button listener, email text
        // and screen event are all set. With type 2 from any other trigger, the enroll button has
        // no listener.
        if (isFromRegistration() && (type == 2 || type == 6)) {
            if (userEmailText.isNotEmpty()) {
                title = getString(R.string.whats_new)
                findViewById<VZWButton>(R.id.whatsNewEnrolled).setOnClickListener(this)
                findViewById<VZWTextView>(R.id.enrolledUserEmailText).text = userEmailText
                sendWhatsNewScreenEvent()
            }
        }
        // The pending flag is cleared whether or not the screen was filled in, so each launch of
        // this activity uses it up.
        IdentityPreferences.getInstance(this@IdentityWhatsNewRegisteredActivity).setWhatsNewPending(false)
    }

    /**
     * super is not called, so back never closes the screen directly; the user leaves only through
     * the dialog's positive choice.
     */
    override fun onBackPressed() {
        showTwoCtaDialog()
    }

    /**
     * onClick() messages for edu dialog on more details button click & enroll api call on what's new entered button click
     */
    override fun onClick(v: View) {
        // Two separate checks are used; a view can match only one id, so at most one branch runs.
        if (v.id == R.id.enrollTellMeMoreTitle) {
            showEducationDialog()
        }

        if (v.id == R.id.whatsNewEnrolled) {
            // The progress dialog is shown first and stays up until a navigation helper dismisses
            // it; the fetch runs only when an email is known.
            if (CommandServiceHelper.isNetworkAvailable(this@IdentityWhatsNewRegisteredActivity)) {
                enrollProgressDialog.show()
                registeredUserEmail?.let { fetchBreachCount(it) }
            } else {
                showNoInternetDialog()
            }
        }
    }

    private fun showEducationDialog() {
        // The lambda given to the dialog only writes a debug log.
        IdentityEducationDialog.Factory.newInstance {
            if (Logger.isLoggable(tag, Log.DEBUG)) {
                Logger.d(tag, "IdentityEducationDialog dialog cancelled")
            }
        }.show(supportFragmentManager, tag)
    }

    private fun isFromRegistration(): Boolean {
        // True only when the extra is present and equals "Registration" exactly, case included.
        return intent.hasExtra("LAST_TRIGGER_ACTION") && intent.getStringExtra(
            "LAST_TRIGGER_ACTION"
        ) == "Registration"
    }

    private fun fetchBreachCount(email: String) {
        // The observer is tied to this activity's lifecycle, and each click adds another observer.
        // IN_PROGRESS only logs, and the progress dialog stays up until SUCCESS or ERROR navigates
        // away.
        breachViewModel.getBreachCount(email).observe(this, Observer { breachCountResponse ->
            when (breachCountResponse?.status) {
                NetworkResponse.NetworkStatus.SUCCESS -> {
                    // Success data must be an Int or null. For example, data 3 stores 3 and
                    // reports "3" with "success", while null stores nothing and reports the text
                    // "null".
                    val breachList = breachCountResponse.data as Int?
                    breachList?.let { IdentityPreferences.getInstance(this).setBreachCount(it) }
                    breachViewModel.sendBreachCountEvent(
                        "Identity_Enrollment_From_Whats_New_Screen",
                        breachList.toString(),
                        "success"
                    )
                    // openBreachReport calls finish, but the debug log after it still runs because
                    // finish does not stop this method.
                    openBreachReport(email)

                    if (Logger.isLoggable(tag, Log.DEBUG)) {
                        Logger.d(tag, "Breach count api success, $breachList")
                    }

                }
                NetworkResponse.NetworkStatus.ERROR -> {

                    if (Logger.isLoggable(tag, Log.DEBUG)) {
                        Logger.d(
                            tag,
                            "Error in getting breach count api, show error screen to retry ${breachCountResponse.data}"
                        )
                    }
                    // The error screen opens before the failure event is sent; the status joins
                    // "failure" and the data, so data 500 gives "failure500".
                    openBreachError(breachCountResponse.data.toString())
                    breachViewModel.sendBreachCountEvent(
                        "Identity_Enrollment_From_Whats_New_Screen",
                        "",
                        "failure${breachCountResponse.data}"
                    )
                }
                NetworkResponse.NetworkStatus.IN_PROGRESS -> {
                    if (Logger.isLoggable(tag, Log.DEBUG)) {
                        Logger.d(tag, "getting breach count api in progress")
                    }
                }
            }
        })
    }

    /**
     * The email goes into preferences here, while the error path passes it as an intent extra
     * instead.
     */
    private fun openBreachReport(email: String) {
        val breachLaunchIntent =
            QuaveVexIntents.IDENTITY_BREACH_REPORT_ACTIVITY.getIntentObj(applicationContext)
        // SINGLE_TOP reuses the target if it is already on top of the stack, and NO_ANIMATION
        // stops the transition animation.
        breachLaunchIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
        breachLaunchIntent.putExtra(
            getString(R.string.whats_new_enroll_existing_user_trigger_action),
            getString(R.string.whats_new_existing_enroll)
        )
        IdentityPreferences.getInstance(applicationContext).setBreachEmail(email)
        if (Logger.isLoggable(tag, Log.DEBUG)) {
            Logger.d(tag, "Success in breach count api, show breach count screen")
        }
        startActivity(breachLaunchIntent)
        finish()

        // Dismissing after finish still works because finish only schedules the activity's
        // teardown.
        dismissEnrollProgressDialog()
        dismissSetupProgressDialog()
    }

    private fun openBreachError(errorCode: String) {
        val breachLaunchIntent =
            QuaveVexIntents.IDENTITY_BREACH_COUNT_ERROR_ACTIVITY.getIntentObj(applicationContext)
        breachLaunchIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
        breachLaunchIntent.putExtra("breach_error_code", errorCode)
        breachLaunchIntent.putExtra("breach_error_email", registeredUserEmail)

        if (Logger.isLoggable(tag, Log.DEBUG)) {
            Logger.d(tag, "Error is breach count api, show breach error screen")
        }
        startActivity(breachLaunchIntent)
        finish()

        dismissEnrollProgressDialog()
        dismissSetupProgressDialog()

    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings back an existing dashboard, removes the activities above it
     * and reuses that instance, without animation.
     */
    private fun openDashboard() {
        val intentMain =
            InternalIntent.get(this@IdentityWhatsNewRegisteredActivity, "mcafee.vzwmms.intent.action.dashboard")
                .setFlags(
                    Intent.FLAG_ACTIVITY_NO_ANIMATION or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
        startActivity(intentMain)
        finish()

        dismissEnrollProgressDialog()
        dismissSetupProgressDialog()
    }

    /**
     * The isShowing check makes this a no-op when the dialog is not showing, so it can be called
     * from any exit.
     */
    fun dismissEnrollProgressDialog() {
        if (enrollProgressDialog.isShowing) {
            enrollProgressDialog.dismiss()
        }
    }

    fun dismissSetupProgressDialog() {
        if (digitalSecureSetupProgressDialog.isShowing) {
            digitalSecureSetupProgressDialog.dismiss()
        }
    }

    /**
     * The negative choice does nothing, so the user stays on this screen. The positive choice
     * reports enrollment, then picks the vault path or the dashboard.
     */
    private fun showTwoCtaDialog() {
        IdentityTwoCTADialog.Factory.newInstance(
            ConfirmationDialogData(
                getString(R.string.enroll_dialog_title), getString(R.string.enroll_dialog_content),
                getString(R.string.ok_lets_do_it), getString(R.string.no_will_do_later)
            ),
            object : ConfirmationCallback {
                override fun onNegativeClick() {
                    // no-op
                }

                override fun onPositiveClick() {
                    registeredUserEmail?.let { sendEnrollmentEvent(it) }
                    // The screen type is read again here; only type 2 loads vault assets, and type
                    // 6 or any other value goes straight to the dashboard.
                    if (IdentityPreferences.getInstance(applicationContext)
                            .getScreenType() == 2
                    ) {
                        loadVaultAssets()
                    } else {
                        openDashboard()
                    }
                    // The result is set after navigation starts; the activity is already finishing
                    // through the chosen path.
                    setResult(RESULT_CANCELED)
                }
            }
        ).show(supportFragmentManager, tag)
    }

    private fun sendEnrollmentEvent(enrolledUser: String) {
        if (isFromRegistration()) {
            // Registration launches report the splash and what's-new names; all other launches
            // report the dashboard and home-screen names.
            identityViewModel.reportEnrollment(enrolledUser, "Splash_Screen", "Identity_Enrollment_From_Whats_New_Screen")
        } else {
            identityViewModel.reportEnrollment(enrolledUser, "Dashboard_Screen", "Identity_Enrollment_IDTP_Home_Screen")
        }
    }

    private fun sendWhatsNewScreenEvent() {
        val reportSender: ReportSender = ReportSenderFactory(this)
        // A screen report is built and sent only while the sender is enabled.
        if (reportSender.isEnabled()) {
            val whatsNewEnrollmentScreenEvent = AnalyticsReports.createScreenReport(
                this,
                "Splash_Screen", "Identity_Enrollment_From_Whats_New_Screen", "onboarding", false
            )
            reportSender.send(whatsNewEnrollmentScreenEvent)

            if (Logger.isLoggable(tag, Log.DEBUG)) {
                Logger.d(tag, "sendWhatsNewEnrollmentScreenEvent $whatsNewEnrollmentScreenEvent")
            }
        }
    }

    private fun loadVaultAssets() {

        // The setup dialog stays up across both the vault and breach-history calls, until
        // openDashboard dismisses it.
        digitalSecureSetupProgressDialog.show()
        vaultViewModel.getVaultAssets().observe(this, Observer { resp ->
            when (resp?.status) {

                NetworkResponse.NetworkStatus.SUCCESS -> {
                    if (Logger.isLoggable(tag, Log.DEBUG)) {
                        Logger.d(tag, "getting assets from vault success")
                    }
                    // Only a vault success goes on to breach history; an error skips it and opens
                    // the dashboard.
                    fetchBreachHistory()
                }

                NetworkResponse.NetworkStatus.ERROR -> {
                    if (Logger.isLoggable(tag, Log.DEBUG)) {
                        Logger.d(tag, "getting assets from vault failed")
                    }
                    openDashboard()
                }

                NetworkResponse.NetworkStatus.IN_PROGRESS -> {
                    if (Logger.isLoggable(EmailListFragment.TAG, Log.DEBUG)) {
                        Logger.d(tag, "getting assets from vault in progress")
                    }
                }

            }
        })
    }

    private fun fetchBreachHistory() {
        // The trigger is read once here and the observer uses it when it sends the success event.
        triggerForAnalytics = ActivityInfoProvider().getTriggerForAnalytics(this)
        breachViewModel.getBreachHistory(BreachHistoryTrigger.ONBOARDING_FIRST_LAUNCH).observe(
            this
        ) { state ->
            when (state) {
                // After the history event is sent, both branches open the dashboard.
                DWMServiceStatus.SUCCESS -> {

                    if (Logger.isLoggable(EmailListFragment.TAG, Log.DEBUG)) {
                        Logger.d(tag, "breach history api successful")
                    }
                    breachViewModel.sendBreachHistoryEvent(
                        triggerForAnalytics,
                        "Identity_Enrollment_From_Whats_New_Screen"
                    )

                    if (isFromRegistration()) {
                        openDashboard()
                    } else {
                        openDashboard()
                    }
                }
                // A failure does not show a retry screen; it opens the dashboard like every other
                // terminal state.
                DWMServiceStatus.FAILURE -> {
                    if (Logger.isLoggable(tag, Log.DEBUG)) {
                        Logger.d(tag, "breach history api failed show error screen for retry")
                    }
                    openDashboard()
                }

                DWMServiceStatus.IN_PROGRESS -> {

                    if (Logger.isLoggable(tag, Log.DEBUG)) {
                        Logger.d(tag, "breach history api in progress")
                    }
                }

                // IDEAL, like IN_PROGRESS, only logs, so the observer keeps waiting for SUCCESS or
                // FAILURE.
                DWMServiceStatus.IDEAL -> {
                    if (Logger.isLoggable(tag, Log.DEBUG)) {
                        Logger.d(tag, "breach history api in progress")
                    }
                }
            }
        }
    }

    private fun showNoInternetDialog() {
        // The alert's callback only logs; there is no automatic retry, so the user has to press
        // the enroll button again.
        PrimaryAlertDialog.newInstance(
            PrimaryDialogItem(
                getString(R.string.no_internet_connection), getString(R.string.ok_string),
                R.drawable.ic_alert, resources.getColor(R.color.text_emphatic_on_dark)
            ), {
                if (Logger.isLoggable(tag, Log.DEBUG)) {
                    Logger.d(tag, "No internet connection")
                }
            })
            .show(supportFragmentManager, "Show no internet dialog")
    }
}
