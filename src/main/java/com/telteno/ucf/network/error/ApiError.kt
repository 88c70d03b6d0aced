/*
 * Models API failures as a closed set of kinds, each a data class holding a code, an optional
 * detail and an ErrorInfo, and each passing code and detail up to Failure. Because the parent is
 * sealed, a when over ApiError can cover every kind without an else branch. A caller may pass its
 * own info to any kind.
 */
package com.telteno.ucf.network.error

import com.telteno.ucf.pedestal.core.backend.model.ErrorInfo
import com.telteno.ucf.pedestal.core.backend.model.ErrorInfoImpl

// Each kind defaults its error info to the matching error code.
sealed class ApiError(override val code: String, override val detail: String?) : Failure(code, detail) {

    /**
     * Data class equality compares code, detail and info, so two BadRequest values with equal
     * codes but different info are not equal.
     */
    data class BadRequest(override val code: String, override val detail: String?, override val info: ErrorInfo = ErrorInfoImpl(error_description = "bad_request")) : ApiError(code, detail)

    data class Unauthorized(override val code: String, override val detail: String?, override val info: ErrorInfo = ErrorInfoImpl(error_description = "unauthorized")) : ApiError(code, detail)

    data class Forbidden(override val code: String, override val detail: String?, override val info: ErrorInfo = ErrorInfoImpl(error_description = "forbidden")) : ApiError(code, detail)

    data class Conflict(override val code: String, override val detail: String?, override val info: ErrorInfo = ErrorInfoImpl(error_description = "conflict")) : ApiError(code, detail)

    data class RateLimit(override val code: String, override val detail: String?, override val info: ErrorInfo = ErrorInfoImpl(error_description = "rate_limit")) : ApiError(code, detail)

    /**
     * NoInternet still requires a code string from the caller, like every other kind.
     */
    data class NoInternet(override val code: String, override val detail: String?, override val info: ErrorInfo = ErrorInfoImpl(error_description = "no_internet")) : ApiError(code, detail)

    data class MissingAuthToken(override val code: String, override val detail: String?, override val info: ErrorInfo = ErrorInfoImpl(error_description = "missing_auth_token")) : ApiError(code, detail)
}
