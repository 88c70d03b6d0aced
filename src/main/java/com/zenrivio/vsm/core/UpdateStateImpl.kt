/*
 * Wraps an SDK update state for the offered UpdateState interface, reading progress and status
 * from it on every access and mapping the SDK status onto integer codes 0 through 7.
 */
package com.zenrivio.vsm.core

import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.manager.VSMUpdateManager
import com.zenrivio.security.vsm.UpdateState

/**
 * Implementation of UpdateState interface of VSM offered API
 */
internal class UpdateStateImpl(private val mSdkState: VSMUpdateManager.VSMUpdateState) : UpdateState {
    override val progress: Float get() {
        return mSdkState.getProgress()
    }

    override val status: Int get() {
        // Codes follow the SDK lifecycle order, e.g. DOWNLOADING becomes 2 and SUCCEEDED becomes
        // 7.
        return when (mSdkState.getStatus()) {
            VSMUpdateManager.VSMStatus.READY -> 0
            VSMUpdateManager.VSMStatus.CONNECTING -> 1
            VSMUpdateManager.VSMStatus.DOWNLOADING -> 2
            VSMUpdateManager.VSMStatus.INSTALLING -> 3
            VSMUpdateManager.VSMStatus.CANCELLING -> 4
            VSMUpdateManager.VSMStatus.CANCELED -> 5
            VSMUpdateManager.VSMStatus.FAILED -> 6
            VSMUpdateManager.VSMStatus.SUCCEEDED -> 7
            else -> {
                // An unrecognized SDK status is logged and reported as 6, the FAILED code.
                McLog.w(TAG, "Unexpected status: " + mSdkState.getStatus())
                6
            }
        }
    }

    companion object {
        private const val TAG = "UpdateStateImpl"
    }
}
