/*
 * Keeps a separate detection log of device scans and real-time scans. In enable(), two observers
 * are registered with the VSMManager's scan managers. Each scan start, stop, clean object and
 * threat callback becomes a Runnable passed to a LogRequestProcessor through requestLog, and the
 * Runnable writes through the SeparateLogWriter. enable() quits any existing processor, starts a
 * new one, registers the observers and then enables the writer; disable() disables the writer,
 * unregisters the observers and then quits the processor. Starting, quitting and queueing are
 * synchronized on the instance, so a request never interleaves with a processor swap.
 */
package com.zenrivio.vsm.fw.debug.separate

import android.content.Context

import androidx.annotation.VisibleForTesting

import com.zenrivio.android.attributes.AttributesManagerDelegate
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.sdk.vsm.manager.VSMAVScanManager
import com.zenrivio.sdk.vsm.manager.VSMRealTimeScanManager
import com.zenrivio.sdk.vsm.scan.VSMInfectedObj
import com.zenrivio.sdk.vsm.scan.VSMScanObj

import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class VsmSeparateDetectionLog(context: Context, mVsmManager: VSMManager) {
    private val vsmManager: VSMManager
    private var logWriter: SeparateLogWriter
    private var enabled: Boolean = false
    /**
     * Null while no log thread runs; queueRequest then drops the request silently.
     */
    private var logRequestProcessor: LogRequestProcessor? = null
    private val context: Context

    /**
     * Callbacks never write directly: each queues a Runnable that reads logWriter when it runs, so
     * a writer swapped in by setSeparateLogWriterForTest is the one used.
     */
    private val avScanObserver: VSMAVScanManager.VSMAVScanObserver = object : VSMAVScanManager.VSMAVScanObserver {
        override fun onStart() {
            queueRequest(Runnable { logWriter.appendStartTag("Device scan") })
        }

        override fun onCompleted(completion_status: VSMAVScanManager.VSMAVScanObserver.COMPLETION_STATUS, list: List<VSMInfectedObj>) {
            queueRequest(Runnable { logWriter.appendStopTag("Device scan") })
        }

        override fun onClean(vsmScanObj: VSMScanObj, i: Int) {
            queueRequest(Runnable { logWriter.appendCleanLog(vsmScanObj) })
        }

        override fun onThreatDetected(vsmInfectedObj: VSMInfectedObj) {
            queueRequest(Runnable { logWriter.appendInfectedLog(vsmInfectedObj.getThreats()) })
        }
    }

    /**
     * Same pattern for real-time scans under the "Real time scan" tag; the scan type and
     * completion arguments are not logged.
     */
    private val rtsScanObserver: VSMRealTimeScanManager.VSMRealTimeScanObserver = object : VSMRealTimeScanManager.VSMRealTimeScanObserver {
        override fun onStart(rts_type: VSMRealTimeScanManager.RTS_TYPE) {
            queueRequest(Runnable { logWriter.appendStartTag("Real time scan") })
        }

        override fun onCompleted(rts_type: VSMRealTimeScanManager.RTS_TYPE, s: String, list: List<VSMInfectedObj>) {
            queueRequest(Runnable { logWriter.appendStopTag("Real time scan") })
        }

        override fun onClean(vsmScanObj: VSMScanObj, i: Int) {
            queueRequest(Runnable { logWriter.appendCleanLog(vsmScanObj) })
        }

        override fun onThreatDetected(vsmInfectedObj: VSMInfectedObj) {
            queueRequest(Runnable { logWriter.appendInfectedLog(vsmInfectedObj.getThreats()) })
        }
    }

    @Synchronized
    private fun startLogThread() {
        McLog.d(TAG, "createLogThread")

        // The new processor overwrites the field, so any previous one must already be quit, as
        // enable() does first.
        logRequestProcessor = LogRequestProcessor()
        logRequestProcessor?.execute()
    }

    @Synchronized
    private fun queueRequest(runnable: Runnable) {
        McLog.d(TAG, "queueRequest")
        logRequestProcessor?.requestLog(runnable)
    }

    @Synchronized
    private fun quitLogThread() {
        McLog.d(TAG, "quitExistLogThread")
        // Only an existing processor is told to exit, and clearing the field makes later
        // queueRequest calls drop their requests.
        logRequestProcessor?.let {
            it.requestExit()
            logRequestProcessor = null
        }
    }

    fun disable() {
        McLog.d(TAG, "disable")
        logWriter.disable()
        enabled = false

        // After unregistering no new callbacks should arrive, and any late one finds a null
        // processor once quitLogThread has run.
        vsmManager.avScanManager.unregisterScanMgrObserver(avScanObserver)
        vsmManager.realTimeScanManager.unregisterRealTimeScanObserver(rtsScanObserver)

        quitLogThread()
    }

    fun enable() {
        McLog.d(TAG, "enable")
        // Quitting first keeps a repeated enable() from leaving an earlier processor running with
        // no reference to it.
        quitLogThread()
        startLogThread()

        // register observer
        vsmManager.avScanManager.registerScanMgrObserver(avScanObserver)
        vsmManager.realTimeScanManager.registerRealTimeScanObserver(rtsScanObserver)

        logWriter.enable()
        enabled = true
    }

    /**
     * Builds a new AttributesManagerDelegate on each call and reads "cloud_weight", passing 10 as
     * the fallback.
     */
    fun getDefaultCloudWeight(): Int {
        return AttributesManagerDelegate(context).getAttributes("com.zenrivio.vsm").getInt("cloud_weight", 10)
    }

    /**
     * Same lookup for "mcs_weight", with 0 as the fallback.
     */
    fun getDefaultWeight(): Int {
        return AttributesManagerDelegate(context).getAttributes("com.zenrivio.vsm").getInt("mcs_weight", 0)
    }
    /**
     * Reflects only the most recent enable() or disable() call.
     */
    fun isEnabled(): Boolean {
        return enabled
    }

    @VisibleForTesting
    internal fun setSeparateLogWriterForTest(aSeparateLogWriter: SeparateLogWriter, aLogRequestProcessor: LogRequestProcessor) {
        logWriter = aSeparateLogWriter
        logRequestProcessor = aLogRequestProcessor
    }

    init {
        this.vsmManager = mVsmManager
        // Holding the application context keeps the instance from retaining a shorter-lived
        // Context.
        this.context = context.applicationContext
        logWriter = SeparateLogWriter(this.context, "SeparateDetectionLog.txt")
    }

    companion object {
        const val TAG = "VsmSeparateDetectionLog"
    }
}
