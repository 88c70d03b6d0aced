/*
 * Keeps one process-wide flag for whether VSM is initialized, held in a single shared instance.
 * The JvmName renames stop the property accessors from clashing with the explicit isVSMInitialized
 * and setVSMInitialized methods, and the companion getter from clashing with getInstance.
 */
package com.zenrivio.vsm.ui.vsm

import com.zenrivio.android.debug.McLog

class VSMAppStates private constructor() {

    var isVSMInitialized = false
        @JvmName("vsmInitialized") get
        @JvmName("updateVSMInitialized") set(isInitialized) {
            McLog.d(TAG, "Setting VSM Enabled State:$isInitialized")
            field = isInitialized
        }

    /** The same state as the property, for callers that ask it as a question. */
    fun isVSMInitialized(): Boolean = isVSMInitialized

    /**
     * Assigns through the property setter, so this path is logged too.
     */
    fun setVSMInitialized(isInitialized: Boolean) {
        isVSMInitialized = isInitialized
    }

    companion object {

        private const val TAG = "VSMAppStates"
        @get:JvmName("sharedInstance")
        val instance = VSMAppStates()

        @JvmStatic
        fun getInstance(): VSMAppStates = instance
    }
}
