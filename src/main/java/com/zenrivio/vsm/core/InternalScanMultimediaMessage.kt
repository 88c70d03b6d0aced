/*
 * Wraps an SDK multimedia message by id and converts its attachments into a core ScanCombination
 * on first request. The converted result is cached, so later calls return the same object without
 * converting again.
 */
package com.zenrivio.vsm.core

import android.content.Context
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.content.ScanMultimediaMessage
import com.zenrivio.security.vsm.content.ScanCombination
import com.zenrivio.security.vsm.content.ScanSource

class InternalScanMultimediaMessage(msgId: Int) : ScanSource {
    companion object {
        private val TAG = "InternalScanMultimediaMessage"
    }

    private val mSdkObj: ScanMultimediaMessage = ScanMultimediaMessage(msgId)
    private var mCombination: ScanCombination? = null

    fun getAttachments(context: Context?): ScanCombination? {
        if (null == mCombination) {
            val obj: Any? = SdkTypeUtils.toCoreSource(mSdkObj.getAttachements(context))
            if (obj is ScanCombination) {
                mCombination = obj
            } else {
                // Any other result is only logged and not cached, so the next call converts again.
                McLog.w(TAG, "Unexpected type: ${obj!!.javaClass}")
            }
        }
        return mCombination
    }

    fun getMsgId(): Int {
        return mSdkObj.getMsgId()
    }
}
