/*
 * Holds a URL to check, a safe-search flag and the observer that receives the reputation result.
 * Only the URL and the observer have accessors; the flag is readable only through toString.
 */
package com.telteno.ucf.interfaces

import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import io.reactivex.observers.DisposableObserver

internal data class ReputationRequestData(
    private val url: String,
    private val isSafeSearchRequest: Boolean,
    private val resultObserver:
    DisposableObserver<DeviceAdminEvents.Event<Reputation.Result>>
) {
    fun url() = url

    fun resultObserver() = resultObserver

    override fun toString(): kotlin.String {
        return "ReputationRequestData(url=$url, isSafeSearchRequest=$isSafeSearchRequest, resultObserver=$resultObserver)"
    }
}
