package com.zenrivio.ispsdk.action

import com.android.mcafee.common.event.SyncSubscriptionEvent
import com.zenrivio.android.debug.McLog
import com.zenrivio.ispsdk.exception.Error
import com.zenrivio.ispsdk.model.Callback

/**
 * Answer of the ISP SDK's start: once it is up, the subscription is synced again (the carrier may
 * have changed the plan); a failed start is only logged.
 */
class UpdateSubscriptionCallback : Callback<Boolean> {

    companion object {
        private const val TAG = "UpdateSubscriptionCallback"
    }

    override fun onSuccess(result: Boolean) {
        McLog.d(TAG, "ISPSdk initialized: $result")
        if (result) {
            SyncSubscriptionEvent(true).publish()
        }
    }

    override fun onFailure(error: Error) {
        McLog.d(TAG, "ISPSdk initialization failed: ${error.errorCode} ${error.errorDescription}")
    }
}
