/*
 * Runs a four-step upgrade coach-mark tour inside a full-screen dialog. Callers build it through
 * newInstance with a CoachMarkDialogData, which onCreateView reads back from the arguments before
 * onViewCreated uses its margin arrays to place the arrow images. Tapping the VPN, IDTP, security
 * advisor and security hub layouts in turn hides each one and reveals the next, and tapping the
 * last one completes the tour. The close button, the back key and onPause all take the skip path:
 * they clear CoachMarkPrefs flags, dismiss and log COACH_MARKS_SKIPPED, while completion logs
 * COACH_MARKS_COMPLETED.
 */
package com.zenrivio.fragments.coachmarks

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import com.zenrivio.android.logging.Logger
import com.zenrivio.android.partner.analytics.AnalyticsTracker
import com.zenrivio.android.partner.analytics.VZGAEvent
import com.zenrivio.verizon.prefs.CoachMarkPrefs
import com.quavevex.suite.R

class UpgradedCoachMarkDialog : DialogFragment() {

    /**
     * Holds the inflated view so applyLayoutMargins, called later from onViewCreated, can look up
     * the arrow images; it is null before onCreateView.
     */
    private var rootView: View? = null
    /**
     * Set in onCreateView from the arguments; applyLayoutMargins dereferences it with !!, so the
     * dialog needs the arguments that newInstance supplies.
     */
    private var coachMarkData: CoachMarkDialogData? = null
    private val tag = UpgradedCoachMarkDialog::class.java.simpleName

    companion object {

        @JvmStatic
        fun newInstance(coachMarkData: CoachMarkDialogData): UpgradedCoachMarkDialog {
            val instance = UpgradedCoachMarkDialog()
            // adding arguments for dialog
            val args = Bundle()
            // The key must match the one onCreateView reads back.
            args.putParcelable("COACH_MARK_DATA", coachMarkData)
            instance.arguments = args
            return instance
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.upgraded_coachmark_layout, container, false)

        val closeUpgradeCMButton = view.findViewById<View>(R.id.upgrade_coachmark_close)

        // referencing all 4 layouts which show the coach marks.
        val upgradedSafewifiLayout: View = view.findViewById(R.id.upgradeVpnCoachMarkLayout)
        val upgradedIdtpLayout: View = view.findViewById(R.id.upgradeIdtpCoachMarkLayout)
        val upgradedSecurityHubLayout = view.findViewById<View>(R.id.upgradeSecurityHubLayout)
        val upgradedSecurityAdvisorLayout: View = view.findViewById(R.id.upgradeSecurityAdvisorCoachMarkLayout)

        if (arguments != null) {
            this.coachMarkData = arguments!!.getParcelable("COACH_MARK_DATA")
        }
        if (Logger.isLoggable(tag, Log.DEBUG)) {
            Logger.debug(tag, "Upgraded CoachMarkDialog dialog onCreateView")
        }
        // A transparent window background leaves only the layout's own views drawn over the screen
        // behind.
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // This also turns off the back key's default cancel, which is why onCreateDialog overrides
        // onBackPressed to close the dialog through the skip steps.
        this.isCancelable = false // strictly disallowing dismissing from outside touch
        this.rootView = view

        closeUpgradeCMButton.setOnClickListener {
            skipCoachMarks()
        }

        // The listeners chain the steps in a fixed order: VPN, then IDTP, then security advisor,
        // then security hub, whose tap ends the tour.
        upgradedSafewifiLayout.setOnClickListener {
            showIdtpLayout(upgradedSafewifiLayout, upgradedIdtpLayout)
        }

        upgradedIdtpLayout.setOnClickListener {
            showSecurityAdvisorLayout(upgradedIdtpLayout, upgradedSecurityAdvisorLayout)
        }

        upgradedSecurityAdvisorLayout.setOnClickListener {
            showSecurityHubLayout(upgradedSecurityAdvisorLayout, upgradedSecurityHubLayout)
        }

        upgradedSecurityHubLayout.setOnClickListener {
            completeCoachMarks(upgradedSecurityHubLayout)
        }

        if (Logger.isLoggable(tag, Log.DEBUG)) {
            Logger.debug(tag, "Upgraded CoachMarkDialog dialog shown")
        }
        // Three flags are cleared as soon as the view is built; the security hub flag is cleared
        // only on skip, completion or back.
        CoachMarkPrefs.getInstance(context).vpnCoachMarkShown = false
        CoachMarkPrefs.getInstance(context).idtpCoachMarkShown = false
        CoachMarkPrefs.getInstance(context).securityAdvisorCoachMarkShown = false
        return view
    }

    /**
     * Clears all four flags, dismisses, then logs the skip; the back-key handler repeats the same
     * sequence.
     */
    private fun skipCoachMarks() {
        CoachMarkPrefs.getInstance(context).vpnCoachMarkShown = false
        CoachMarkPrefs.getInstance(context).idtpCoachMarkShown = false
        CoachMarkPrefs.getInstance(context).securityAdvisorCoachMarkShown = false
        CoachMarkPrefs.getInstance(context).securityHubCoachMarkShown = false
        dismiss()
        AnalyticsTracker.trackEvent(context, VZGAEvent.COACH_MARKS_SKIPPED,
                getString(R.string.upgrade_coach_mark), null,
                getString(R.string.application_dashboard_report))
        if (Logger.isLoggable(tag, Log.DEBUG)) {
            Logger.debug(tag, "close button clicked on upgraded coach marks")
        }
    }

    /**
     * Hides the current step and shows the next. The focus event lets accessibility services
     * announce the newly shown step. The two methods below follow the same pattern.
     */
    private fun showIdtpLayout(upgradedSafewifiLayout: View, upgradedIdtpLayout: View) {
        upgradedSafewifiLayout.visibility = View.GONE
        upgradedIdtpLayout.visibility = View.VISIBLE
        upgradedIdtpLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    private fun showSecurityAdvisorLayout(upgradedIdtpLayout: View, upgradedSecurityAdvisorLayout: View) {
        upgradedIdtpLayout.visibility = View.GONE
        upgradedSecurityAdvisorLayout.visibility = View.VISIBLE
        upgradedSecurityAdvisorLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    private fun showSecurityHubLayout(upgradedSecurityAdvisorLayout: View, upgradedSecurityHubLayout: View) {
        upgradedSecurityAdvisorLayout.visibility = View.GONE
        upgradedSecurityHubLayout.visibility = View.VISIBLE
        upgradedSecurityHubLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    /**
     * The final step clears only the security hub flag, since onCreateView already cleared the
     * other three, then dismisses and logs completion.
     */
    private fun completeCoachMarks(upgradedSecurityHubLayout: View) {
        upgradedSecurityHubLayout.visibility = View.GONE
        CoachMarkPrefs.getInstance(context).securityHubCoachMarkShown = false
        dismiss()
        AnalyticsTracker.trackEvent(context, VZGAEvent.COACH_MARKS_COMPLETED,
                getString(R.string.upgrade_coach_mark), null,
                getString(R.string.application_dashboard_report))
    }

    /**
     * Positions five arrow images from optional Int arrays in coachMarkData: index 0 feeds the
     * left or start margin and index 1 the top margin, each adjusted by integer resources. A null
     * array leaves that image's params untouched, and a non-null array needs at least two entries.
     */
    private fun applyLayoutMargins() {
        val dwmLayout = coachMarkData!!.vpnDownMargins
        val downParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        dwmLayout?.let {
            downParams.setMargins(dwmLayout[0], dwmLayout[1], 0, 0)
            // marginStart takes precedence over the left margin set above once layout direction is
            // resolved, so start becomes twice index 0 less the padding. For example, [40, 300]
            // with a padding of 10 gives start 70 and top 300.
            downParams.marginStart = dwmLayout[0] * 2 - this.resources.getInteger(R.integer.cm_snp_left_padding)
            val dwmImageDownView = rootView!!.findViewById<View>(R.id.upgradeVpnDownImage)
            dwmImageDownView.layoutParams = downParams
        }

        val idtpLayout = coachMarkData!!.idtpUpMargins
        val upParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        idtpLayout?.let {
            // The top is shifted up by twice index 0, and the start is twice index 0; for example,
            // [30, 500] gives top 440 and start 60.
            upParams.setMargins(idtpLayout[0], idtpLayout[1] - idtpLayout[0] * 2, 0, 0)
            upParams.marginStart = idtpLayout[0] * 2
            val idtpImageUpView = rootView!!.findViewById<View>(R.id.upgradeIdtpUpImage)
            idtpImageUpView.layoutParams = upParams
        }

        val saUpLayout = coachMarkData!!.securityAdvisorMargins
        val upSaParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        saUpLayout?.let {
            // Index 1 is used both in the top calculation and as the right margin.
            upSaParams.setMargins(saUpLayout[0],
                                  saUpLayout[1] - saUpLayout[0] - this.resources.getInteger(R.integer.cm_sa_premium_top_padding),
                                  saUpLayout[1], 0)
            upSaParams.marginStart = saUpLayout[0] - this.resources.getInteger(R.integer.cm_snp_left_padding)
            val saImageUpView = rootView!!.findViewById<View>(R.id.upgradeSecurityAdvisorUpImage)
            saImageUpView.layoutParams = upSaParams
        }

        val securityLayout = coachMarkData!!.darkWebMargins
        val downHubParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        securityLayout?.let {
            // Index 1 again serves as both the top and the right margin.
            downHubParams.setMargins(0, securityLayout[1], securityLayout[1], 0)
            downHubParams.marginStart = securityLayout[0] + this.resources.getInteger(R.integer.cm_upgrade_padding)
            val dwbHubDownView = rootView!!.findViewById<View>(R.id.upgradeDarkWebBreachLayoutImage)
            dwbHubDownView.layoutParams = downHubParams
        }

        val networkProtectLayout = coachMarkData!!.networkMargins
        val downNetworkParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        networkProtectLayout?.let {
            // No marginStart is set here, so the left margin of index 0 minus the padding stays in
            // effect.
            downNetworkParams.setMargins(networkProtectLayout[0] - this.resources.getInteger(R.integer.cm_premium_top_padding),
                    networkProtectLayout[1] - this.resources.getInteger(R.integer.cm_general_padding), 0, 0)
            val networkProtectDownView = rootView!!.findViewById<View>(R.id.upgradeNetworkProtectLayoutImage)
            networkProtectDownView.layoutParams = downNetworkParams
        }
    }

    /**
     * Runs after onCreateView has set rootView and coachMarkData, which applyLayoutMargins depends
     * on; the initiated event is logged each time the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyLayoutMargins()
        AnalyticsTracker.trackEvent(context, VZGAEvent.COACH_MARKS_INITIATED,
                getString(R.string.upgrade_coach_mark), null,
                getString(R.string.application_dashboard_report))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inside this anonymous Dialog, context and dismiss resolve to the Dialog's own members,
        // while getString comes from the fragment.
        return object : Dialog(context!!, theme) {
            /**
             * Overriding this bypasses the default cancelable check, so back still closes the
             * non-cancelable dialog, with the same clear, dismiss and log steps as skipCoachMarks.
             */
            override fun onBackPressed() {
                CoachMarkPrefs.getInstance(context).vpnCoachMarkShown = false
                CoachMarkPrefs.getInstance(context).idtpCoachMarkShown = false
                CoachMarkPrefs.getInstance(context).securityHubCoachMarkShown = false
                CoachMarkPrefs.getInstance(context).securityAdvisorCoachMarkShown = false
                dismiss()
                AnalyticsTracker.trackEvent(context, VZGAEvent.COACH_MARKS_SKIPPED,
                        getString(R.string.upgrade_coach_mark), null,
                        getString(R.string.application_dashboard_report))
            }
        }
    }

    /** Called when the Activity is about to go into the background */
    override fun onPause() {
        // Any pause, such as leaving the app, dismisses the tour and records it as skipped.
        super.onPause()
        if (Logger.isLoggable(tag, Log.DEBUG)) {
            Logger.debug(tag, "Upgraded CoachMarkDialog dialog onPause called")
        }
        this.dismiss()
        AnalyticsTracker.trackEvent(context, VZGAEvent.COACH_MARKS_SKIPPED,
                getString(R.string.upgrade_coach_mark), null,
                getString(R.string.application_dashboard_report))
    }
}
