/*
 * Adapts the delete reply to a Boolean callback. Both success hooks report true, and only
 * onFailure passes the Error on and logs it.
 */
package com.zenrivio.sdk.dwm.asset

import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.dwm.exception.Error
import com.zenrivio.sdk.dwm.model.Callback
import com.zenrivio.sdk.dwm.network.AbstractNetworkCallback

internal class DeleteAssetCallback(private val callback: Callback<Boolean>) : AbstractNetworkCallback<Void>() {
    override fun onSuccess(response: Void) {
        callback.onSuccess(true)
    }

    /**
     * Reported like a completed delete, so the caller gets true here too.
     */
    override fun notifyFailure() {
        callback.onSuccess(true)
    }

    override fun onFailure(error: Error) {
        callback.onFailure(error)
        McLog.e("Error Get Assets--", error.errorDescription)
    }
}
