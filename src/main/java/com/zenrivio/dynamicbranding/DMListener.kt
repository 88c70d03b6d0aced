/*
 * Observer that only writes each branding callback, with its result code where it has one, to the
 * debug log. It holds no state and changes nothing, so registering it only adds tracing.
 */
package com.zenrivio.dynamicbranding

import com.zenrivio.android.debug.McLog

/**
 * Observer of a branding download that records its steps in the log.
 */
class DMListener : DynamicBrandingObserver {

    override fun onDynamicBrandingStart() {
        McLog.d(TAG, "onDynamicBrandingStart()")
    }

    override fun onDynamicBrandingFinish(result: Int) {
        McLog.d(TAG, "onDynamicBrandingFinish() result = $result")
    }

    override fun onPrimaryDynamicBrandingFinish(result: Int) {
        McLog.d(TAG, "onPrimaryDynamicBrandingFinish() result = $result")
    }

    override fun onSecondaryDynamicBrandingFinish(result: Int) {
        McLog.d(TAG, "onSecondaryDynamicBrandingFinish() result = $result")
    }

    companion object {
        private const val TAG = "DMListener"
    }
}
