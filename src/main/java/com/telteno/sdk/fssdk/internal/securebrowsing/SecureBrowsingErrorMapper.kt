/*
 * Translates each lower-layer SecureBrowsingFailure into the public SecureBrowsingError, copying
 * its message and, where the failure has one, its URL, retry time or cooldown time.
 */
package com.telteno.sdk.fssdk.internal.securebrowsing

import com.telteno.sdk.fssdk.SecureBrowsingError
import com.telteno.ucf.interfaces.browsing.SecureBrowsingFailure

/**
 * Some failures are merged into broader public types. RateLimited is reported as CooldownInEffect
 * with its cooldownUntil value, and Unauthorized and Forbidden become ErrorResponse with a fixed
 * 401 or 403, so a Forbidden looks the same as an ErrorResponse whose statusCode is 403.
 */
fun SecureBrowsingFailure.toSecureBrowsingError() =
    when (this) {
        is SecureBrowsingFailure.NotActive -> SecureBrowsingError.NotActive(message())
        is SecureBrowsingFailure.FailedToPrepareUrl -> SecureBrowsingError.FailedToPrepareUrl(message())
        is SecureBrowsingFailure.NetworkOffline -> SecureBrowsingError.NetworkOffline(message())
        is SecureBrowsingFailure.ServerStillProcessing -> SecureBrowsingError.ServerStillProcessing(
            url(),
            message(),
            retryAfter(),
        )
        is SecureBrowsingFailure.CooldownInEffect -> SecureBrowsingError.CooldownInEffect(
            url(),
            message(),
            cooldownUntil()
        )
        is SecureBrowsingFailure.RateLimited -> SecureBrowsingError.CooldownInEffect(
            url(),
            message(),
            cooldownUntil()
        )
        is SecureBrowsingFailure.Unknown -> SecureBrowsingError.Unknown(
            url(),
            message()
        )
        is SecureBrowsingFailure.ErrorResponse -> SecureBrowsingError.ErrorResponse(
            statusCode(),
            url(),
            message()
        )
        is SecureBrowsingFailure.Configuration -> SecureBrowsingError.Configuration(message())
        is SecureBrowsingFailure.Unauthorized -> SecureBrowsingError.ErrorResponse(
            401,
            url(),
            message()
        )
        is SecureBrowsingFailure.Forbidden -> SecureBrowsingError.ErrorResponse(
            403,
            url(),
            message()
        )
    }
