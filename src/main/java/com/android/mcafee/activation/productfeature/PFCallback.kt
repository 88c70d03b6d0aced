package com.android.mcafee.activation.productfeature

import com.android.mcafee.purchase.data.PFResponse

/**
 * Listener for ProductFeature manager call back
 */
interface PFCallback {
    /**
     * Either onSuccess or onFailed is invoked for a request, never both.
     */
    fun onSuccess(pfResponse: PFResponse)
    /**
     * code is an empty string when the request never got an HTTP response.
     */
    fun onFailed(code: String, message: String)
}
