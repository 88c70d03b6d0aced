/*
 * Shows a security advisor coach mark as a dialog over a transparent window, with its layout data
 * passed as a parcelable through the fragment arguments by newInstance. onCreateView reads that
 * data back, wires the close button and the full-layout tap, keeps the root view, and clears the
 * advisor coach-mark preference right away. onViewCreated then moves the arrow image using the
 * margins from the data. The close button, the layout tap, the back key and onPause all end in
 * dismissCoachMarks, which sends a local COACHMARKS_COMPLETED broadcast before dismissing.
 */
package com.zenrivio.fragments.coachmarks

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zenrivio.android.debug.Logger
import com.zenrivio.android.partner.analytics.AnalyticsTracker
import com.zenrivio.android.partner.analytics.VZGAEvent
import com.zenrivio.verizon.prefs.CoachMarkPrefs
import com.quavevex.suite.R

class SecurityAdvisorCoachkMarkDialog : DialogFragment() {
    private val tag = SecurityAdvisorCoachkMarkDialog::class.java.simpleName
    /**
     * Set in onCreateView and read by positionImages; null until the view is inflated.
     */
    private var rootView: View? = null
    /**
     * Stays null when the fragment has no arguments, and positionImages then fails on its non-null
     * assertion, so the dialog is meant to be built through newInstance.
     */
    private var data: SecurityAdvisorCoachMarkDialogData? = null

    companion object {
        @JvmStatic
        fun newInstance(data: SecurityAdvisorCoachMarkDialogData?): SecurityAdvisorCoachkMarkDialog {
            val dialog = SecurityAdvisorCoachkMarkDialog()
            val args = Bundle()
            args.putParcelable("SECURITY_ADVISOR_COACH_MARK_DATA", data)
            dialog.arguments = args
            return dialog
        }

        /**
         * Close clears only the advisor preference, dismisses, and then records the completed
         * event with the advisor and dashboard strings.
         */
        private fun onCloseClick(dialog: SecurityAdvisorCoachkMarkDialog, view: View) {
            CoachMarkPrefs.getInstance(dialog.context).setViewSecurityAdvisorCoachMarks(false)
            dialog.dismissCoachMarks()
            AnalyticsTracker.trackEvent(dialog.context, VZGAEvent.COACH_MARKS_COMPLETED, dialog.getString(R.string.security_advisor_coach_mark), null, dialog.getString(R.string.application_dashboard_report))
            if (Logger.isLoggable(dialog.tag, 3)) {
                Logger.debug(dialog.tag, "close button clicked on Security Advisor Coach Mark Dialog")
            }
        }

        /**
         * Unlike close, a tap on the layout leaves the preference alone, since onCreateView
         * already cleared it when the view was built.
         */
        private fun onLayoutClick(dialog: SecurityAdvisorCoachkMarkDialog, view: View) {
            AnalyticsTracker.trackEvent(dialog.context, VZGAEvent.COACH_MARKS_COMPLETED, dialog.getString(R.string.security_advisor_coach_mark), null, dialog.getString(R.string.application_dashboard_report))
            dialog.dismissCoachMarks()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.security_advisor_coachmark_layout, container, false)
        val ok = rootView.findViewById<View>(R.id.security_advisor_coachmark_close)
        val securityAdvisorLayout = rootView.findViewById<View>(R.id.securityAdvisorCoachMarkLayout)

        if (arguments != null) {
            data = arguments!!.getParcelable("SECURITY_ADVISOR_COACH_MARK_DATA")
        }


        if (Logger.isLoggable(tag, 3)) {
            Logger.debug(tag, "SecurityAdvisorCoachkMarkDialog dialog onCreateView")
        }
        val window = dialog?.window
        // onCreateDialog has built the dialog by now in a shown DialogFragment; the assertion
        // fails if this fragment is used without one.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)

        this.rootView = rootView

        ok.setOnClickListener { v -> onCloseClick(this@SecurityAdvisorCoachkMarkDialog, v) }

        securityAdvisorLayout.setOnClickListener { v -> onLayoutClick(this@SecurityAdvisorCoachkMarkDialog, v) }

        // The coach mark counts as seen as soon as it is built, so a later dismissal by onPause or
        // back still leaves it marked.
        CoachMarkPrefs.getInstance(context).setViewSecurityAdvisorCoachMarks(false)
        return rootView
    }

    /**
     * Sends the broadcast before dismissing; notifyDismissed sends nothing once the fragment has
     * no activity.
     */
    fun dismissCoachMarks() {
        notifyDismissed()
        dismiss()
    }

    private fun positionImages() {
        // Needs at least two entries when present. With margins [40, 300], the image gets left 40,
        // top 260 minus cm_sa_premium_top_padding, right 300, bottom 0, and a start margin of 40
        // minus cm_snp_left_padding, which takes the place of left where start margins are
        // resolved.
        val marginPositions = data!!.margins

        // New params replace whatever the layout file gave the image, so only these margins and
        // the wrap sizes remain; the image's parent must accept RelativeLayout params.
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)


        if (marginPositions != null) {
            params.setMargins(marginPositions[0], marginPositions[1] - marginPositions[0] - resources.getInteger(R.integer.cm_sa_premium_top_padding), marginPositions[1],0)
            params.marginStart = marginPositions[0] -  resources.getInteger(R.integer.cm_snp_left_padding)
            val view = rootView!!.findViewById<View>(R.id.securityAdvisorUpImage)
            view.layoutParams = params
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The non-null assertion requires the fragment to be attached when the dialog is built.
        val context  = context!!
        val theme  = getTheme()
        return object : Dialog(context, theme) {
            // Back clears both the advisor flag and the general coach-mark flag, which the close
            // and layout taps do not touch, then dismisses as they do.
            override fun onBackPressed() {
                CoachMarkPrefs.getInstance(this.context).setViewSecurityAdvisorCoachMarks(false)
                CoachMarkPrefs.getInstance(this.context).setViewCoachMarks(false)
                dismissCoachMarks()
            }
        }
    }

    /**
     * Leaving the screen always dismisses the coach mark and sends the completion broadcast.
     */
    override fun onPause() {
        super.onPause()
        if (Logger.isLoggable(tag, 3)) {
            Logger.debug(tag, "Security CoachMarkDialog dialog onPause called")
        }
        dismissCoachMarks()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has stored rootView and data, both of which positionImages
        // needs.
        positionImages()
    }

    private fun notifyDismissed() {
        if (Logger.isLoggable(tag, 3)) {
            Logger.debug(tag, "coach marks dismissed")
        }
        // With no activity or no application context there is no broadcaster, and the send below
        // is skipped without error.
        val activity: FragmentActivity? = activity
        var localBroadcaster: LocalBroadcastManager? = null
        if (activity != null) {
            val context = activity.applicationContext
            if (context != null) {
                localBroadcaster = LocalBroadcastManager.getInstance(context)
            }
        }

        // The intent carries only the action, and the local manager keeps it inside this app
        // process.
        val intent = Intent("COACHMARKS_COMPLETED")
        localBroadcaster?.sendBroadcast(intent)
    }
}
