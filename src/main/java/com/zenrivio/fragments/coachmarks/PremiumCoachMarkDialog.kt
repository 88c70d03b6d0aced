/*
 * Shows a full-screen, non-cancelable dialog that walks the user through a fixed chain of
 * coach-mark layouts, where each tap hides the current one and shows the next. newInstance stores
 * a CoachMarkDialogData in the arguments. onCreateView reads it back, wires the tap chain and
 * keeps the root view, and onViewCreated then positions the pointer images from those margins.
 * Skipping through the close button or back press clears pending-tour flags in CoachMarkPrefs and
 * broadcasts COACHMARKS_COMPLETED, while tapping the last layout broadcasts
 * SCROLL_DASHBOARD_TO_TOP. Start, skip and completion are each reported to AnalyticsTracker, and
 * pausing the fragment dismisses it and reports a skip.
 */
package com.zenrivio.fragments.coachmarks

import android.app.Dialog
import android.content.Intent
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zenrivio.android.log.Logger
import com.zenrivio.android.partner.analytics.AnalyticsTracker
import com.zenrivio.android.partner.analytics.VZGAEvent
import com.zenrivio.verizon.prefs.CoachMarkPrefs
import com.ixsarix.utils.CommonPhoneUtils
import com.quavevex.suite.R

class PremiumCoachMarkDialog : DialogFragment() {

    /**
     * Read from the arguments in onCreateView. applyLayoutParams dereferences it with !!, so it
     * must be set before onViewCreated runs.
     */
    private var coachMarkData : CoachMarkDialogData? = null
    private val TAG = PremiumCoachMarkDialog::class.java.simpleName
    /**
     * Root of the inflated layout, kept so that applyLayoutParams can find the pointer images
     * after onCreateView has returned.
     */
    private var rootView : View? = null
    companion object {
        @JvmStatic
        fun newInstance(coachMarkData: CoachMarkDialogData?):PremiumCoachMarkDialog{
            val coachMarkDialog = PremiumCoachMarkDialog()
            val args = Bundle()

            args.putParcelable("COACH_MARK_DATA", coachMarkData)
            coachMarkDialog.arguments = args
            return coachMarkDialog
        }

        /**
         * Handles the close button. It clears the five pending-tour flags and ends the dialog
         * through dismissCoachMarks, so COACHMARKS_COMPLETED is broadcast, then records a skip.
         * The companion helpers take the dialog as a parameter because companion functions have no
         * instance of their own, though they can still read its private TAG.
         */
        private fun onSkipClicked(premiumCoachMarkDialog: PremiumCoachMarkDialog, it: View) {
            CoachMarkPrefs.getInstance(premiumCoachMarkDialog.context).setSettingsTourPending(false)
            CoachMarkPrefs.getInstance(premiumCoachMarkDialog.context).setSnpTourPending(false)
            CoachMarkPrefs.getInstance(premiumCoachMarkDialog.context).setVpnTourPending(false)
            CoachMarkPrefs.getInstance(premiumCoachMarkDialog.context).setIdtpTourPending(false)
            CoachMarkPrefs.getInstance(premiumCoachMarkDialog.context).setSecurityAdvisorTourPending(false)
            premiumCoachMarkDialog.dismissCoachMarks()
            AnalyticsTracker.trackEvent(premiumCoachMarkDialog.context,
                    VZGAEvent.COACH_MARKS_SKIPPED, premiumCoachMarkDialog.getString(R.string.premium_coach_mark), null,
                    premiumCoachMarkDialog.getString(R.string.application_dashboard_report))
            if (Logger.isLoggable(premiumCoachMarkDialog.TAG, Log.DEBUG)) {
                Logger.d(premiumCoachMarkDialog.TAG, "close button clicked on premium coach marks")
            }

        }

        /**
         * Each advanceFrom helper moves the tour one step. It hides the current layout, shows the
         * next one and sends a focus accessibility event from the newly shown layout. The chain
         * wired in onCreateView runs settings, snp, vpn, idtp, security advisor, then report.
         */
        private fun advanceFromSettings(premiumSettingsLayout: View, snpCoachMarkLayout: View, it: View) {
            premiumSettingsLayout.visibility = View.GONE
            snpCoachMarkLayout.visibility = View.VISIBLE
            snpCoachMarkLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }

        private fun advanceFromSnp(snpCoachMarkLayout: View, vpnCoachMarkLayout: View, it: View) {
            snpCoachMarkLayout.visibility = View.GONE
            vpnCoachMarkLayout.visibility = View.VISIBLE
            vpnCoachMarkLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }

        private fun advanceFromVpn(vpnCoachMarkLayout: View, idtpCoachMarkLayout: View, it: View) {
            vpnCoachMarkLayout.visibility = View.GONE
            idtpCoachMarkLayout.visibility = View.VISIBLE
            idtpCoachMarkLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }

        private fun advanceFromIdtp(idtpCoachMarkLayout: View, securityAdvisorCoachMarkLayout: View, it: View) {
            idtpCoachMarkLayout.visibility = View.GONE
            securityAdvisorCoachMarkLayout.visibility = View.VISIBLE
            securityAdvisorCoachMarkLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }

        private fun advanceFromSecurityAdvisor(securityAdvisorCoachMarkLayout: View, reportCoachMarkLayout: View, it: View) {
            securityAdvisorCoachMarkLayout.visibility = View.GONE
            reportCoachMarkLayout.visibility = View.VISIBLE
            reportCoachMarkLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }

        /**
         * Final step, run when the report layout is tapped: it hides that layout, dismisses the
         * dialog, broadcasts SCROLL_DASHBOARD_TO_TOP and records completion. It does not go
         * through dismissCoachMarks, so this path sends no COACHMARKS_COMPLETED broadcast and
         * changes no pending flags. Focus is then announced on securityHubLayout, a view from this
         * dialog's own layout.
         */
        private fun finishTour(reportCoachMarkLayout: View, premiumCoachMarkDialog: PremiumCoachMarkDialog, securityHubLayout: View, it: View) {
            reportCoachMarkLayout.visibility = View.GONE
            premiumCoachMarkDialog.dismiss()
            // broadcastScrollToTop uses context!!, so it needs the fragment to still be attached
            // when this runs.
            premiumCoachMarkDialog.broadcastScrollToTop()
            AnalyticsTracker.trackEvent(premiumCoachMarkDialog.context, VZGAEvent.COACH_MARKS_COMPLETED, premiumCoachMarkDialog.getString(R.string.premium_coach_mark), null,
                    premiumCoachMarkDialog.getString(R.string.application_dashboard_report))
            securityHubLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)       }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflated with attachToRoot false, because the dialog framework adds the returned view
        // itself.
        val rootView: View = inflater.inflate(R.layout.premium_coachmark_layout, container, false)
        val premiumCoachMarkClose = rootView.findViewById<View>(R.id.premium_coachmark_close)
        val premiumSettingsLayout = rootView.findViewById<View>(R.id.settingsCoachMarkLayout)
        val snpCoachMarkLayout = rootView.findViewById<View>(R.id.snpCoachMarkLayout)
        val vpnCoachMarkLayout = rootView.findViewById<View>(R.id.vpnCoachMarkLayout)
        val idtpCoachMarkLayout = rootView.findViewById<View>(R.id.idtpCoachMarkLayout)
        val reportCoachMarkLayout = rootView.findViewById<View>(R.id.reportCoachMarkLayout)
        val securityHubLayout = rootView.findViewById<View>(R.id.premiumSecurityHubLayout)
        val securityAdvisorCoachMarkLayout = rootView.findViewById<View>(R.id.securityAdvisorCoachMarkLayout)

        // If the arguments are missing, coachMarkData stays null, and applyLayoutParams then fails
        // on its !!.
        if (arguments != null) {
            coachMarkData = arguments!!.getParcelable("COACH_MARK_DATA")
        }
        if (Logger.isLoggable(TAG, Log.DEBUG)) {
            Logger.d(TAG, "Premium CoachMarkDialog dialog onCreateView")
        }
        // Relies on the dialog from onCreateDialog already existing. The transparent window
        // background lets whatever is behind the dialog show through the layout's uncovered areas.
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Blocks cancelling through the dialog's default paths. A back press is still handled by
        // the onBackPressed override in onCreateDialog.
        isCancelable = false

        // The local val shadows the property of the same name, so it has to be copied into the
        // field explicitly.
        this.rootView = rootView

        // Each listener only advances from its own layout, so these lines alone fix the order of
        // the tour.
        premiumCoachMarkClose.setOnClickListener { onSkipClicked(this@PremiumCoachMarkDialog, it) }
        premiumSettingsLayout.setOnClickListener { advanceFromSettings(premiumSettingsLayout, snpCoachMarkLayout, it) }
        snpCoachMarkLayout.setOnClickListener { advanceFromSnp(snpCoachMarkLayout, vpnCoachMarkLayout, it) }
        vpnCoachMarkLayout.setOnClickListener { advanceFromVpn(vpnCoachMarkLayout, idtpCoachMarkLayout, it) }
        idtpCoachMarkLayout.setOnClickListener { advanceFromIdtp(idtpCoachMarkLayout, securityAdvisorCoachMarkLayout, it) }
        securityAdvisorCoachMarkLayout.setOnClickListener { advanceFromSecurityAdvisor(securityAdvisorCoachMarkLayout, reportCoachMarkLayout, it) }
        reportCoachMarkLayout.setOnClickListener { finishTour(reportCoachMarkLayout, this@PremiumCoachMarkDialog, securityHubLayout, it) }

        if (Logger.isLoggable(TAG, Log.DEBUG)) {
            Logger.d(TAG, "Premium CoachMarkDialog dialog shown")
        }
        // Showing the dialog clears only the settings, snp and vpn flags. In this class, the idtp
        // and security advisor flags are cleared only by skip or back press.
        CoachMarkPrefs.getInstance(context).setSettingsTourPending(false)
        CoachMarkPrefs.getInstance(context).setSnpTourPending(false)
        CoachMarkPrefs.getInstance(context).setVpnTourPending(false)
        return rootView
    }

    /**
     * Positions each pointer image from its margin array, using the values as pixel margins. Each
     * block runs only when its array is non-null, and a non-null array needs at least two elements
     * because index 1 is read in every block. It requires both coachMarkData and rootView, which
     * is why it is called from onViewCreated.
     */
    private fun applyLayoutParams() {
        //Settings
        val coachMarkData = coachMarkData!!
        val settingsMargins: IntArray? = coachMarkData.settingsMargins
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        // With settingsMargins[1] = 200, a tablet gets a right margin of 100 and a top margin of
        // 100 minus cm_snp_left_padding. A phone gets a right margin of 100 minus
        // cm_premium_top_padding and a top margin of 100 plus cm_snp_left_padding. In both cases
        // the top passed to setMargins is overwritten by the topMargin line that follows.
        if (settingsMargins != null) {
            if(CommonPhoneUtils.isTablet(context)){
                layoutParams.setMargins(0, settingsMargins[1], settingsMargins[1]/2, 0)
                layoutParams.topMargin = settingsMargins[1]/2 - resources.getInteger(R.integer.cm_snp_left_padding)
            }else{
                layoutParams.setMargins(0, settingsMargins[1], settingsMargins[1]/2 - resources.getInteger(R.integer.cm_premium_top_padding), 0)
                layoutParams.topMargin = settingsMargins[1]/2 + resources.getInteger(R.integer.cm_snp_left_padding)
            }
            val settingsImage = rootView!!.findViewById<View>(R.id.settingsCoachImage)
            settingsImage.layoutParams = layoutParams
        }

        //snp and vpn
        val snpMargins = coachMarkData.snpDownMargins
        val snpParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        if (snpMargins != null) {
            // Example: snpMargins = [30, 300] gives a top of 270 plus cm_general_padding and a
            // start of 60 minus cm_snp_left_padding. Once marginStart is set, it takes precedence
            // over the left value given to setMargins when the layout direction is resolved.
            snpParams.setMargins(snpMargins[0], snpMargins[1] - snpMargins[0] + resources.getInteger(R.integer.cm_general_padding), 0, 0)
            snpParams.marginStart = snpMargins[0] * 2 - resources.getInteger(R.integer.cm_snp_left_padding)
            val snpImage = rootView!!.findViewById<View>(R.id.snpDownImage)
            snpImage.layoutParams = snpParams
        }
        val vpnMargins = coachMarkData.vpnDownMargins
        val vpnParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        if (vpnMargins != null) {
            // Unlike snp, the top margin is vpnMargins[1] unchanged, while the start margin uses
            // the same doubled index 0.
            vpnParams.setMargins(vpnMargins[0], vpnMargins[1], 0, 0)
            vpnParams.marginStart = vpnMargins[0] * 2 - resources.getInteger(R.integer.cm_snp_left_padding)
            val vpnImage = rootView!!.findViewById<View>(R.id.vpnDownImage)
            vpnImage.layoutParams = vpnParams
        }

        //idtp
        val idtpMargins = coachMarkData.idtpUpMargins
        val idtpParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        if (idtpMargins != null) {
            // Top is index 1 minus twice index 0, and start is twice index 0. For example,
            // idtpMargins = [20, 400] gives a top of 360 and a start of 40. The report block below
            // uses the same formula.
            idtpParams.setMargins(idtpMargins[0], idtpMargins[1] - idtpMargins[0] * 2, 0, 0)
            idtpParams.marginStart = idtpMargins[0] * 2
            val idtpImage = rootView!!.findViewById<View>(R.id.idtpUpImage)
            idtpImage.layoutParams = idtpParams
        }

        //Security Advisor
        val advisorMargins = coachMarkData.securityAdvisorMargins
        val securityAdvisorParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        if (advisorMargins != null) {
            // Also sets a right margin of advisorMargins[1]. With advisorMargins = [50, 500], the
            // top is 450 minus cm_sa_premium_top_padding and the start is 50 minus
            // cm_snp_left_padding.
            securityAdvisorParams.setMargins(advisorMargins[0], advisorMargins[1] - advisorMargins[0] - resources.getInteger(R.integer.cm_sa_premium_top_padding), advisorMargins[1], 0)
            securityAdvisorParams.marginStart = advisorMargins[0] - resources.getInteger(R.integer.cm_snp_left_padding)
            val idtpImage = rootView!!.findViewById<View>(R.id.securityAdvisorUpImage)
            idtpImage.layoutParams = securityAdvisorParams
        }

        //report
        val reportMargins = coachMarkData.reportUpMargins
        val reportParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        if (reportMargins != null) {
            reportParams.setMargins(reportMargins[0], reportMargins[1] - reportMargins[0] * 2, 0, 0)
            reportParams.marginStart = reportMargins[0] * 2
            val reportImage = rootView!!.findViewById<View>(R.id.reportUpImage)
            reportImage.layoutParams = reportParams
        }

        //dark web breach
        val darkWebMargins = coachMarkData.darkWebMargins
        val darkWebbParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        if (darkWebMargins != null) {
            // With darkWebMargins = [10, 120], the right margin is 120, the top becomes 120 minus
            // cm_snp_left_padding, and the start is 10 plus cm_premium_top_padding.
            darkWebbParams.setMargins(0, darkWebMargins[1], darkWebMargins[1], 0)
            darkWebbParams.topMargin = darkWebMargins[1] - resources.getInteger(R.integer.cm_snp_left_padding)
            darkWebbParams.marginStart = darkWebMargins[0] + resources.getInteger(R.integer.cm_premium_top_padding)
            val darkWebMonitorImage = rootView!!.findViewById<View>(R.id.premiumDarkWebBreachLayoutImage)
            darkWebMonitorImage.layoutParams = darkWebbParams
        }

        //threats found
        val threatsMargins = coachMarkData.threatsMargins
        val threatsParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        if (threatsMargins != null) {
            threatsParams.setMargins(threatsMargins[0], threatsMargins[1], 0, 0)
            // Here the top comes from index 0, not index 1. With threatsMargins = [80, 300], the
            // top is 40 plus cm_snp_left_padding, replacing the 300 given to setMargins, while the
            // left stays 80.
            threatsParams.topMargin = threatsMargins[0] / 2 + resources.getInteger(R.integer.cm_snp_left_padding)
            val threatsFoundImage = rootView!!.findViewById<View>(R.id.premiumThreatsFoundLayoutImage)
            threatsFoundImage.layoutParams = threatsParams
        }

        //network protect
        val networkMargins = coachMarkData.networkMargins
        val networkParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        if (networkMargins != null) {
            // Index 1 supplies both the left and the top, and the top is then reduced by
            // cm_general_padding.
            networkParams.setMargins(networkMargins[1], networkMargins[1], 0, 0)
            networkParams.topMargin = networkMargins[1] - resources.getInteger(R.integer.cm_general_padding)
            val networkProtectImage = rootView!!.findViewById<View>(R.id.premiumNetworkProtectLayoutImage)
            networkProtectImage.layoutParams = networkParams
        }
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered with it in this process get
     * the action.
     */
    private fun broadcastScrollToTop() {

        LocalBroadcastManager.getInstance(context!!).sendBroadcast(Intent("SCROLL_DASHBOARD_TO_TOP"))
        if (Logger.isLoggable(TAG, Log.DEBUG)) {
            Logger.d(TAG, "sending broadcast display Security hub coach marks")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView, which guarantees that rootView and coachMarkData are set
        // before the margins are applied. The initiated event is recorded each time the view is
        // created.
        applyLayoutParams()
        AnalyticsTracker.trackEvent(context,
                VZGAEvent.COACH_MARKS_INITIATED, getString(R.string.premium_coach_mark),
                null, getString(R.string.application_dashboard_report))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // An anonymous Dialog subclass makes a back press repeat the close button's steps: clear
        // all five flags, notify through dismissCoachMarks, and record a skip. Inside it, context
        // resolves to the Dialog's own context, while getString and dismissCoachMarks resolve to
        // the fragment's methods.
        return object : Dialog(context!!, theme) {
            override fun onBackPressed() {
                CoachMarkPrefs.getInstance(context).setSettingsTourPending(false)
                CoachMarkPrefs.getInstance(context).setSnpTourPending(false)
                CoachMarkPrefs.getInstance(context).setVpnTourPending(false)
                CoachMarkPrefs.getInstance(context).setIdtpTourPending(false)
                CoachMarkPrefs.getInstance(context).setSecurityAdvisorTourPending(false)
                dismissCoachMarks()
                AnalyticsTracker.trackEvent(context,
                        VZGAEvent.COACH_MARKS_SKIPPED, getString(R.string.premium_coach_mark),
                        null, getString(R.string.application_dashboard_report))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (Logger.isLoggable(TAG, Log.DEBUG)) {
            Logger.d(TAG, "Premium CoachMarkDialog dialog onPause called")
        }
        // Any pause dismisses the dialog and records a skip, and no pending flags are changed on
        // this path.
        dismiss()
        AnalyticsTracker.trackEvent(context,
                VZGAEvent.COACH_MARKS_SKIPPED, getString(R.string.premium_coach_mark), null,
                getString(R.string.application_dashboard_report))
    }

    /**
     * Used by the close button and by back press. It broadcasts COACHMARKS_COMPLETED first and
     * then dismisses the dialog.
     */
    fun dismissCoachMarks() {
        dismissAndNotify()
        dismiss()
    }

    private fun dismissAndNotify() {
        if (Logger.isLoggable(TAG, Log.DEBUG)) {
            Logger.d(TAG, "coach marks dismissed")
        }
        // When the fragment has no activity, the safe calls yield null and no broadcast is sent.
        val ctx = activity
        val localBroadcastManager = ctx?.applicationContext?.let {
            LocalBroadcastManager.getInstance(
                it
            )
        }
        localBroadcastManager?.sendBroadcast(Intent("COACHMARKS_COMPLETED"))
    }
}
