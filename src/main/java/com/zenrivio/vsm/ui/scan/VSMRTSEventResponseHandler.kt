/*
 * Turns real-time scan broadcasts into calls on an RTSScanEventListener. register builds a filter
 * for four actions, registers the private receiver and returns itself so calls can be chained;
 * unregister removes the receiver. Each action goes to one handler, which reads the intent extras,
 * resolves the content type through VSMContentType.getContentType and calls the matching listener
 * method. The threat action string comes from a different BaseActionVSMScan class than the other
 * three.
 */
package com.zenrivio.vsm.ui.scan

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.fw.scan.model.BaseThreat
import com.zenrivio.vsm.fw.scan.model.VSMContentType
import com.zenrivio.vsm.fw.scan.model.VSMThreatsAdapter
import com.zenrivio.vsm.ui.actions.base.BaseActionVSMScan

class VSMRTSEventResponseHandler(private val mContext: Context, private val mListener: RTSScanEventListener) {
    companion object {
        private const val TAG = "VSM.RTSEvtHdlr"
    }

    /**
     * The action is matched against the same strings that register puts in the filter, and an
     * action with no branch is ignored.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BaseActionVSMScan.getAction("RTS_SCAN_STARTED") -> {
                    handleStartedEvent(intent)
                }
                BaseActionVSMScan.getAction("RTS_ON_CLEAN") -> {
                    handleCleanEvent(intent)
                }
                // Both here and in register, this branch uses the fully qualified action class, so
                // the two places must name the same class for the receiver to match.
                com.zenrivio.vsm.action.base.BaseActionVSMScan.getAction("THREAT_DETECTED") -> {
                    handleThreatEvent(intent)
                }
                BaseActionVSMScan.getAction("RTS_SCAN_COMPLETED") -> {
                    handleCompletedEvent(intent)
                }
            }
        }
    }

    private fun handleCleanEvent(intent: Intent) {
        // Missing extras become empty strings, so the VSMCleanObject never holds null fields.
        val scannedObject = intent.getStringExtra("scanned_object") ?: ""
        val contentType = intent.getStringExtra("content_type") ?: ""
        val displayName = intent.getStringExtra("display_name") ?: ""
        val scannedObj = VSMCleanObject(scannedObject, VSMContentType.getContentType(contentType), displayName)
        McLog.d(TAG, "onRTSScanCleanReceived Obj:${scannedObject}, ct:${contentType}, dispName:${displayName}")
        mListener.onRTSScanClean(scannedObj.contentType, scannedObj)
    }

    private fun handleCompletedEvent(intent: Intent) {
        val contentType = intent.getStringExtra("content_type")
        val completedContentType = VSMContentType.getContentType(contentType ?: "")
        // The threat list is read from the "threats" extra of the same intent.
        val vsmThreatsAdapter = VSMThreatsAdapter(intent, "threats")
        McLog.d(TAG, "onRTSScanCompleted vsmThreatsAdapter:$vsmThreatsAdapter")
        mListener.onRTSScanCompleted(completedContentType, vsmThreatsAdapter)
    }

    private fun handleStartedEvent(intent: Intent) {
        McLog.d(TAG, "onRTSScanStarted")
        val contentType = intent.getStringExtra("content_type")
        mListener.onRTSScanStarted(VSMContentType.getContentType(contentType ?: ""))
    }

    private fun handleThreatEvent(intent: Intent) {
        val threats = VSMThreatsAdapter(intent, "threats")
        // Only detections coming from real-time scanning are forwarded
        if (threats.isDetectionFromRTS) {
            McLog.d(TAG, "onThreatDetected threats:$threats")
            // The content type of the first threat stands for the whole batch, so two threats
            // report the first one's infectedContentType. An empty list falls back to FILE.
            val scanType = if (threats.vsmThreats.size > 0) (threats.vsmThreats[0] as BaseThreat).infectedContentType else VSMContentType.FILE
            mListener.onRTSThreatDetected(scanType, threats)
        }
    }

    fun register(): VSMRTSEventResponseHandler {
        val intentFilter = IntentFilter(BaseActionVSMScan.getAction("RTS_SCAN_STARTED"))
        intentFilter.addAction(BaseActionVSMScan.getAction("RTS_ON_CLEAN"))
        intentFilter.addAction(com.zenrivio.vsm.action.base.BaseActionVSMScan.getAction("THREAT_DETECTED"))
        intentFilter.addAction(BaseActionVSMScan.getAction("RTS_SCAN_COMPLETED"))
        // The three-argument overload with RECEIVER_NOT_EXPORTED is used only from API 33
        // (TIRAMISU); older versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            mContext.registerReceiver(receiver, intentFilter)
        }

        return this
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
     * this catch also covers a call without a prior register or a second call.
     */
    fun unregister() {
        try {
            mContext.unregisterReceiver(receiver)
        } catch (ignored: Exception) {
        }
    }

    /**
     * registerReceiver is called without a Handler, so these callbacks run on the main thread.
     */
    interface RTSScanEventListener {
        fun onRTSScanStarted(contentType: VSMContentType);

        fun onRTSScanClean(contentType: VSMContentType, scannedObj: VSMCleanObject);

        fun onRTSThreatDetected(contentType: VSMContentType, threats: VSMThreatsAdapter);

        fun onRTSScanCompleted(contentType: VSMContentType, vsmThreatAdapter: VSMThreatsAdapter);
    }
}
