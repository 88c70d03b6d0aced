/*
 * Passes the error straight to onNetworkError on the calling thread.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.view.PolarCallback

internal fun notifyNetworkError(callback: PolarCallback, error: Throwable) {
    callback.onNetworkError(error)
}
