/*
 * Hosts the identity overview fragment and decides which screen the user sees after leaving it.
 * onCreate records an enrolled-home-page analytics event and then places a new
 * IdentityOverviewFragment in the container. When back is pressed with an empty fragment back
 * stack, the intent's trigger extra picks the next screen: the dashboard for the primary email
 * flow, and otherwise the identity components screen.
 */
package com.zenrivio.identity.ui.view.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentTransaction
import com.zenrivio.actionbar.ActionBarHost
import com.zenrivio.android.debug.Logger
import com.zenrivio.android.partner.analytics.AnalyticsReports
import com.zenrivio.app.BaseActivity
import com.zenrivio.app.IntentFactory
import com.zenrivio.identity.R
import com.zenrivio.identity.ui.view.fragments.IdentityOverviewFragment
import com.zenrivio.report.Report
import com.zenrivio.report.ReportSender
import com.zenrivio.report.ReportSenderFactory
import com.ixsarix.utils.QuaveVexIntents

/**
 *
 * @description This Activity hosts the identity overview screen
 */
class IdentityOverviewActivity : BaseActivity(), ActionBarHost,
    com.zenrivio.activityplugins.ActivityPluginHost {

    private val logTag: String? = IdentityOverviewActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_breach_info)
        // Sent on every onCreate, so an activity recreated after a configuration change reports
        // the event again.
        sendEnrolledScreenEvent()

        val fTran: FragmentTransaction = supportFragmentManager.beginTransaction()
        // replace swaps out whatever the container holds, including a fragment the manager
        // restored, for a fresh instance.
        fTran.replace(R.id.identityOverviewContainer,
            IdentityOverviewFragment.newInstance()
        )
        fTran.commit()
    }

    override fun onBackPressed() {
        // Only when there are no back stack entries does back leave this screen and open another
        // one. Otherwise the default handling pops the top entry.
        if (supportFragmentManager.backStackEntryCount == 0) {
            super.onBackPressed()

            // The default back handling runs first, and then the next screen is started.
            if (isPrimaryEmailFlow())
                openDashboard()
            else
                openComponentsScreen()
        } else {
            super.onBackPressed()
        }
    }

    //true if user clicked getting started from primary email Main Card from Dashboard
    private fun isPrimaryEmailFlow(): Boolean {
        // Returns true only when the trigger extra exists and equals the primary_email_flow
        // string, so a missing or different value gives false.
        if (intent != null
            && intent.hasExtra(getString(R.string.primary_email_trigger_action))) {

            val intent = intent
            val triggeredBy = intent!!.getStringExtra(
                getString(R.string.primary_email_trigger_action))
            if (triggeredBy == getString(R.string.primary_email_flow))
                return true
        }
        return false
    }

    private fun openComponentsScreen() {
        val mainActivityIntent: Intent =
            QuaveVexIntents.IDENTITY_COMPONENTS_ACTIVITY.getIntentObj(this)
        // Single top reuses a components activity already at the top of the task, and the
        // transition runs without animation. The extra marks the launch as coming from the home
        // page.
        mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                or Intent.FLAG_ACTIVITY_NO_ANIMATION)
        mainActivityIntent.putExtra(
            getString(R.string.identity_homepage_trigger_action),
            getString(R.string.identity_home_page))
        startActivity(mainActivityIntent)
    }

    //launch the main dashboard activity when coming from the primary email flow
    private fun openDashboard() {

        // Clear top with single top brings an existing dashboard forward and removes the
        // activities above it. This activity then finishes.
        val dashboardIntent: Intent = IntentFactory.create(this,
            "mcafee.vzwmms.intent.action.dashboard")
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(dashboardIntent)
        finish()
    }

    // to send an event to report manager to record Identity enrolled home page
    // called in the onCreate()
    // runs in the main Looper thread
    private fun sendEnrolledScreenEvent() {
        val screenIntent = intent
        // Defaults to false when the launching intent lacks the extra.
        val isLaunched = screenIntent.getBooleanExtra("launched from messaging", false)
        val reporter: ReportSender = ReportSenderFactory(this)
        // Nothing is sent or logged when the report sender is unavailable.
        if (reporter.isAvailable()) {
            val report: Report = AnalyticsReports.createReport(this, "Identity-Enrolled_Home_Page",
                "Digital-Secure_Dashboard",
                "dashboard", isLaunched)
            reporter.send(report)
            if (Logger.isLoggable(logTag, Log.DEBUG)) {
                Logger.debug(logTag, "sendIdentityEnrolledScreenEvent $report")
            }
        }
    }
}
