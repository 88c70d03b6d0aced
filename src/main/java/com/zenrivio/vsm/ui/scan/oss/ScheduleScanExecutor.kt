/*
 * Runs one schedule scan as a chain of event-driven steps. startScheduleScan queries the current
 * scan state, and onScanDetailsEventReceived either refuses the run because work is already busy
 * or starts a DAT update or the scan. onDATUpdateCompleted queries state again so the scan follows
 * the update, and onScanCompleted reports the outcome and resets. The fields state, cancelled and
 * datUpdateRequired are shared by every callback and choose its branch. Set the listener before
 * starting, because reset clears it after each finished scan.
 */
package com.zenrivio.vsm.ui.scan.oss

import android.content.Context
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.util.PermissionUtils
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.events.EventCancelScan
import com.zenrivio.vsm.fw.scan.VSMScanHandler
import com.zenrivio.vsm.fw.scan.model.VSMThreatsAdapter
import com.zenrivio.sdk.scan.scanners.vsm.VSMScanOptions.ScanTypes
import com.zenrivio.vsm.ui.events.EventQueryScanState
import com.zenrivio.scan.scanners.vsm.scan.model.CompletionStatus
import com.zenrivio.vsm.ui.scan.model.VSMProgressReportAdapter
import com.zenrivio.vsm.ui.scan.model.VSMScanCompletedDetails
import com.zenrivio.vsm.ui.scan.model.VSMStateDetails
import com.zenrivio.vsm.ui.storage.VSMModuleStateManagerImpl
import com.zenrivio.vsm.ui.update.VSMUpdateHandler
import com.zenrivio.vsm.ui.update.model.ScanUpdatedDetail
import com.zenrivio.vsm.ui.vsm.VSMEventResponseHandler

class ScheduleScanExecutor(
    private val mContext: Context,
    private val permissionUtils: PermissionUtils
) : VSMEventResponseHandler.ScanEventListener {

    companion object {
        private const val TAG = "ScheduleScanExecutor"
    }

    /**
     * Registered with this executor as its ScanEventListener; resetEventHandler replaces it so
     * each new phase subscribes on a fresh handler.
     */
    private var eventHandler: VSMEventResponseHandler = VSMEventResponseHandler(mContext, this)

    /**
     * Nullable so reset and silent cancel can stop all further callbacks.
     */
    private var listener: ScheduleScanListener? = null

    /** Flag used for tracking if Scan Operation is cancelled or not.*/
    private var cancelled: Boolean = false

    /** Flag used to track if Schedule Scan needs to start DAT update or not.*/
    private var datUpdateRequired: Boolean = true

    /** Current Scan State*/
    private var state: ScheduleScanState = ScheduleScanState.IDLE

    /**
     * Reports busy work only when the executor is in the phase the check belongs to; in any other
     * state it returns false. Example: state INITIALIZING, update check, datUpdateRequired true,
     * isIdle false gives true; with datUpdateRequired false it gives false, since no update will
     * be started.
     */
    private fun checkIsInProgress(current: ScheduleScanState, isUpdate: Boolean, isIdle: Boolean): Boolean {
        McLog.d(TAG, "${if (isUpdate) "isDATProgress" else "isScanProgress"} checking isIdle:$isIdle, state:$state")
        if (current == state) {
            return if(isUpdate) datUpdateRequired && !isIdle else !isIdle ;
        }
        return false;
    }

    private fun handleDatUpdateCompleted() {
        McLog.d(TAG, "handleDATUpdateCompleted called")
        // Drops the DAT-event subscription before listening for state, so the second state reply
        // is handled with state UPDATE_COMPLETED and leads to the scan.
        resetEventHandler()
        eventHandler.listenForScanState()
        queryScanState()
    }

    /**
     * A cancel wins over the reported status. Example: status COMPLETED with cancelled set still
     * calls onCancelled. Otherwise onCompleted gets true only for SCAN_COMPLETED, so FAILED
     * reports false.
     */
    private fun handleOnScanCompleted() {
        McLog.d(TAG, "handleOnScanCompleted State:$state, Cancel${this.cancelled}")
        resetEventHandler()
        if (ScheduleScanState.CANCELLED == state || cancelled) {
            listener?.onCancelled()
        } else {
            listener?.onCompleted(ScheduleScanState.SCAN_COMPLETED == state)
        }
        // Must come after the callbacks because it nulls the listener and restores IDLE,
        // datUpdateRequired true and cancelled false for the next run.
        reset();
    }

    /**
     * Only meaningful before any update has run, when state is INITIALIZING.
     */
    private fun isDatInProgress(isUpdateIdle: Boolean): Boolean =
        checkIsInProgress(ScheduleScanState.INITIALIZING,true,isUpdateIdle)

    /**
     * Only meaningful after the update finished, when state is UPDATE_COMPLETED.
     */
    private fun isScanInProgress(isScanIdle: Boolean): Boolean =
        checkIsInProgress(ScheduleScanState.UPDATE_COMPLETED,false,isScanIdle);

    private fun queryScanState() {
        McLog.d(TAG, "Querying Scan State")
        Command.publish(EventQueryScanState())
    }

    private fun resetEventHandler() {
        this.unregister()
        eventHandler = VSMEventResponseHandler(mContext, this)
    }

    private fun startDatUpdate() {
        McLog.d(TAG, "Starting DAT Update")
        eventHandler.listenForDATEvent()
        val vsmUpdateHandler = VSMUpdateHandler()
        vsmUpdateHandler.startUpdateBeforeScheduleScan()
        // State is set after the request, and startNextOperation then sees UPDATING_DAT rather
        // than INITIALIZING on later calls.
        state = ScheduleScanState.UPDATING_DAT
    }

    private fun startNextOperation(lastUpdateTime: Long) {
        // A cancel that arrived while the state query was pending ends the run here instead of
        // starting work.
        if(cancelled) {
            state = ScheduleScanState.CANCELLED
            listener?.onCancelled()
            return;
        }
        McLog.d(TAG, "startNextOperation: State:$state")
        // DAT update runs first when required and the scan is still initializing.
        if (datUpdateRequired && ScheduleScanState.INITIALIZING == state) {
            McLog.d(TAG, "startNextOperation: starting DAT update")
            startDatUpdate()
        } else {
            McLog.d(TAG, "startNextOperation: starting Scan update")
            // Reached when no update is wanted or after the update, as state is then no longer
            // INITIALIZING.
            startScheduleScanNow(lastUpdateTime)
        }
    }


    private fun startScheduleScanNow(lastUpdateTime: Long) {
        this.state = ScheduleScanState.SCAN_STARTED
        McLog.d(TAG, "Starting Schedule Scan")
        eventHandler.listenForScanEvents()
        // The lastScanTime from the state reply arrives here as lastUpdateTime. Only a value above
        // zero passes true as the fourth scan argument; zero passes false.
        val vsmModuleStateManager = VSMModuleStateManagerImpl(mContext)
        val isLastFileScanTimeEnabled = vsmModuleStateManager.isLastFileScanTimeEnabled
        val vsmScanHandler = VSMScanHandler(mContext)
        vsmScanHandler.startScan(
            permissionUtils.isStoragePermissionGranted(),
            true,
            false,
            lastUpdateTime > 0L,
            ScanTypes.ScheduleScan,
            isLastFileScanTimeEnabled
        )
    }

    /***
     * Cancels the ongoing schedule scan operation.
     * A cancel event is published only while a scan is running.
     */
    fun cancel(cancelSilently: Boolean = false) {
        McLog.d(TAG, "Cancelling isSilent:$cancelSilently scan state:$state")
        if(cancelSilently)
            // Silent cancel clears the listener first, so no onCancelled or other callback reaches
            // the caller.
            listener = null;
        cancelled = true;
        // Relies on the declaration order of ScheduleScanState. Only states declared from
        // SCAN_STARTED up to, but not including, SCAN_COMPLETED publish a cancel event; earlier
        // phases rely on the cancelled flag instead.
        if (state.ordinal >= ScheduleScanState.SCAN_STARTED.ordinal
            && state.ordinal < ScheduleScanState.SCAN_COMPLETED.ordinal
        )
            Command.publish(EventCancelScan())
        // Set even when no event was published, so handleOnScanCompleted reports onCancelled.
        state = ScheduleScanState.CANCELLED
    }

    override fun onScanReportReceived(report: VSMProgressReportAdapter) {}

    override fun onDATUpdateProgress(progress: Float) {}

    override fun onDATUpdateStarted() {}

    override fun onDATUpdateCompleted(updateDetail: ScanUpdatedDetail) {
        // Must be set before handleDatUpdateCompleted re-queries state, so the reply takes the
        // scan branch.
        this.state = ScheduleScanState.UPDATE_COMPLETED;
        McLog.d(TAG, "onDATUpdateCompleted State:$state")
        listener?.onDATUpdateCompleted()
        handleDatUpdateCompleted()
    }

    override fun onTotalThreatCount(count: Int) {}

    override fun onScanCompleted(scanCompletedDetail: VSMScanCompletedDetails) {
        // Maps the scan's completion status onto the executor state that handleOnScanCompleted
        // reads.
        this.state = when(scanCompletedDetail.completionStatus){
            CompletionStatus.COMPLETED -> ScheduleScanState.SCAN_COMPLETED;
            CompletionStatus.FAILED -> ScheduleScanState.FAILED;
            CompletionStatus.CANCEL -> ScheduleScanState.CANCELLED;
        }
        McLog.d(TAG, "onScanCompleted State:$state, Completion Status:${scanCompletedDetail.completionStatus}")
        listener?.onScanCompleted()
        handleOnScanCompleted()
    }

    override fun onThreatDetected(threats: VSMThreatsAdapter) {}

    override fun onScanDetailsEventReceived(vsmStateDetails: VSMStateDetails) {
        McLog.d(TAG, "onScanDetailsEventReceived called state:$state")
        // Removes the state-query subscription before the next phase registers its own listener.
        resetEventHandler()
        if (cancelled) {
            McLog.d(TAG, "onScanDetailsEventReceived cancelled")
            listener?.onCancelled()
            return;
        }
        val isDATIsProgress = isDatInProgress(vsmStateDetails.isUpdateIdle)
        val isScanIsProgress = isScanInProgress(vsmStateDetails.isScanIdle)
        McLog.d(TAG, "Current Scan state DAT is isDATIsProgress:$isDATIsProgress, scan Is Progress:$isScanIsProgress, state:$state")
        val isInProgress = isDATIsProgress || isScanIsProgress
        when {
            isInProgress -> {
                McLog.d(TAG, "Scan or DAT update already in progress so discarding this request mDatUpdateRequired:$datUpdateRequired")
                // A refused request ends as FAILED, and reset is not called here.
                this.state = ScheduleScanState.FAILED
                listener?.onAlreadyInProgress()
            }

            else -> {
                // onStarted fires only on the first state reply, not on the re-query after the DAT
                // update.
                if (ScheduleScanState.INITIALIZING == state) {
                    McLog.d(TAG, "Notifying onStarted()")
                    listener?.onStarted()
                }
                startNextOperation(vsmStateDetails.lastScanTime)
            }
        }
    }

    override fun onScanStarted() {
        this.state = ScheduleScanState.SCANNING
        McLog.d(TAG, "onScanStarted State:$state")
        listener?.onScanStarted()
    }

    fun reset() {
        McLog.d(TAG, "reset called State:$state")
        this.listener = null
        this.cancelled = false
        this.state = ScheduleScanState.IDLE
        this.datUpdateRequired = true
        this.resetEventHandler()
    }

    fun setListener(aScheduleScanListener: ScheduleScanListener) {
        this.listener = aScheduleScanListener;
    }

    /**
     * @param updateDATFirst Flag hinting DAT update
     */
    fun startScheduleScan(updateDATFirst: Boolean) {
        McLog.d(TAG, "startScheduleScan invoked")
        // Only INITIALIZING lets onScanDetailsEventReceived notify onStarted and start a DAT
        // update.
        this.state = ScheduleScanState.INITIALIZING;
        this.datUpdateRequired = updateDATFirst
        eventHandler.listenForScanState()
        queryScanState()
    }

    fun unregister() {
        eventHandler.unregister()
    }
}
