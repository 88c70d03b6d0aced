/*
 * Hosts the email OTP verification step. On create it reads the current email and flow from
 * IdentityPreferences and shows DarkWebVerificationFragment only when both are non-empty;
 * otherwise it shows a toast. The fragment then drives the screen through its callbacks. onDone
 * sets RESULT_OK and routes by trigger, while onEnrollAccepted and the enroll dialog's primary
 * button set RESULT_CANCELED and use a separate back-or-dismiss routing. Every trigger check
 * compares a string extra of the launching intent with a string resource, so that one intent
 * decides the screen name, the routing and the back behaviour. While the screen is resumed, a
 * local broadcast can close it.
 */
package com.zenrivio.identity.ui.view.activities

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.elmetor.analytics.api.Track
import com.zenrivio.actionbar.ActionBarHost
import com.zenrivio.activityplugins.ActivityPluginHost
import com.zenrivio.android.debug.Logger
import com.zenrivio.android.partner.analytics.AnalyticsReports
import com.zenrivio.app.BaseActivity
import com.zenrivio.app.IntentFactory
import com.zenrivio.dialog.ConfirmationCallback
import com.zenrivio.dialog.ConfirmationDialogData
import com.zenrivio.identity.R
import com.zenrivio.identity.storage.preferences.IdentityPreferences
import com.zenrivio.identity.ui.view.dialogs.EditEmailDialog
import com.zenrivio.identity.ui.view.dialogs.IdentityTwoCTADialog
import com.zenrivio.identity.ui.view.fragments.DarkWebVerificationFragment
import com.zenrivio.identity.ui.view.fragments.EmailListFragment
import com.zenrivio.identity.ui.viewmodel.VaultViewModel
import com.zenrivio.report.ReportSender
import com.zenrivio.report.ReportSenderFactory
import com.ixsarix.utils.QuaveVexIntents

class OTPVerificationActivity : BaseActivity(), ActionBarHost, ActivityPluginHost,
    DarkWebVerificationFragment.Callbacks {
    private val logTag = OTPVerificationActivity::class.java.simpleName
    /**
     * Default screen name, kept when updateScreenName matches no trigger, for example for
     * subscription or email collection launches.
     */
    private var screenName = "Identity_Enrollment_Upgrade_Screen"
    private lateinit var vaultViewModel: VaultViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otp_verification)
        // The report reads only the intent and the report sender, not vaultViewModel, which is
        // assigned on the next line.
        sendScreenReport()
        vaultViewModel = ViewModelProvider(this).get(VaultViewModel::class.java)

        val fragmentTransaction = supportFragmentManager.beginTransaction()

        val emailAddress: String =
            IdentityPreferences.getInstance(this).currentMailAddress
        val flow = IdentityPreferences.getInstance(this).currentFlow



        val intent: Intent? = this.intent
        if (!(TextUtils.isEmpty(emailAddress) or TextUtils.isEmpty(flow)) && intent != null)
            fragmentTransaction.replace(
                R.id.main_content, DarkWebVerificationFragment.newInstance(
                    emailAddress, flow
                )
            ).commit()
        else {
            // No fragment is committed here, so the screen shows only its layout with nothing in
            // main_content.
            Toast.makeText(this, "Improper State $emailAddress and $flow", Toast.LENGTH_SHORT)
                .show()
        }


    }

    /**
     * True leaves for enrollment, and subscribed users get the subscription variant; both paths
     * finish this screen. False keeps the screen and opens EditEmailDialog prefilled with the
     * current address.
     */
    override fun onEmailChangeRequested(emailEnroll: Boolean) {
        if (emailEnroll) {
            if (IdentityPreferences.getInstance(this).isSubscribed)
                openSubscriptionEnroll()
            else
                openEnroll()
            return
        } else {
            val email = IdentityPreferences.getInstance(this).currentMailAddress
            val editEmail = EditEmailDialog(false, email)
            editEmail.show(supportFragmentManager, editEmail.logTag)
        }
    }

    override fun onDone() {
        setResult(Activity.RESULT_OK)
        routeAfterVerification()
    }

    override fun onEnrollAccepted() {
        setResult(Activity.RESULT_CANCELED)
        navigateOnBackOrDismiss()
    }

    /**
     * The first matching trigger wins, checked in order: subscription, PII, email collection,
     * what's new. Under subscription, zero active breaches records the attribute and opens the
     * dashboard, while any other count such as 3 opens the overview. With no match the screen just
     * finishes.
     */
    private fun routeAfterVerification() {
        if (hasSubscriptionTrigger()) {
            if (IdentityPreferences.getInstance(this).activeBreachCount == 0) {
                Track.userAttribute()
                    .add("product_active_breach_count", "0").finish()
                openDashboard()
            } else
                openOverview()
        } else if (hasPiiTrigger())
            finish()
        else if (hasEmailCollectionTrigger())
            openOverview()
        else if (hasWhatsNewTrigger())
            openOverview()
        else
            finish()
    }



    /**
     * Registration, what's new and subscription open the dashboard, and PII or any other launch
     * finishes. Unlike routeAfterVerification, email collection is not checked, so it falls
     * through to finish.
     */
    private fun navigateOnBackOrDismiss() {
        when {
            hasRegistrationTrigger() -> {
                openDashboard()
            }
            hasWhatsNewTrigger() -> {
                openDashboard()
            }
            hasSubscriptionTrigger() -> {
                openDashboard()
            }
            hasPiiTrigger() -> {
                finish()
            }
            else -> {
                finish()
            }
        }
    }


    /**
     * Registering in onResume and unregistering in onPause pairs each registration with one
     * removal, so the broadcast is handled only while this screen is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        registerRemovalReceiver()
    }

    override fun onPause() {
        super.onPause()
        unregisterRemovalReceiver()
    }

    /**
     * The PII flow closes directly, and every other flow shows the enroll dialog instead of
     * leaving.
     */
    override fun onBackPressed() {
        if (hasPiiTrigger()) {
            finish()
        } else {
            showEnrollDialog()
        }
    }

    /**
     * Same branching as onBackPressed; the return value still comes from the base class.
     */
    override fun isBackHandled(): Boolean {
        if (hasPiiTrigger()) {
            finish()
        } else
            showEnrollDialog()
        return super.isBackHandled()
    }

    /**
     * SINGLE_TOP reuses an instance already on top, and finish removes this screen from the back
     * stack.
     */
    private fun openSubscriptionEnroll() {
        val obj = QuaveVexIntents.IDENTITY_ENROLL_SUBSCRIPTION_ACTIVITY.getIntentObj(this)
        obj.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
        startActivity(obj)
        finish()
    }

    private fun openEnroll() {
        val obj = QuaveVexIntents.IDENTITY_ENROLL_ACTIVITY.getIntentObj(this)
        obj.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
        startActivity(obj)
        finish()
    }

    /**
     * CLEAR_TOP together with SINGLE_TOP brings an existing dashboard forward and removes the
     * activities above it, including this one, which also finishes.
     */
    private fun openDashboard() {
        val dashboardIntent = IntentFactory.create(this, "mcafee.vzwmms.intent.action.dashboard")

        val flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION or
                Intent.FLAG_ACTIVITY_SINGLE_TOP

        dashboardIntent.flags = flags
        startActivity(dashboardIntent)
        finish()
    }


    private fun openOverview() {
        // The primary-email extra tells the overview which flow opened it.
        val obj = QuaveVexIntents.IDENTITY_OVERVIEW_ACTIVITY.getIntentObj(this.applicationContext)
        obj.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
        obj.putExtra(
            getString(R.string.primary_email_trigger_action),
            getString(R.string.primary_email_flow)
        )
        startActivity(obj)
        finish()
    }


    /**
     * Each trigger check is true only when the extra is present and equals the resource string; a
     * missing extra or any other value gives false.
     */
    private fun hasRegistrationTrigger(): Boolean {
        return intent != null && intent.hasExtra(getString(R.string.last_trigger_action)) &&
                intent.getStringExtra(getString(R.string.last_trigger_action)) == getString(R.string.registration)
    }

    private fun hasSubscriptionTrigger(): Boolean {
        return intent != null && intent.hasExtra(getString(R.string.subscription_trigger_action)) &&
                intent.getStringExtra(getString(R.string.subscription_trigger_action)) == getString(R.string.subscription)

    }

    private fun hasWhatsNewTrigger(): Boolean {
        return intent != null && intent.hasExtra(getString(R.string.whats_new_enroll_trigger_action)) &&
                intent.getStringExtra(getString(R.string.whats_new_enroll_trigger_action)) == getString(R.string.whats_new_enroll)

    }

    private fun hasPiiTrigger(): Boolean {
        return intent != null && intent.hasExtra(getString(R.string.pii_otp_trigger_action)) &&
                intent.getStringExtra(getString(R.string.pii_otp_trigger_action)) == getString(R.string.pii_trigger)
    }

    private fun hasEmailCollectionTrigger(): Boolean {
        return intent != null && intent.hasExtra(getString(R.string.email_collection_enroll_user_trigger_action)) &&
                intent.getStringExtra(getString(R.string.email_collection_enroll_user_trigger_action)) == getString(
            R.string.email_collection_enroll
        )
    }


    /**
     * The primary button sends a monitor event, sets RESULT_CANCELED and routes like
     * onEnrollAccepted. The secondary button does nothing, so the user stays on the verification
     * screen.
     */
    private fun showEnrollDialog() {
        val data = ConfirmationDialogData(
            getString(R.string.enroll_dialog_title),
            getString(R.string.enroll_dialog_content),
            getString(R.string.ok_lets_do_it),
            getString(R.string.no_will_do_later)
        )
        val dialog = IdentityTwoCTADialog.newInstance(data, object : ConfirmationCallback {
            override fun onPrimaryClicked() {
                val emailAddress =
                    IdentityPreferences.getInstance(applicationContext).currentMailAddress
                sendMonitorEvent(emailAddress)
                this@OTPVerificationActivity.setResult(Activity.RESULT_CANCELED)
                navigateOnBackOrDismiss()
            }

            override fun onSecondaryClicked() {}
        })
        dialog.show(supportFragmentManager, "OTPVerificationActivity")
    }

    // Closes this screen once an asset has been removed from the vault.
    private val localBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Any matching broadcast closes the screen; this intent parameter shadows the activity's
        // own intent.
        override fun onReceive(context: Context, intent: Intent) {
            Logger.log(
                EmailListFragment.logTag,
                "onReceive of local broadcast to not show back press dialog"
            )
            finish()
        }
    }

    private fun registerRemovalReceiver() {
        val manager = LocalBroadcastManager.getInstance(this)
        // Only broadcasts with this action sent through LocalBroadcastManager inside the app
        // process reach the receiver.
        manager.registerReceiver(localBroadcastReceiver, IntentFilter("REMOVED_ASSET_FROM_VAULT"))
    }


    private fun unregisterRemovalReceiver() {
        val manager = LocalBroadcastManager.getInstance(this)
        manager.unregisterReceiver(localBroadcastReceiver)
    }

    /**
     * If the passed address equals the previous address, the event is "id_onboarding"; otherwise
     * it is "monitor_new_email". Both send the current address from preferences.
     */
    private fun sendMonitorEvent(email: String) = with(vaultViewModel) {
        if (IdentityPreferences.getInstance(this@OTPVerificationActivity).previousMailAddress == email)
            trackMonitorEvent(
                IdentityPreferences.getInstance(this@OTPVerificationActivity).currentMailAddress,
                "id_onboarding"
            )
        else
            trackMonitorEvent(
                IdentityPreferences.getInstance(this@OTPVerificationActivity).currentMailAddress,
                "monitor_new_email"
            )
    }


    /**
     * Checks registration, then what's new, then PII, with the first match setting the field. No
     * match keeps the current value.
     */
    private fun updateScreenName(): String {
        when {
            hasRegistrationTrigger() -> {
                screenName = "Identity_Enrollment_Upgrade_Screen"
            }
            hasWhatsNewTrigger() -> {
                screenName = "Identity_Enrollment_From_Whats_New_Screen"
            }
            hasPiiTrigger() -> {
                screenName = "Identity-Breach_Details"
            }

        }
        return screenName
    }

    /**
     * The report is built and sent only when the sender is enabled. The "launched from messaging"
     * extra defaults to false when absent.
     */
    private fun sendScreenReport() {
        updateScreenName()

        val reportSender: ReportSender = ReportSenderFactory(this)

        if (reportSender.isEnabled) {
            val launchedFromMalwareAlert =
                intent.getBooleanExtra("launched from messaging", false)

            val eventReport = AnalyticsReports.createReport(
                this, "Identity-Verification_Page",
                screenName, "dashboard", launchedFromMalwareAlert
            )
            reportSender.send(eventReport)

            if (Logger.isLoggable(logTag, Log.DEBUG)) {
                Logger.log(logTag, "sendOtpScreenEvent $eventReport")
            }

        }
    }
}
