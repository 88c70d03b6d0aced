/*
 * Shows the security hub coach mark as a dialog over a transparent window, built by newInstance
 * with bounds data carried in the fragment arguments. onCreateView reads the data back and always
 * reveals the threats-found panel. It reveals the dark-web and network-protect panels only when
 * one of two components is enabled, wires the close button and the basic-protection tap, and
 * clears the hub preference at once. onViewCreated then places the three panel images from the
 * bounds, applying each set only when it is present. The close button, the basic tap, the back key
 * and onPause all end in dismissCoachMarks, which sends a local COACHMARKS_COMPLETED broadcast
 * before dismissing.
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
import android.view.accessibility.AccessibilityEvent
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zenrivio.android.debug.Logger
import com.zenrivio.android.partner.analytics.AnalyticsTracker
import com.zenrivio.android.partner.analytics.VZGAEvent
import com.zenrivio.verizon.prefs.CoachMarkPrefs
import com.zenrivio.wsstorage.MSSComponentConfig
import com.quavevex.suite.R

class SecurityHubCoachMarkDialog : DialogFragment() {
    private val tag = SecurityHubCoachMarkDialog::class.java.simpleName

    /**
     * Kept from onCreateView so that positionImages can look up the three images.
     */
    private var rootView: View? = null
    /**
     * Null when no arguments were set; positionImages asserts it is non-null, so the dialog is
     * meant to be built through newInstance.
     */
    private var data: SecurityHubCoachMarkDialogData? = null

    companion object {
        /**
         * The data, even when null, goes under the key that onCreateView reads, so it survives
         * recreation of the fragment by the framework.
         */
        fun newInstance(data: SecurityHubCoachMarkDialogData?): SecurityHubCoachMarkDialog {
            val dialog = SecurityHubCoachMarkDialog()
            val args = Bundle()
            args.putParcelable("SECURITY_HUB_COACH_MARK_DATA", data)
            dialog.arguments = args
            return dialog
        }

        /**
         * Close clears only the hub preference, dismisses, and records the completed event with
         * the hub and dashboard strings.
         */
        private fun onCloseClick(dialog: SecurityHubCoachMarkDialog, view: View) {
            CoachMarkPrefs.getInstance(dialog.context).setViewHubCoachMarks(false)
            dialog.dismissCoachMarks()
            AnalyticsTracker.trackEvent(dialog.context, VZGAEvent.COACH_MARKS_COMPLETED, dialog.getString(R.string.security_hub_coach_mark), null, dialog.getString(R.string.application_dashboard_report))
            if (Logger.isLoggable(dialog.tag, 3)) {
                Logger.debug(dialog.tag, "close button clicked on Security HubCoach Mark Dialog")
            }
        }

        /**
         * The basic-protection tap records the same event but leaves the preference alone, since
         * onCreateView already cleared it.
         */
        private fun onLayoutClick(dialog: SecurityHubCoachMarkDialog, view: View) {
            AnalyticsTracker.trackEvent(dialog.context, VZGAEvent.COACH_MARKS_COMPLETED, dialog.getString(R.string.security_hub_coach_mark), null, dialog.getString(R.string.application_dashboard_report))
            dialog.dismissCoachMarks()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.security_hub_coachmark_layout, container, false)
        val ok: View = rootView.findViewById(R.id.security_hub_coachmark_close)
        val basicProtectionLayout = rootView.findViewById<View>(R.id.securityHubLayout)
        val darkwebBreachLayout = rootView.findViewById<View>(R.id.premiumDarkWebBreachLayout)
        val threatsFoundLayout = rootView.findViewById<View>(R.id.premiumThreatsFoundLayout)
        val networkProtectLayout = rootView.findViewById<View>(R.id.premiumNetworkProtectLayout)

        if (arguments != null) {
            data = arguments!!.getParcelable("SECURITY_HUB_COACH_MARK_DATA")
        }

        if (Logger.isLoggable(tag, 3)) {
            Logger.debug(tag, "SecurityHubCoachMarkDialog dialog onCreateView")
        }
        val window = dialog?.window
        // onCreateDialog has built the dialog by now; the assertion fails if this fragment is
        // shown without one.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog?.setCancelable(false)
        this.rootView = rootView

        ok.setOnClickListener { v: View -> onCloseClick(this@SecurityHubCoachMarkDialog, v) }
        // Threats found is shown in every case and announced to accessibility services as focused.
        threatsFoundLayout.visibility = View.VISIBLE
        threatsFoundLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        // Dark web and network protect appear together only when either the ESAFE_WIFI or the
        // EIDTP component reports enabled for this context; otherwise they keep the visibility set
        // in the layout file.
        if (MSSComponentConfig.ESAFE_WIFI.isEnabled(this@SecurityHubCoachMarkDialog.context) || MSSComponentConfig.EIDTP.isEnabled(this@SecurityHubCoachMarkDialog.context)) {
            darkwebBreachLayout.visibility = View.VISIBLE
            darkwebBreachLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)

            networkProtectLayout.visibility = View.VISIBLE
            networkProtectLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }

        // Only the basic-protection area dismisses on tap; the premium panels get no listener
        // here.
        basicProtectionLayout.setOnClickListener { v: View -> onLayoutClick(this@SecurityHubCoachMarkDialog, v) }

        // Marked as seen when built, so any later way out still leaves it marked.
        CoachMarkPrefs.getInstance(context).setViewHubCoachMarks(false)

        if (Logger.isLoggable(tag, 3)) {
            Logger.debug(tag, "Basic CoachMarkDialog dialog shown")
        }

        return rootView
    }

    /**
     * Broadcasts before dismissing; notifyDismissed sends nothing once the fragment has no
     * activity.
     */
    fun dismissCoachMarks() {
        notifyDismissed()
        this.dismiss()
    }


    private fun positionImages() {
        // Each bounds array is optional and, when present, needs at least two entries; a null
        // array leaves that image where the layout file put it.
        val marginPositions = data!!.darkWebBounds
        // Set Dark Web Breach margins

        var params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

        if (marginPositions != null) {
            // With dark web bounds [50, 120], the image gets left 0, top 120, right 120, bottom 0,
            // and start 50 plus cm_upgrade_padding; the parent must accept LinearLayout params.
            params.setMargins(0, marginPositions[1], marginPositions[1], 0)
            params.marginStart = marginPositions[0] + resources.getInteger(R.integer.cm_upgrade_padding)

            var view = rootView!!.findViewById<View>(R.id.premiumDarkWebBreachLayoutImage)
            view.layoutParams = params
        }

        // Set Threats Found margins
        val margintThreatsFound = data!!.threatsFoundBounds
        // A new params object for each image keeps the views from sharing and overwriting one
        // instance.
        params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

        if (margintThreatsFound != null) {

            // The top uses integer halving, so bounds [30, 101] give left 30 and top 50 plus
            // cm_snp_left_padding; the parent must accept RelativeLayout params.
            params.setMargins(margintThreatsFound[0], margintThreatsFound[1]/2 + resources.getInteger(R.integer.cm_snp_left_padding), 0, 0)


            var view = rootView!!.findViewById<View>(R.id.premiumThreatsFoundLayoutImage)
            view.layoutParams = params
        }

        // Network protect margins
        val marginNetworkProtect = data!!.networkProtectBounds

        params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

        if (marginNetworkProtect != null) {
            // With network bounds [200, 80], the image gets left 200 minus cm_premium_top_padding
            // and top 80 minus cm_report_left_padding.
            params.setMargins(marginNetworkProtect[0] - resources.getInteger(R.integer.cm_premium_top_padding), marginNetworkProtect[1] - resources.getInteger(R.integer.cm_report_left_padding), 0, 0)
            var view = rootView!!.findViewById<View>(R.id.premiumNetworkProtectLayoutImage)
            view.layoutParams = params
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context  = context!!
        val theme  = getTheme()
        return object : Dialog(context, theme) {
            // Back clears the basic and general coach-mark flags but not the hub flag, which
            // onCreateView has already cleared.
            override fun onBackPressed() {
                CoachMarkPrefs.getInstance(this.context).setViewBasicCoachMarks(false)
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

    /**
     * Runs after onCreateView has stored rootView and data for positionImages.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        positionImages()
    }


    private fun notifyDismissed() {
        if (Logger.isLoggable(tag, 3)) {
            Logger.debug(tag, "coach marks dismissed")
        }
        // No activity or no application context means no broadcaster, and the send below is
        // skipped.
        val activity: FragmentActivity? = activity
        var localBroadcaster: LocalBroadcastManager? = null
        if (activity != null) {
            val context = activity.applicationContext
            if (context != null) {
                localBroadcaster = LocalBroadcastManager.getInstance(context)
            }
        }

        // The action-only intent is delivered within this app process.
        val intent = Intent("COACHMARKS_COMPLETED")
        localBroadcaster?.sendBroadcast(intent)

    }
}
