/*
 * Declares the remediation call: a caller builds a RemediateRequest from a claim reference, one
 * key and status attribute and header context, calls remediate, and receives a parcelable
 * RemediateResponse through RemediateListener.onSuccess.
 */
package com.zenrivio.sdk.dws.ids

import android.os.Parcelable

import com.zenrivio.sdk.dws.DWSService

import kotlinx.android.parcel.Parcelize

interface RemediateService : DWSService {

    data class RemediateRequest(
        val claimByReference: BreachDetailsService.ClaimByReference,
        val remediationAttribute: RemediationAttribute,
        val apiHeaderContext: BreachDetailsService.APIHeaderContext
    )

    @Parcelize
    data class RemediateResponse(val responseHeader: ResponseHeader) : Parcelable

    data class RemediationAttribute(val remediationKey: String, val remediationStatus: Int)

    /**
     * Each constant carries an explicit Int, so its value does not shift if constants are
     * reordered.
     */
    enum class Status(val value: Int) {
        NOT_ACTED(0), SHOWN(1), ACTED(2)
    }

    interface RemediateListener : DWSService.BaseListener {
        fun onSuccess(response: RemediateResponse)
    }

    fun remediate(request: RemediateRequest, listener: RemediateListener)
}
