package com.zenrivio.vsm.ui.vsm

import com.zenrivio.android.debug.McLog

class VSMAppStates private constructor() {

    /**
     * Only the setter logs; reads are plain and the value starts false on every process start.
     */
    var isVSMInitialized = false
        set(isInitialized) {
            McLog.d(TAG, "Setting VSM Enabled State:$isInitialized")
            field = isInitialized
        }

    companion object {

        private const val TAG = "VSMAppStates"
        val instance = VSMAppStates()
    }
}
