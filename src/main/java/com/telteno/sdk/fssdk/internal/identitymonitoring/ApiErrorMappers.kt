/*
 * Converts a transport-level ApiError into the SDK error type for one of three situations: general
 * identity monitoring, adding an item, or archiving an item. Each mapper is a `when` over the
 * ApiError subtypes, tested in order so that the first matching branch wins. Subtypes that no
 * branch names fall through to an Unknown result that keeps the original message.
 */
package com.telteno.sdk.fssdk.internal.identitymonitoring

import com.telteno.sdk.fssdk.IdentityMonitoringAddError
import com.telteno.sdk.fssdk.IdentityMonitoringArchiveError
import com.telteno.sdk.fssdk.IdentityMonitoringError
import com.telteno.ucf.http.api.ApiError
import java.net.HttpURLConnection

/**
 * Maps an API error to the generic identity monitoring error.
 * HTTP 429 becomes [IdentityMonitoringError.TooManyRequests].
 */
fun ApiError.toIdentityMonitoringError(): IdentityMonitoringError {
    return when (this) {
        is ApiError.Offline -> {
            IdentityMonitoringError.NetworkOffline
        }

        is ApiError.ServerFailure -> {
            // A server failure is always reported as HTTP 500, whatever status it carried. A
            // missing message becomes fixed text.
            IdentityMonitoringError.ErrorResponse(
                HttpURLConnection.HTTP_INTERNAL_ERROR,
                detail(),
                message() ?: "Internal Server error"
            )
        }

        is ApiError.HttpFailure -> {
            // Only this mapper separates out 429. The add and archive mappers report 429 as a
            // plain ErrorResponse carrying that status.
            if (status() == 429) {
                IdentityMonitoringError.TooManyRequests(detail())
            } else {
                IdentityMonitoringError.ErrorResponse(status(), detail(), message())
            }
        }

        is ApiError.ConfigFailure -> {
            IdentityMonitoringError.Configuration(message())
        }

        is ApiError.UnknownFailure -> {
            IdentityMonitoringError.Unknown(
                message() ?: "Unknown",
                cause()
            )
        }

        is ApiError.NotFoundFailure -> {
            // The reference is passed through so callers can tell which resource was missing.
            IdentityMonitoringError.NotFound(
                message() ?: "Not found",
                reference()
            )
        }

        else -> {
            // The cause is dropped here. The fallback text embeds message(), so a null message
            // shows up as "null" in the string.
            IdentityMonitoringError.Unknown("No Error mapping found: ${this.message()}", null)
        }
    }
}

/**
 * Maps an API error raised while adding a monitored item.
 */
fun ApiError.toIdentityMonitoringAddError(): IdentityMonitoringAddError {
    return when (this) {
        is ApiError.Offline -> {
            IdentityMonitoringAddError.NetworkOffline
        }

        is ApiError.InputFailure.Duplicate -> {
            // Duplicate is matched before the broader failure branches further down, so it yields
            // a specific add error.
            IdentityMonitoringAddError.Duplicate(this.id())
        }

        is ApiError.QuotaFailure -> {
            // Both QuotaFailure and InputFailure.Quota become QuotaReached. The first passes id()
            // and the second passes quota().
            IdentityMonitoringAddError.QuotaReached(id())
        }

        is ApiError.InputFailure.Quota -> {
            IdentityMonitoringAddError.QuotaReached(this.quota())
        }

        is ApiError.InputFailure.Cooldown -> {
            IdentityMonitoringAddError.CoolDownInEffect(this.remaining())
        }

        is ApiError.InputFailure.FieldTooShort -> {
            IdentityMonitoringAddError.FieldValueTooShort(this.message())
        }

        is ApiError.InputFailure.FieldTooLong -> {
            IdentityMonitoringAddError.FieldValueTooLong(this.message())
        }

        is ApiError.InputFailure.InvalidPassword -> {
            // InvalidPassword, InvalidId and CallbackFailure all collapse to the same
            // InvalidCharacters result, so callers cannot tell them apart.
            IdentityMonitoringAddError.InvalidCharacters
        }

        is ApiError.InputFailure.InvalidId -> {
            IdentityMonitoringAddError.InvalidCharacters
        }

        is ApiError.CallbackFailure -> {
            IdentityMonitoringAddError.InvalidCharacters
        }

        is ApiError.ServerFailure -> {
            IdentityMonitoringAddError.ErrorResponse(
                HttpURLConnection.HTTP_INTERNAL_ERROR,
                detail(),
                message() ?: "Internal Server error"
            )
        }

        is ApiError.HttpFailure -> {
            // Unlike the general mapper, 429 gets no special case here and becomes a plain
            // ErrorResponse.
            IdentityMonitoringAddError.ErrorResponse(status(), detail(), message())
        }

        is ApiError.InputFailure.SendSms -> IdentityMonitoringAddError.SendSmsFailed(this.cause())

        is ApiError.UnknownFailure -> {
            // This constructor takes the cause first and the message second, the reverse of
            // IdentityMonitoringError.Unknown.
            IdentityMonitoringAddError.Unknown(
                this.cause(),
                message() ?: "Unknown"
            )
        }

        else -> {
            IdentityMonitoringAddError.Unknown(null, "No Error mapping found: ${this.message()}")
        }
    }
}

/**
 * Maps an API error raised while archiving a monitored item.
 */
fun ApiError.toIdentityMonitoringArchiveError(): IdentityMonitoringArchiveError {
    return when (this) {
        is ApiError.Offline -> {
            IdentityMonitoringArchiveError.NetworkOffline
        }

        is ApiError.ServerFailure -> {
            IdentityMonitoringArchiveError.ErrorResponse(
                HttpURLConnection.HTTP_INTERNAL_ERROR,
                detail(),
                message() ?: "Internal Server error"
            )
        }

        is ApiError.HttpFailure -> {
            // Any HttpFailure status, including 429, passes through unchanged in ErrorResponse.
            IdentityMonitoringArchiveError.ErrorResponse(status(), detail(), message())
        }

        is ApiError.RateLimit.Reached -> IdentityMonitoringArchiveError.LimitReached(this.id())
        is ApiError.RateLimit.Missing -> IdentityMonitoringArchiveError.NotFound(this.id())
        is ApiError.UnknownFailure -> IdentityMonitoringArchiveError.Unknown(
            this.message(),
            this.cause()
        )

        else -> {
            // Unlike the other two mappers, the message is passed as is with no "No Error mapping
            // found" prefix or fallback text, and the cause is null.
            IdentityMonitoringArchiveError.Unknown(this.message(), null)
        }
    }
}
