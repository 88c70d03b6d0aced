/*
 * Turns each SDK-level request into a call on the injected DwmApi service. Every public method
 * hands its token, request and callback to execute, which wraps the callback in a
 * NetworkCallback2, builds one header map from the token and the request's agentSource, and then
 * runs a lambda that picks the service method, copies fields out of the request as arguments, and
 * enqueues the resulting call. The companion holds parseErrorResponse2, which logs an error status
 * and body and passes an Error to a callback.
 */
package com.zenrivio.sdk.dwm.network

import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.dwm.asset.model.AddAssetsRequest
import com.zenrivio.sdk.dwm.asset.model.GetAssetResponseInternal
import com.zenrivio.sdk.dwm.asset.model.GetAssetsResponseInternal
import com.zenrivio.sdk.dwm.asset.model.response.AssetsResponse
import com.zenrivio.sdk.dwm.breach.model.internal.BreachCountResponse
import com.zenrivio.sdk.dwm.breach.model.internal.BreachDetailResponse
import com.zenrivio.sdk.dwm.breach.model.internal.BreachListResponse
import com.zenrivio.sdk.dwm.model.OtpResponse
import com.zenrivio.sdk.dwm.asset.model.DeleteAssetRequest
import com.zenrivio.sdk.dwm.asset.model.GetAssetRequest
import com.zenrivio.sdk.dwm.asset.model.GetAssetsRequest
import com.zenrivio.sdk.dwm.breach.model.internal.BreachCountRequest
import com.zenrivio.sdk.dwm.breach.model.internal.BreachDetailRequest
import com.zenrivio.sdk.dwm.breach.model.internal.BreachListRequest
import com.zenrivio.sdk.dwm.breach.model.internal.MonitoredCountRequest
import com.zenrivio.sdk.dwm.breach.model.internal.RemediateBreachRequest
import com.zenrivio.sdk.dwm.exception.Error
import com.zenrivio.sdk.dwm.model.Request
import com.zenrivio.sdk.dwm.otp.OtpRequest

/**
 * Holds no state besides the service, so one instance can serve many calls; each method ends once
 * its call is enqueued, and results are delivered through the callback rather than returned.
 */
class DwmNetworkClient(
    val service: DwmApi
) {

    fun requestOtp(
        accessToken: String,
        request: OtpRequest,
        callback: NetworkCallback<OtpResponse>
    ) {
        execute(accessToken, request, callback) { headers, requestCallback ->
            service.verifyOtpAlt(headers, request).enqueue(requestCallback)
        }
    }

    fun verifyOtp(
        accessToken: String,
        request: OtpRequest,
        callback: NetworkCallback<OtpResponse>
    ) {
        execute(accessToken, request, callback) { headers, requestCallback ->
            service.verifyOtp(headers, request).enqueue(requestCallback)
        }
    }

    fun addAssets(
        accessToken: String,
        request: AddAssetsRequest,
        callback: NetworkCallback<AssetsResponse>
    ) {
        execute(accessToken, request, callback) { headers, requestCallback ->
            service.createEnrollment(headers, request).enqueue(requestCallback)
        }
    }

    fun deleteAsset(
        accessToken: String,
        request: DeleteAssetRequest,
        callback: NetworkCallback<Void>
    ) {
        // No request body is sent here: only enrollmentID and userRefID are passed, so apart from
        // agentSource in the headers, other fields of DeleteAssetRequest do not reach the service.
        execute(accessToken, request, callback) { headers, requestCallback ->
            service.deleteEnrollment(
                headers,
                request.enrollmentID,
                request.userRefID
            ).enqueue(requestCallback)
        }
    }

    fun getAsset(
        accessToken: String,
        request: GetAssetRequest,
        callback: NetworkCallback<GetAssetResponseInternal>
    ) {
        execute(accessToken, request, callback) { headers, requestCallback ->
            service.getEnrollmentAsset(
                headers,
                request.enrollmentId,
                request.userRefID
            ).enqueue(requestCallback)
        }
    }

    fun getAssets(
        accessToken: String,
        request: GetAssetsRequest,
        callback: NetworkCallback<GetAssetsResponseInternal>
    ) {
        // Each filter is passed by name, so reordering DwmApi's parameters cannot swap them; any
        // request field left out of this list is not sent.
        execute(accessToken, request, callback) { headers, requestCallback ->
            service.getEnrollmentAssets(
                headers = headers,
                userRefId = request.userRefID,
                subRefId = request.subRefID,
                enrollmentType = request.enrollmentType,
                productCategory = request.productCategory,
                includeAssetDetails = request.includeAssetDetails
            ).enqueue(requestCallback)
        }
    }

    fun getBreachCount(
        accessToken: String,
        refId: String,
        request: BreachCountRequest,
        callback: NetworkCallback<BreachCountResponse>
    ) {
        // refId comes from the caller rather than from the request, and the whole request is still
        // sent alongside it, so the two values are independent.
        execute(accessToken, request, callback) { headers, requestCallback ->
            service.countBreaches(headers, refId, request)
                .enqueue(requestCallback)
        }
    }

    fun getBreachDetail(
        accessToken: String,
        request: BreachDetailRequest,
        callback: NetworkCallback<BreachDetailResponse>
    ) {
        // breachRefId is taken out for its own argument and is also carried inside the request
        // passed after it.
        execute(accessToken, request, callback) { headers, requestCallback ->
            service.getBreachDetail(headers, request.breachRefId, request)
                .enqueue(requestCallback)
        }
    }

    fun getBreachList(
        accessToken: String,
        request: BreachListRequest,
        callback: NetworkCallback<BreachListResponse>
    ) {
        // limit and offset are forwarded as given, so the caller has to advance offset itself to
        // read further pages.
        execute(accessToken, request, callback) { headers, requestCallback ->
            service.listBreaches(
                headers = headers,
                userRefId = request.userRefID,
                subRefId = request.subRefID,
                enrollmentType = request.enrollmentType,
                enrollmentId = request.enrollmentID,
                remediationStatus = request.remediationStatus,
                limit = request.limit,
                offset = request.offset
            ).enqueue(requestCallback)
        }
    }

    fun getMonitoredCount(
        accessToken: String,
        request: MonitoredCountRequest,
        callback: NetworkCallback<BreachCountResponse>
    ) {
        // Uses its own endpoint but decodes into the same BreachCountResponse type as
        // getBreachCount, and sends no request body.
        execute(accessToken, request, callback) { headers, requestCallback ->
            service.getMonitoredBreachCount(
                headers = headers,
                userRefId = request.userRefID,
                subRefId = request.subRefID,
                enrollmentType = request.enrollmentType,
                enrollmentId = request.enrollmentId,
                remediationStatus = request.remediationStatus
            ).enqueue(requestCallback)
        }
    }

    fun remediateBreach(
        accessToken: String,
        request: RemediateBreachRequest,
        callback: NetworkCallback<Void>
    ) {
        execute(accessToken, request, callback) { headers, requestCallback ->
            service.remediateBreach(headers, request.breachRefId, request)
                .enqueue(requestCallback)
        }
    }

    /**
     * Headers are built before operation runs, so every endpoint gets the same three headers;
     * operation only chooses the endpoint and must enqueue with the supplied requestCallback,
     * since the caller's callback is never handed to the service directly.
     */
    fun <T> execute(
        accessToken: String,
        request: Request,
        callback: NetworkCallback<T>,
        operation: (Map<String, String>, NetworkCallback2<T>) -> Unit
    ) {
        val requestCallback = NetworkCallback2(callback)
        operation(buildHeaders(accessToken, request), requestCallback)
    }

    fun buildHeaders(
        accessToken: String,
        request: Request
    ): Map<String, String> {
        // A linked map keeps insertion order, so headers come out as Authorization, agent, then
        // version.
        val headers = linkedMapOf<String, String>()
        // For a token abc123 the value is "Bearer abc123".
        headers["Authorization"] = "Bearer $accessToken"
        // A null agentSource becomes an empty value instead of dropping the header, so this key is
        // present on every request.
        headers["X-Mcafee-Agent"] = request.agentSource.orEmpty()
        // The version is fixed here and is not taken from the request.
        headers["X-API-Version"] = "v1"
        return headers
    }

    @Suppress("ComplexMethod")
    companion object {
        var accessToken: String = ""

        /**
         * Logs the status code and raw error body, then reports failure through the callback.
         * errorCode may be null and is handed to Error.fromResponse as it is.
         */
        fun parseErrorResponse2(
            statusCode: Int,
            errorBody: String,
            errorCode: Int?,
            callback: NetworkCallback<*>
        ) {
            McLog.d(
                "NetworkHelper",
                "parseErrorResponse() statusCode=$statusCode response $errorBody"
            )
            callback.onFailure(Error.fromResponse(statusCode, errorBody, errorCode))

        }
    }


}
