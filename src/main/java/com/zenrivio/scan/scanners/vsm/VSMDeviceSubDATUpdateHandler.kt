/*
 * Runs a DAT update as one sub-scan of a device scan, using updateState as a state machine fed by
 * onActionReceived events. startScan enters QUERY_SCAN_STATE and asks for the engine state. The
 * QUERY_STATE reply then finishes at once, starts an update, or joins one already running.
 * Progress and completion events count only in UPDATING, and they fill this handler's bandwidth
 * share before the final state is reported. CREATOR builds a handler only when VSM scanning can
 * start and the scan option asks for a DAT update.
 */
package com.zenrivio.scan.scanners.vsm

import android.content.Context
import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog
import com.zenrivio.scan.DeviceSubScanEventNotifier
import com.zenrivio.scan.scanners.DeviceSubScanBaseHandler
import com.zenrivio.scan.scanners.vsm.scan.ScanEventHandler
import com.zenrivio.scan.scanners.vsm.scan.model.ScanUpdatedDetail
import com.zenrivio.scan.scanners.vsm.scan.model.VSMStateDetails
import com.zenrivio.vsm.ui.update.model.VSMUpdateStatus
import com.zenrivio.scan.scanners.vsm.utils.ScanUtil
import com.zenrivio.scan.strategies.DeviceScanItemStrategy
import com.zenrivio.scan.strategies.DeviceSubScanHandlerCreator
import com.zenrivio.scan.subscan.SubScanListener
import com.zenrivio.sdk.scan.DeviceScanState
import com.zenrivio.sdk.scan.ScanCompleteDetail
import com.zenrivio.sdk.scan.ScanOption
import com.zenrivio.sdk.scan.Scanner
import com.zenrivio.sdk.scan.ScannerConfig

class VSMDeviceSubDATUpdateHandler private constructor(context: Context) :
    DeviceSubScanBaseHandler(context, Scanner.VSM_DAT), DeviceSubScanEventNotifier {

    /**
     * Every event handler checks this state first, so events that arrive in the wrong state are
     * ignored.
     */
    private var updateState = UpdateStates.IDLE
    /**
     * Running sum of half of each reported progress value, scaled by bandwidth in applyProgress.
     */
    private var accumulatedProgress = 0f
    private var updateDatIfNotUpdated = false

    override fun reset() {

        // While a query or update is in flight the state is kept, so an active update is not torn
        // down by a reset.
        if (UpdateStates.COMPLETED == updateState || UpdateStates.CANCELLED == updateState || UpdateStates.FAILED == updateState) {
            McLog.d(TAG, "Resetting states")
            super.reset()
            updateState = UpdateStates.IDLE
            accumulatedProgress = 0f
        }

    }

    override fun isScanProgress(): Boolean =
        UpdateStates.UPDATING == updateState || UpdateStates.QUERY_SCAN_STATE == updateState || UpdateStates.STARTED == updateState

    private fun handleQueryState(vsmStateDetails: VSMStateDetails) {
        if (UpdateStates.QUERY_SCAN_STATE == updateState) {
            // Passing through UPDATING and filling the whole bandwidth lets listeners see progress
            // reach its end before the completed notification.
            if (updateDatIfNotUpdated && isNonInitialDatVersion(vsmStateDetails.datVersion)) {
                McLog.d(TAG, "DAT Already updated so completing DAT")
                updateState = UpdateStates.UPDATING
                mScanProgress.progress = mScannerConfig.bandwidth
                notifyScanProgress()
                updateState = UpdateStates.COMPLETED
                notifyScanComplete(ScanCompleteDetail(DeviceScanState.COMPLETED))
            } else {
                if (vsmStateDetails.isUpdateIdle) {
                    startDatUpdate()
                    McLog.i(TAG, "Update DAT started")
                    updateState = UpdateStates.STARTED
                } else {
                    McLog.d(TAG, "Already Update is in progress so continuing")
                    updateState = UpdateStates.UPDATING
                }
            }
        }
    }

    /**
     * Any version other than 1.1.1, compared ignoring case, counts as already updated, and a null
     * version counts too, because the equals call then returns false.
     */
    private fun isNonInitialDatVersion(datVersion: String?): Boolean =
        !"1.1.1".equals(datVersion, ignoreCase = true)

    private fun startDatUpdate() {
        McLog.d(TAG, "Starting VSM DAT Update")
        ScanEventHandler.startUpdate()
    }

    private fun applyProgress(progress: Float) {
        // Once the full share is reached, later progress events change nothing.
        if (mScanProgress.progress == mScannerConfig.bandwidth) {
            return
        }
        // Example with bandwidth 40: two events of 0.5 give sums of 0.25 and then 0.5, so progress
        // goes to 10 and then 20.
        accumulatedProgress += progress / 2
        var bandProgress = (accumulatedProgress * mScannerConfig.bandwidth).toInt()
        // Clamping keeps the reported progress within this handler's share even when the sum
        // passes 1.
        if (bandProgress > mScannerConfig.bandwidth) {
            bandProgress = mScannerConfig.bandwidth
        }
        McLog.d(
            TAG,
            "Progress received:$progress, calculated:$bandProgress, bandwidth:" + mScannerConfig.bandwidth
        )
        mScanProgress.progress = bandProgress
        notifyScanProgress()

    }

    override fun onActionReceived(action: String, event: Event) {
        when (action) {
            "QUERY_STATE" ->
                handleQueryState(VSMStateDetails(event))
            "DAT_UPDATE_STARTED" -> {
                McLog.d(TAG, "Received update started prevState:$updateState")
                // Only STARTED moves forward here; when joining a running update the state is
                // already UPDATING.
                if (UpdateStates.STARTED == updateState) {
                    updateState = UpdateStates.UPDATING
                }
            }
            "DAT_UPDATE_PROGRESS" -> {
                if (UpdateStates.UPDATING == updateState) {
                    McLog.d(TAG, "$action UPDATE Progress")
                    // 0f is passed as the default for the progress value.
                    applyProgress(ScanUtil.getFloat(event.data["progress"], 0f))
                }
            }
            "DAT_UPDATE_COMPLETED" -> {
                if (UpdateStates.UPDATING == updateState) {
                    McLog.d(TAG, "$action Update Completed")
                    val updateDetail = ScanUpdatedDetail.getScanUpdateDetail(event)
                    // A failed update sets COMPLETED internally but reports FAILED, a cancel sets
                    // and reports cancelled, and any status other than these is reported as
                    // completed.
                    val status = when (updateDetail.status) {
                        VSMUpdateStatus.FAILED -> {
                            updateState = UpdateStates.COMPLETED
                            DeviceScanState.FAILED
                        }
                        VSMUpdateStatus.CANCELED -> {
                            updateState = UpdateStates.CANCELLED
                            DeviceScanState.CANCELLED
                        }
                        VSMUpdateStatus.SUCCEEDED -> {
                            updateState = UpdateStates.COMPLETED
                            DeviceScanState.COMPLETED
                        }
                        else -> {
                            updateState = UpdateStates.COMPLETED
                            DeviceScanState.COMPLETED
                        }
                    }
                    // Progress is set to the full share whatever the outcome, before completion is
                    // reported.
                    mScanProgress.progress = mScannerConfig.bandwidth
                    notifyScanProgress()
                    notifyScanComplete(ScanCompleteDetail(status))
                }
            }
        }
    }

    override fun startScan(listener: SubScanListener): Boolean {
        McLog.d(TAG, "Starting Update updateDatIfNotUpdated:$updateDatIfNotUpdated")
        mListener = listener
        // The state is set before the query is sent, so that handleQueryState accepts the
        // QUERY_STATE reply. The method always returns true.
        updateState = UpdateStates.QUERY_SCAN_STATE
        ScanEventHandler.queryScanState()
        notifyScanStarted()
        return true
    }

    override fun stopScan() {
        // From IDLE there is nothing to cancel, so the base stopScan is not called either.
        if (UpdateStates.IDLE == updateState) {
            return
        }
        super.stopScan()
        val prevState = updateState
        McLog.d(TAG, "Cancel Update state:$prevState")
        updateState = UpdateStates.CANCELLED
        // The engine is asked to cancel only while a query or update is running, but the state
        // becomes CANCELLED even when the update had already ended.
        if (UpdateStates.QUERY_SCAN_STATE == prevState || UpdateStates.STARTED == prevState || UpdateStates.UPDATING == prevState) {
            McLog.d(TAG, "Cancelling Update")
            ScanEventHandler.cancelUpdate()
        }
    }

    /**
     * Enables or disables DAT update if not already updated.
     *
     * @param enable Boolean determining whether DAT update is enabled
     */
    fun updateDatIfNotAlreadyUpdated(enable: Boolean) {
        updateDatIfNotUpdated = enable
    }

    companion object {
        const val TAG = "DevScan.VSM_DAT"

        /**
         * Returns null when VSM scanning cannot start or no DAT update is requested; with no
         * scanOption, the update flag stays false, so null is returned.
         */
        private val creator = object : DeviceSubScanHandlerCreator {
            override fun newInstance(
                context: Context,
                scanOption: ScanOption?
            ): DeviceScanItemStrategy? {
                if (!VSMDeviceSubScanHandler.canStartVSMScan(context)) {
                    return null
                }
                var datUpdateRequired = false
                var updateDatIfNotUpdated = true
                if (scanOption != null) {
                        val option = VSMDATUpdateOption(scanOption)
                        datUpdateRequired = option.datUpdateRequired()
                        updateDatIfNotUpdated = option.updateDatIfNotUpdated()
                    }
                if (datUpdateRequired) {
                    val scannerConfig = ScannerConfig().setPriority(9).setWeight(10)
                    val updateHandler = VSMDeviceSubDATUpdateHandler(context)
                    // The flag read from the option is passed on, so the QUERY_STATE reply can
                    // skip an update when the DAT version is already past the initial one.
                    updateHandler.updateDatIfNotAlreadyUpdated(updateDatIfNotUpdated)
                    return DeviceScanItemStrategy(updateHandler, scannerConfig)
                }
                return null
            }
        }

        /**
         * @return Instance of DeviceSubScanHandlerCreator interfaces used to create DeviceScanItemStrategy objects
         * for VSM Dat Scanner
         *
         * @see DeviceSubScanHandlerCreator
         * @see DeviceScanItemStrategy
         */
        val CREATOR: DeviceSubScanHandlerCreator
            get() = creator
    }

}
