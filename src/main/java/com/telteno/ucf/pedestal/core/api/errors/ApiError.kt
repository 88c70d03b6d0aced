package com.telteno.ucf.pedestal.core.api.errors

/** Error as the API reports it: a key, and optionally a code and a message. */
interface ApiError {
    val apiError: String
    val code: String?
    val message: String?
}

/** The plain [ApiError]. */
data class ApiErrorInfo(
    override val apiError: String,
    override val code: String? = null,
    override val message: String? = null
) : ApiError

/** Something that carries an [ApiError]. */
interface ApiErrorProvider {
    val apiError: ApiError
}
