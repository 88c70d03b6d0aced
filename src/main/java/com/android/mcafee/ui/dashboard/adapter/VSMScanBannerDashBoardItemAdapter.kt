/*
 * Drives a dashboard scan banner card from a stream of scan reports. dataBindView draws the
 * finished-scan banner at once when no initial report was given, then listens to
 * vsmReportLiveData. The companion's handleVsmReport routes each report by its overall state to
 * the idle, progress or completed handler. The progress handler hides the banner icon and shows
 * the progress container; the idle and completed handlers end in updateBanner. firstTimeScanDone
 * is mutable state shared by these paths: a COMPLETED report sets it to true, so every later
 * banner shows the "done" icon and text.
 */
package com.android.mcafee.ui.dashboard.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.ui.framework.R
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.ui.utils.Utils
import com.zenrivio.vsm.ui.vsm.State
import com.zenrivio.vsm.ui.vsm.VSMReport

/**
 * lastScanTime is the time shown for idle reports and for the null-report path, and
 * storagePermissionGranted selects the progress text.
 */
class VSMScanBannerDashBoardItemAdapter(
    itemType: Int,
    private var firstTimeScanDone: Boolean,
    private val lastScanTime: Long,
    private val vsmReportLiveData: MutableLiveData<VSMReport>,
    private val storagePermissionGranted: Boolean,
    val vsmReport: VSMReport?
) :

    BaseDashboardItemAdapter(itemType) {

    companion object {

        val TAG = VSMScanBannerDashBoardItemAdapter::class.java.toString()

        private fun ignoreReport(report: VSMReport) {
        }

        /**
         * A null report changes nothing. The state comes from vsmProgress.overallState when
         * vsmProgress is present, else from scanReport.state; for example, no vsmProgress and a
         * scanReport state of COMPLETED takes the completed branch.
         */
        private fun handleVsmReport(
            vsmScanBannerDashBoardItemAdapter: VSMScanBannerDashBoardItemAdapter,
            cardViewHolder: DashboardViewHolder,
            report: VSMReport?
        ) {
            McLog.d(TAG, "vsmReport_Value :$report")
            report?.let {
                val state = it.vsmProgress?.overallState ?: it.scanReport.state
                McLog.d(TAG, "VSMScanState :$state")
                when (it.vsmProgress?.overallState ?: it.scanReport.state) {
                    State.IDLE -> {
                        vsmScanBannerDashBoardItemAdapter.handleIdleState(it, cardViewHolder)
                    }
                    // PENDING and PROGRESS share one handler, so both show the progress container.
                    State.PENDING -> {
                        vsmScanBannerDashBoardItemAdapter.handleProgressState(it, cardViewHolder)
                    }
                    State.PROGRESS -> {
                        vsmScanBannerDashBoardItemAdapter.handleProgressState(it, cardViewHolder)
                    }
                    State.COMPLETED -> {
                        // Set before the banner is drawn so updateBanner picks the "done" icon and
                        // the formatted time.
                        vsmScanBannerDashBoardItemAdapter.firstTimeScanDone = true
                        vsmScanBannerDashBoardItemAdapter.handleCompletedState(
                            false,
                            cardViewHolder,
                            0
                        )
                    }
                    State.CANCELLED -> {
                        // A cancelled scan leaves firstTimeScanDone as it was, so the banner shows
                        // "not done" unless an earlier scan completed.
                        vsmScanBannerDashBoardItemAdapter.handleCompletedState(
                            true,
                            cardViewHolder,
                            0
                        )
                    }
                    else -> {
                    }
                }
            }

        }

    }

    /**
     * Hides the progress container and draws the banner; scanTime 0 stands for "now", which is why
     * both completed branches pass 0.
     */
    private fun handleCompletedState(
        isCancelled: Boolean,
        holder: RecyclerView.ViewHolder,
        scanTime: Long
    ) {
        McLog.d(TAG, "onHandleCompletedState - isCancelled-- $isCancelled")
        vsmReportLiveData.removeObserver { ignoreReport(it) }
        holder.itemView.findViewById<RelativeLayout>(R.id.scanContainer).visibility = View.GONE
        McLog.d(TAG, "lastScanTime-- $scanTime  isFirstTimeScanDone $firstTimeScanDone")
        // A scan time of 0 means the scan just finished, so show the current time
        val finalScanTime: Long = if (scanTime == 0L) {
            System.currentTimeMillis()
        } else {
            scanTime
        }
        updateBanner(holder, finalScanTime)
    }

    /**
     * Returns unless the overall state is IDLE, and then shows the constructor's lastScanTime, not
     * a time taken from the report.
     */
    private fun handleIdleState(report: VSMReport, holder: RecyclerView.ViewHolder) {
        val overallState = report.vsmProgress?.overallState ?: report.scanReport.state
        if (State.IDLE != overallState) {
            return
        }
        updateBanner(holder, lastScanTime)
    }

    /**
     * isScanIdle checks scanReport and datReport rather than the overall state, so a report whose
     * overall state is PROGRESS while neither sub-report is in progress leaves the view untouched.
     */
    private fun handleProgressState(report: VSMReport, holder: RecyclerView.ViewHolder) {
        if (isScanIdle(report)) {
            return
        }

        holder.itemView.findViewById<ImageView>(R.id.scanBannerImg).visibility = View.GONE
        holder.itemView.findViewById<RelativeLayout>(R.id.scanContainer).visibility = View.VISIBLE
        // With no overallProgress, the container is shown but the bar and text keep their previous
        // values.
        report.vsmProgress?.overallProgress?.let {
            // The fraction is scaled by 100 and truncated, e.g. 0.425 gives 42, and it is written
            // to secondaryProgress.
            holder.itemView.findViewById<ProgressBar>(R.id.ScanProgressBar).secondaryProgress =
                (it * 100).toInt()
            holder.itemView.findViewById<TextView>(R.id.scanBannerText).text =
                if (storagePermissionGranted) {
                    holder.itemView.resources.getString(R.string.dashboard_vsm_apps_files_scan_text)
                } else {
                    holder.itemView.resources.getString(R.string.dashboard_vsm_apps_scan_text)
                }
            // Italic keeps the current typeface family; updateBanner later resets it to NORMAL.
            holder.itemView.findViewById<TextView>(R.id.scanBannerText).setTypeface(
                holder.itemView.findViewById<TextView>(R.id.scanBannerText).typeface,
                Typeface.ITALIC
            )
        }
    }

    private fun isScanIdle(report: VSMReport): Boolean {
        return !report.scanReport.isProgressOrPending() && !report.datReport.isProgress()
    }

    private fun updateBanner(holder: RecyclerView.ViewHolder, scanTime: Long) {
        holder.itemView.findViewById<ImageView>(R.id.scanBannerImg).visibility = View.VISIBLE
        if (firstTimeScanDone) {
            holder.itemView.findViewById<ImageView>(R.id.scanBannerImg)
                .setImageResource(R.drawable.ic_vsm_scan_done_banner_icon)
            // The formatted scan time fills the placeholder in the "done" banner string.
            val lastScanTime = Utils().getLastScanTime(holder.itemView.context, scanTime)
            holder.itemView.findViewById<TextView>(R.id.scanBannerText).text =
                String.format(
                    holder.itemView.resources.getString(R.string.vsm_scan_done_banner_text),
                    lastScanTime
                )
        } else {
            holder.itemView.findViewById<ImageView>(R.id.scanBannerImg)
                .setImageResource(R.drawable.ic_vsm_scan_not_done_banner_icon)
            holder.itemView.findViewById<TextView>(R.id.scanBannerText).text =
                holder.itemView.resources.getString(R.string.vsm_scan_not_done_banner_text)
        }
        holder.itemView.findViewById<TextView>(R.id.scanBannerText).setTypeface(
            holder.itemView.findViewById<TextView>(R.id.scanBannerText).typeface,
            Typeface.NORMAL
        )
    }

    /**
     * With a null vsmReport, the finished-scan banner with lastScanTime is drawn before any
     * LiveData value arrives.
     */
    override fun dataBindView(cardViewHolder: DashboardViewHolder) {
        if (vsmReport == null) {
            handleCompletedState(false, cardViewHolder, lastScanTime)
        }
        // observeForever has no lifecycle owner, so this observer stays registered until it is
        // removed. Each call to dataBindView registers another observer bound to the given holder.
        vsmReportLiveData.observeForever {
            handleVsmReport(
                this@VSMScanBannerDashBoardItemAdapter,
                cardViewHolder,
                it
            )
        }
    }

    /**
     * The view is inflated without being attached to the parent, and the holder gets empty header
     * and image-shrink lists.
     */
    override fun getViewHolder(parent: ViewGroup): DashboardViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.dashboard_scan_banner_view, parent, false)
        return DashboardScanBannerViewHolder(itemView, emptyList(), emptyList())
    }

    inner class DashboardScanBannerViewHolder(itemView: View, headerIdList: List<Int>,
        imageShrinkList: List<DashboardImageDetails>
    ) :
        DashboardViewHolder(itemView, headerIdList, imageShrinkList)

}
