/*
 * Drives the scan detail screen from virus-scan and definition (DAT) update reports by writing
 * text, visibility, icons and progress into views injected through the constructor. The four
 * public bind methods each take a report: progress binding returns early once both the scan and
 * the DAT update are finished, and otherwise runs the same completed-state routine as completion
 * binding. The trigger type fixed at construction chooses between the onboarding layout, with a
 * see-results button, and the status-card layout shared by the dashboard, service-card and
 * notification triggers. Completion titles are written twice: once at bind time, then again by a
 * 300 ms delayed post that switches to a threat summary. The completionPosted flag records that
 * the delayed post has run, so later completion binds can show the summary straight away.
 */
package com.zenrivio.vsm.ui.viewmodel

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.analytics.AVScreenAnalytics
import com.zenrivio.vsm.ui.R
import com.zenrivio.vsm.ui.model.VSMScanTriggerType
import com.zenrivio.vsm.ui.utils.CircularProgressBar
import com.zenrivio.vsm.ui.utils.Utils
import com.zenrivio.vsm.ui.vsm.ScanProgressDetail
import com.zenrivio.vsm.ui.vsm.State
import com.zenrivio.vsm.ui.vsm.VSMProgressDetails
import com.zenrivio.vsm.ui.vsm.VSMReport

/**
 * The views belong to the caller's layout; the trigger type and the two flags stay fixed for the
 * binder's lifetime, so a change in permission or DWS state needs a new binder.
 */
class ScanDetailBinder(
    private val activity: Activity,
    private val progressBar: CircularProgressBar,
    private val scanPercentage: TextView,
    private val scanTitleName: TextView,
    private val appName: TextView,
    private val avScanThreatCount: TextView,
    private val btnSeeResults: AppCompatButton,
    private val scanCircularAnimation: RelativeLayout,
    private val imgScanStatusIcon: ImageView,
    private val dividerLine: View,
    private val threatListStatusCardContainer: LinearLayout,
    private val btnStopScan: MaterialButton,
    private val vsmScanTriggerType: VSMScanTriggerType,
    private val isStoragePermissionGranted: Boolean,
    private val scanStopThreatsText: TextView,
    private val isDWSFlowCompleted: Boolean
) {

    /**
     * Set to true only by the delayed total-threat title. Idle binds and unfinished progress binds
     * reset it to false. While it is true, a COMPLETED bind on a non-onboarding trigger writes the
     * threat summary at once instead of first showing the plain "scan complete" title.
     */
    private var completionPosted = false

    /**
     * The display name comes only from the scan progress object. The percentage prefers the DAT
     * overall progress and falls back to the scan percent. With only DAT progress the name is
     * blank, and with neither the method returns before touching any view.
     */
    private fun updateProgress(scanProgress: ScanProgressDetail?, datProgress: VSMProgressDetails?) {

        val (displayName, percentage) = when {
                scanProgress != null -> {
                    val name = scanProgress.progressReport
                        .vsmScanObject.displayName
                    val pct = datProgress?.overallProgress
                        ?: scanProgress.progressReport.percent
                    name to pct
                }
                datProgress != null -> {
                    "" to datProgress.overallProgress
                }
                else -> return
            }
        // The fraction is scaled and truncated toward zero, so 0.42 becomes 42 and 0.999 becomes
        // 99.
        setProgressPercent((percentage * 100).toInt())
        appName.text = displayName
    }

    /**
     * The count serves both as the plural selector and as the format argument. If resources are
     * null, the text becomes null while the background is still set.
     */
    private fun showThreatCount(count: Int) {
        avScanThreatCount.text = activity.resources
            ?.getQuantityString(R.plurals.vsm_threats_found, count, count)

        // Any positive count gives the red badge; zero or a negative count gives the light green
        // one.
        avScanThreatCount.setBackgroundResource(
            if (count > 0) {
                R.drawable.text_rounded_red_bg_color
            } else {
                R.drawable.text_rounded_light_green_bg_color
            }
        )
    }

    /**
     * This is called from the completion bind and also from every unfinished progress bind, which
     * passes zero counts. The counts are read only in the COMPLETED branches, and the badge here
     * shows the current-scan count, not the total.
     */
    private fun updateCompletedState(report: VSMReport, appsCount : Int, filesCount : Int) {
        val threatCount = report.scanReport.currScanThreatCount
        // Why this code is needed:
        // Publish analytics when scan threats are found.

        if (threatCount > 0) {
            // This publishes on every call whose current count is positive, so repeated progress
            // binds with threats publish each time.
            AVScreenAnalytics(
                screenName = "scan_threats_found",
                action = "scan_threats_found",
            ).publish()
        }
        appName.visibility = View.VISIBLE
        scanStopThreatsText.visibility =           View.GONE
        showThreatCount(threatCount)

        // Onboarding manages its own button and divider and hides the status card. Three triggers
        // share updateScanStatusView, and any other trigger changes only the badge and visibility
        // set above.
        when (vsmScanTriggerType) {
            VSMScanTriggerType.ONBOARDING -> {
                btnSeeResults.visibility = View.VISIBLE
                dividerLine.visibility = View.VISIBLE
                threatListStatusCardContainer.visibility = View.GONE

                when (report.scanReport.state) {
                    State.PENDING -> {
                        scanTitleName.text = getStringSafe(R.string.deep_scan_apps_text)
                    }
                    State.PROGRESS -> {
                        scanTitleName.text = getStringSafe(R.string.deep_scan_apps_text)
                    }
                    State.COMPLETED -> {
                        scanTitleName.text = activity.resources?.getString(R.string.scan_complete_text)
                        appName.text = String.format(getStringSafe(R.string.vsm_apps_scanned), appsCount)
                        btnSeeResults.isEnabled = true

                        // The order matters: threats take precedence over a completed DWS flow,
                        // which takes precedence over the no-threats label.
                        btnSeeResults.text = if (threatCount> 0) {
                            activity.resources?.getString(R.string.scan_btn_threats_text)
                        }else if(isDWSFlowCompleted){
                            activity.resources?.getString(R.string.go_to_dashboard_btn_text)
                        }else{
                            activity.resources?.getString(R.string.scan_btn_no_threats_text)
                        }
                        /*This Handler is used to show scan complete with some delay. */
                        UIThreadHandler.postDelayed({
                            showCompletionTitleDelayed(this, threatCount)
                        }, 300L)

                    }
                    else -> {
                        // Do nothing
                    }
                }

            }
            VSMScanTriggerType.DASHBOARD_FILE_SCAN_NOT_DONE -> {
                updateScanStatusView(report, appsCount, filesCount)
            }
            VSMScanTriggerType.SERVICECARD -> {
                updateScanStatusView(report, appsCount, filesCount)
            }
            VSMScanTriggerType.NOTIFICATIONS -> {
                updateScanStatusView(report, appsCount, filesCount)
            }
            else -> {
            }
        }

    }

    /**
     * Returns an empty string when resources are null, so callers never get null.
     */
    private fun getStringSafe(@StringRes resId: Int): String =
        activity.resources?.getString(resId).orEmpty()

    /**
     * No null check here; an unknown id makes Resources.getString throw NotFoundException.
     */
    private fun getStringOrThrow(@StringRes resId: Int): String =
        activity.resources.getString(resId)

    /**
     * Decided by the total threat count. For example, 2 gives the threats text, and 0 gives the
     * no-new-threats text.
     */
    private fun getThreatSummaryText(totalThreatCount: Int): String = when {
        totalThreatCount > 0 ->
            getStringOrThrow(R.string.scan_complete_threats_text)

        else ->
            getStringOrThrow(R.string.no_new_threats_found_text)
    }

    /**
     * Hides the see-results button and divider in every state, since these triggers report through
     * the threat status card instead.
     */
    private fun updateScanStatusView(report: VSMReport,appsCount: Int,filesCount: Int){
        val threatCount = report.scanReport.currScanThreatCount
        btnSeeResults.visibility = View.GONE
        dividerLine.visibility = View.GONE

        when(report.scanReport.state) {
            State.PENDING -> {
                showPendingState(report)
            }
            State.PROGRESS -> {
                showPendingState(report)
            }

            State.COMPLETED -> {
                btnStopScan.visibility = View.GONE
                updateThreatStatusCard(report, true)

                // For example, with permission, 120 apps and 3400 files fill both placeholders of
                // the combined string; without permission only the app count is formatted.
                appName.text = if (isStoragePermissionGranted) {
                    getStringOrThrow(R.string.vsm_apps_and_files_scanned).format(
                        appsCount,
                        filesCount
                    )
                } else {
                    getStringSafe(R.string.vsm_apps_scanned).format(appsCount)
                }
                // A new post is queued on every COMPLETED bind, so each repeat bind schedules
                // another summary update 300 ms later.
                scanTitleName.text =  if (completionPosted) getThreatSummaryText(report.scanReport.totalThreatCount) else getStringOrThrow(R.string.scan_complete_text)
                /*This Handler is used to show scan complete threat with some delay. */
                UIThreadHandler.postDelayed({
                    showTotalThreatTitleDelayed(this, report)
                }, 300L)
            }


            // The cancelled state swaps the animation for a static cancelled icon and shows the
            // card without its scan-time line.
            State.CANCELLED ->{
                scanCircularAnimation.visibility = View.GONE
                imgScanStatusIcon.visibility = View.VISIBLE
                btnStopScan.visibility = View.GONE
                updateThreatStatusCard(report, false)
                // This overrides the icon that updateThreatStatusCard just set from the total
                // count, so on cancel the card icon follows the current-scan count.
                if(threatCount > 0){
                    scanStopThreatsText.visibility =           View.VISIBLE
                    threatListStatusCardContainer.findViewById<com.android.mcafee.widget.ImageView>(
                        R.id.imgThreatStatusIcon
                    ).setImageResource(R.drawable.ic_inapp_threat_status_card_icon)
                } else {
                    scanStopThreatsText.visibility =           View.GONE
                    threatListStatusCardContainer.findViewById<com.android.mcafee.widget.ImageView>(
                        R.id.imgThreatStatusIcon
                    ).setImageResource(R.drawable.ic_inapp_no_threat_status_card_icon)
                }

                appName.visibility =  View.GONE
                scanTitleName.text = getStringOrThrow(R.string.scan_cancelled_text)
                imgScanStatusIcon.setImageResource(R.drawable.ic_scan_cancelled_icon)
            }

            State.IDLE -> {
                // Do nothing
            }
            State.FAILED -> {
                // Do nothing
            }
        }
    }

    /**
     * While the DAT update runs, the stop button's visibility is left as it was rather than
     * hidden, so an already visible button stays visible.
     */
    private fun showPendingState(report: VSMReport){
        // Why this code is needed:
        // Hide the threat status card when the scanning state is pending or progress.
        threatListStatusCardContainer.visibility = View.GONE
        if (report.datReport.isProgress()) {
            // Do not show the stop scan button during DAT update.
        } else {
            btnStopScan.visibility = View.VISIBLE
        }
        val deepScanText = if (isStoragePermissionGranted) {
            R.string.deep_scan_files_text
        } else {
            R.string.deep_scan_apps_text
        }
        scanTitleName.text = getStringSafe(deepScanText)
    }


    /**
     * Both conditions must hold: the scan is neither in progress nor pending, and the DAT update
     * is not in progress.
     */
    private fun isScanFinished(report: VSMReport): Boolean {
        return !report.scanReport.isProgressOrPending() && !report.datReport.isProgress()
    }


    /**
     * No clamping is done; the value is shown exactly as given, followed by a percent sign.
     */
    private fun setProgressPercent(progress: Int) {
        progressBar.progress = progress
        scanPercentage.text = "$progress%"
    }


    /**
     * The card icon follows the total threat count. When callByCompleted is false, the tvScanTime
     * view's visibility and text are left untouched.
     */
    private fun updateThreatStatusCard(report: VSMReport,callByCompleted : Boolean) {
        // Why this code is needed:
        // Show the threat status card when the scan is completed or cancelled.
        threatListStatusCardContainer.visibility = View.VISIBLE
        if (report.scanReport.totalThreatCount > 0) {
            threatListStatusCardContainer.findViewById<com.android.mcafee.widget.ImageView>(
                R.id.imgThreatStatusIcon
            ).setImageResource(R.drawable.ic_inapp_threat_status_card_icon)
        } else {
            threatListStatusCardContainer.findViewById<com.android.mcafee.widget.ImageView>(
                R.id.imgThreatStatusIcon
            ).setImageResource(R.drawable.ic_inapp_no_threat_status_card_icon)
        }

        if(callByCompleted){
            threatListStatusCardContainer.findViewById<TextView>(R.id.tvScanTime).visibility = View.VISIBLE

            // The current time is passed in, and the result is joined to the label with no
            // separator added.
            val lastScanTime = Utils().getLastScanTime(activity, System.currentTimeMillis())
            val lastScanText = getStringOrThrow(R.string.last_scan_text)

            threatListStatusCardContainer.findViewById<TextView>(R.id.tvScanTime).text =
                lastScanText + lastScanTime
        }

    }

    /**
     * Progress is written only when the scan has a progress detail, again preferring the DAT
     * overall progress.
     */
    fun bindOnScanCompletedState(vsmReport: VSMReport, appsCount: Int, filesCount: Int) {
        McLog.d(TAG, "bindOnScanCompleted:" + vsmReport)

        val progressDetail = vsmReport.scanReport.progressDetail

        progressDetail?.let {
            val percent = vsmReport.vsmProgress?.overallProgress ?: it.progressReport.percent
            setProgressPercent((percent * 100).toInt())
        }
        updateCompletedState(vsmReport, appsCount,filesCount)

        // Why this code is needed:
        // Update threat count UI when scan has finished.
        val threatCount = vsmReport.scanReport.totalThreatCount
        // Runs after updateCompletedState, so the badge ends up showing the total count rather
        // than the current-scan count.
        showThreatCount(threatCount)
    }


    fun bindOnScanErrorState(vsmReport: VSMReport) {
        when (vsmReport.scanReport.state) {
            State.FAILED -> {
                // Todo handle scan failed
            }
            else -> {

            }
        }
    }

    /**
     * Uses the DAT overall state when present, otherwise the scan state; only IDLE changes
     * anything. For the notification trigger the title is made visible but its text is left as it
     * was.
     */
    fun bindOnScanIdleState(vsmReport: VSMReport) {
        val state = vsmReport.vsmProgress?.overallState ?: vsmReport.scanReport.state
        when (state) {
            State.IDLE -> {
                // Clears the flag so the next completion starts again with the plain title.
                completionPosted = false
                scanTitleName.visibility = View.VISIBLE
                when (vsmScanTriggerType) {
                    VSMScanTriggerType.ONBOARDING -> {
                        scanTitleName.text = getStringSafe(R.string.deep_scan_apps_text)
                    }
                    VSMScanTriggerType.DASHBOARD_FILE_SCAN_NOT_DONE -> {
                        val deepScanText = if (isStoragePermissionGranted) {
                            R.string.deep_scan_files_text
                        } else {
                            R.string.deep_scan_apps_text
                        }
                        scanTitleName.text = getStringSafe(deepScanText)
                    }
                    VSMScanTriggerType.SERVICECARD -> {
                        val deepScanText = if (isStoragePermissionGranted) {
                            R.string.deep_scan_files_text
                        } else {
                            R.string.deep_scan_apps_text
                        }
                        scanTitleName.text = getStringSafe(deepScanText)
                    }
                    else -> {

                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * A finished report is ignored here, so a late progress update cannot undo the completed or
     * cancelled views.
     */
    fun bindOnScanProgressState(vsmReport: VSMReport) {
        // VSMScanState, VSM scanning State, Pending, Progress, Cancelled, Completed, Idle or Error
        if (isScanFinished(vsmReport)) return
        completionPosted = false
        btnSeeResults.isEnabled = false
        // Why this code is needed:
        // Keep the circular scan animation visible during the scanning state.
        scanCircularAnimation.visibility = View.VISIBLE
        imgScanStatusIcon.visibility = View.GONE
        val threatCount = vsmReport.scanReport.currScanThreatCount
        // updateCompletedState sets the same current count again, so the badge is written twice
        // per call.
        showThreatCount(threatCount)
        updateProgress(
            vsmReport.scanReport.progressDetail,
            vsmReport.vsmProgress
        )
        // Zero counts are passed because only the pending and progress views are expected on this
        // path.
        updateCompletedState(vsmReport, 0, 0)
    }

    companion object {
        private const val TAG = "ScanDetailBinder"
    }

    /* Applies the scan complete title on the UI thread. */
    private fun showCompletionTitleDelayed(binder: ScanDetailBinder, count: Int) {
        binder.activity.runOnUiThread {
            updateCompletionTitle(binder, count)
        }
    }

    /**
     * Used only for onboarding. The no-threats text here differs from the no-new-threats text used
     * by getThreatSummaryText.
     */
    private fun updateCompletionTitle(binder : ScanDetailBinder, count: Int) = with(binder) {
        scanTitleName.text = getStringOrThrow(
            when {
                count > 0 -> R.string.scan_complete_threats_text
                else -> R.string.scan_complete_no_threats_text
            }
        )
    }
    /* Applies the total threat title on the UI thread. */
    private fun showTotalThreatTitleDelayed(binder: ScanDetailBinder, vsmReport: VSMReport) {
        binder.activity.runOnUiThread {
            applyTotalThreatTitle(binder, vsmReport)
        }
    }

    /**
     * Sets the flag before writing the title, so any COMPLETED bind after this point shows the
     * summary immediately.
     */
    private fun applyTotalThreatTitle(binder: ScanDetailBinder, vsmReport: VSMReport) = with(binder) {
        completionPosted = true
        scanTitleName.text = getThreatSummaryText(vsmReport.scanReport.totalThreatCount)

    }



}
