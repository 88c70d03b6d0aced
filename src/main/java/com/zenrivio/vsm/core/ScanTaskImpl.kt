package com.zenrivio.vsm.core

import android.content.Context
import android.text.TextUtils
import com.zenrivio.android.debug.McLog
import com.zenrivio.report.VSMTelemetry
import com.zenrivio.sdk.vsm.manager.VSMAVScanManager
import com.zenrivio.security.vsm.ScanState
import com.zenrivio.security.vsm.ScanTask

/**
 * Implementation of ScanTask interface of VSM offered API
 */
internal class ScanTaskImpl(private val mSdkScanManager: VSMAVScanManager, sdkScanState: VSMAVScanManager.VSMAVScanState?, requestId: String,
                   context: Context) : ScanTask {
    private val mRequestId: String = requestId
    private val mFilter: VSMAVScanManager.VSMAVScanTaskFilter
    private val mScanState: ScanStateImpl
    private var mContext: Context = context.applicationContext

    /**
     * @inheritDoc
     */
    override val state: ScanState get() {
        return mScanState
    }

    /**
     * @inheritDoc
     */
    override fun cancel() {
        // Report cancel event
        VSMTelemetry.reportVSMScanCancel(mContext)

        // Cancels only SDK scans whose request carries this task's scanId, so other concurrent
        // scans started through the offered API keep running.
        mSdkScanManager.cancelScan(mFilter, true)
        // Status 3 is set after the SDK call; if the state object refuses the change,
        // setScanStatus only logs it and cancel still returns normally.
        setScanStatus(3)
    }

    /**
     * Set or change the scan status. Adapter will forward the status changes from offered API to
     * SDK. A status change that is refused is only logged.
     */
    fun setScanStatus(status: Int) {
        // A refused transition throws IllegalStateException; it is caught so a late or repeated
        // status change never propagates to the caller.
        try {
            mScanState.setScanStatus(status)
        } catch (e: IllegalStateException) {
            McLog.w(TAG,"Failed to change state " + status)
        }
    }

    companion object {
        private const val TAG = "ScanTaskImpl"
    }

    /**
     * Constructor.
     *
     * @param mSdkScanManager The SDK scan manager instance.
     * @param sdkScanState    Original scan state maintained by SDK, must not be null
     * @param requestId       The scanId associated with the scan
     * @param context         Instance of the context
     */
    init {
        // Only match scans started with this task's scanId
        mFilter = VSMAVScanManager.VSMAVScanTaskFilter { state, _ ->
            val request = state.vsmScanRequest
            // Requests not built through VSMAVScanRequestWrapper carry no scanId and are never
            // matched by this filter.
            if (request is VSMAVScanRequestWrapper) {
                val id = request.scanId
                // TextUtils.equals treats two nulls as equal and returns false when only one side
                // is null.
                TextUtils.equals(mRequestId, id)
            } else {
                false
            }
        }
        // Throws NullPointerException when the SDK state is null, so a task cannot exist without a
        // state.
        mScanState = ScanStateImpl(sdkScanState!!)
    }
}
