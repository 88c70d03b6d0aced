/*
 * Bridges VSM broadcasts to a ScanEventListener: callers choose event groups with the chainable
 * listenFor methods, each registering one shared receiver with another filter, and unregister()
 * later removes it in a single call. When a broadcast arrives, onReceive matches its action, and a
 * private handler turns the intent into a model object or extra value and passes it to the
 * listener. Scan reports may have their percent altered before delivery, and some threat
 * detections are dropped.
 */
package com.zenrivio.vsm.ui.vsm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import androidx.annotation.VisibleForTesting

import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.fw.scan.model.VSMThreatsAdapter
import com.zenrivio.vsm.ui.actions.base.BaseActionVSMScan
import com.zenrivio.vsm.ui.scan.model.VSMProgressReportAdapter
import com.zenrivio.vsm.ui.scan.model.VSMScanCompletedDetails
import com.zenrivio.vsm.ui.scan.model.VSMStateDetails
import com.zenrivio.vsm.ui.update.model.ScanUpdatedDetail

/**
 * Registers with VSM and broadcasts the owner to process the events.
 * Broadcast events are handled in the onReceive() of the anonymous BroadcastReceiver
 */
class VSMEventResponseHandler(private val mContext: Context, private val mListener: ScanEventListener) {
    /**
     * One receiver serves every subscription, so a single unregisterReceiver call detaches it from
     * all the filters it was registered with.
     */
    private val eventReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            McLog.d(TAG, "Event notification received:" + intent.action)
            val action = intent.action
            // Branches are tested in order and the first matching action wins; unlisted actions
            // are ignored, and an action only arrives if its listenFor method registered the
            // filter.
            when {
                action == BaseActionVSMScan.getAction("QUERY_STATE") -> handleScanState(intent)
                action == BaseActionVSMScan.getAction("SCAN_STARTED") -> handleScanStarted()
                action == BaseActionVSMScan.getAction("SCAN_REPORT") -> handleScanReport(intent)
                action == BaseActionVSMScan.getAction("SCAN_COMPLETED") -> handleScanCompleted(intent)
                // The threat actions come from the BaseActionVSMScan in the action.base package,
                // not the imported one, and listenForThreatsEvent builds its filter from that same
                // class, so the names match.
                action == (com.zenrivio.vsm.action.base.BaseActionVSMScan.getAction("THREAT_DETECTED")) -> handleThreatDetected(intent)
                action == (com.zenrivio.vsm.action.base.BaseActionVSMScan.getAction("GET_THREATS_COUNT")) -> handleThreatsCount(intent)
                action == BaseActionVSMScan.getAction("DAT_UPDATE_STARTED") -> handleDATUpdateStarted()
                action == BaseActionVSMScan.getAction("DAT_UPDATE_PROGRESS") -> handleDATUpdateProgress(intent)
                action == BaseActionVSMScan.getAction("DAT_UPDATE_COMPLETED") -> handleDATUpdateCompleted(intent)
            }
        }
    }
    /**
     * Set by every listenFor method and cleared by unregister; it is one flag for all filters, so
     * unregister does nothing until at least one registration has happened.
     */
    private var registered = false
    // when set, the reported scan percent is held below completion
    private var alterPercent = true

    /**
     * The handler calls these from onReceive, which for receivers registered without a Handler
     * runs on the main thread, so implementations should return quickly.
     */
    interface ScanEventListener {

        fun onScanReportReceived(report: VSMProgressReportAdapter)

        fun onScanCompleted(scanCompletedDetail: VSMScanCompletedDetails)

        fun onTotalThreatCount(count: Int)

        fun onScanStarted()

        fun onThreatDetected(threats: VSMThreatsAdapter)

        fun onScanDetailsEventReceived(vsmStateDetails: VSMStateDetails)

        fun onDATUpdateStarted()

        fun onDATUpdateProgress(progress: Float)

        fun onDATUpdateCompleted(updateDetail: ScanUpdatedDetail)
    }

    private fun handleDATUpdateCompleted(intent: Intent) {
        val scanUpdateDetail = ScanUpdatedDetail.getScanUpdateDetail(intent)
        mListener.onDATUpdateCompleted(scanUpdateDetail)
    }

    private fun handleDATUpdateProgress(intent: Intent) {
        // A broadcast without a progress extra reports 0.
        val progress = intent.getFloatExtra("progress", 0.0f)
        mListener.onDATUpdateProgress(progress)
    }

    private fun handleDATUpdateStarted() {
        mListener.onDATUpdateStarted()
    }

    private fun handleScanCompleted(intent: Intent) {
        val vsmScanCompletedDetail = VSMScanCompletedDetails(intent)
        mListener.onScanCompleted(vsmScanCompletedDetail)
    }

    private fun handleScanReport(intent: Intent) {
        val vsmProgressReportAdapter = VSMProgressReportAdapter(intent)
        if (alterPercent) {
            McLog.d(
                TAG,
                "onScanReportReceived: altering the percent: $alterPercent"
            )
            // The adapter is changed in place before delivery, with 0.98 as the limit passed
            // along, so while alterPercent is on the listener only sees the adjusted report; when
            // it is off, the report goes through as built from the intent.
            vsmProgressReportAdapter.alterPercentNotToCompletion(alterPercent, 0.98f)
        }

        this.mListener.onScanReportReceived(vsmProgressReportAdapter)
    }

    private fun handleScanStarted() {
        this.mListener.onScanStarted()
    }

    private fun handleScanState(intent: Intent) {
        val vsmScanStatDetail = VSMStateDetails(intent)
        this.mListener.onScanDetailsEventReceived(vsmScanStatDetail)
    }

    private fun handleThreatDetected(intent: Intent) {
        // Detections are read from the threats extra; those flagged isDetectionFromRTS are dropped
        // with no callback and no log.
        val vsmThreatsAdapter = VSMThreatsAdapter(intent, "threats")
        //non rts threats only
        if (!vsmThreatsAdapter.isDetectionFromRTS) {
            mListener.onThreatDetected(vsmThreatsAdapter)
        }
    }

    private fun handleThreatsCount(intent: Intent) {
        // A missing extra yields 0, which the listener cannot tell apart from a real count of
        // zero.
        val allThreatsCount = intent.getIntExtra("filtered_threats_count", 0)
        this.mListener.onTotalThreatCount(allThreatsCount)
    }

    /**
     * Takes effect from the next SCAN_REPORT; it is on by default.
     */
    fun enablePercentAlteration(enable: Boolean) {
        alterPercent = enable
    }

    @VisibleForTesting
    internal fun getListenerForTesting(): ScanEventListener {
        return mListener
    }

    /**
     * Returns this so subscriptions can be chained, such as
     * listenForScanEvents().listenForThreatsEvent(), each adding its filter to the one receiver.
     */
    fun listenForDATEvent(): VSMEventResponseHandler {
        val intentFilter = IntentFilter(BaseActionVSMScan.getAction("DAT_UPDATE_STARTED"))
        intentFilter.addAction(BaseActionVSMScan.getAction("DAT_UPDATE_PROGRESS"))
        intentFilter.addAction(BaseActionVSMScan.getAction("DAT_UPDATE_COMPLETED"))
        registerEventReceiver(intentFilter)
        registered = true

        return this
    }

    fun listenForScanEvents(): VSMEventResponseHandler {
        val intentFilter = IntentFilter(BaseActionVSMScan.getAction("SCAN_STARTED"))
        intentFilter.addAction(BaseActionVSMScan.getAction("SCAN_REPORT"))
        intentFilter.addAction(BaseActionVSMScan.getAction("SCAN_COMPLETED"))
        registerEventReceiver(intentFilter)
        registered = true
        return this
    }

    fun listenForScanState(): VSMEventResponseHandler {
        val intentFilter = IntentFilter(BaseActionVSMScan.getAction("QUERY_STATE"))
        registerEventReceiver(intentFilter)
        registered = true
        return this
    }

    fun listenForThreatsEvent(): VSMEventResponseHandler {
        val intentFilter = IntentFilter(com.zenrivio.vsm.action.base.BaseActionVSMScan.getAction("THREAT_DETECTED"))
        intentFilter.addAction(com.zenrivio.vsm.action.base.BaseActionVSMScan.getAction("GET_THREATS_COUNT"))
        registerEventReceiver(intentFilter)
        registered = true
        return this
    }

    private fun registerEventReceiver(intentFilter: IntentFilter) {
        // From Android 13 the receiver is registered as not exported, so broadcasts from other
        // apps do not reach it; older releases lack the flag and use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(eventReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            mContext.registerReceiver(eventReceiver, intentFilter)
        }
    }

    fun unregister() {
        if (registered) {
            try {
                // unregisterReceiver throws if the receiver is no longer registered; the failure
                // is only logged and the flag is still cleared below, so a later call does
                // nothing.
                mContext.unregisterReceiver(eventReceiver)
            } catch (ex: Exception) {
                McLog.w(TAG, "Unregistering fails:$ex")
            }
            registered = false
        }
    }

    companion object {
        private const val TAG = "VSM.ScanEvtHdlr"
    }

}
