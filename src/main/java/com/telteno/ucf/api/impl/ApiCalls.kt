/*
 * Runs a Retrofit call and turns its outcome into an ApiResult. It never throws for a handled HTTP
 * failure. A 2xx response becomes Success. A 5xx response becomes a ServerError that carries a
 * retry delay. Any other status goes to errorResult, which reads the error body with Gson and
 * picks an ApiError by status code. The Retry-After value read in execute is passed down so that
 * 429 responses get the same delay handling as 5xx.
 */
package com.telteno.ucf.api.impl

import com.telteno.ucf.pedestal.interfaces.result.ApiResult
import com.google.gson.Gson
import com.google.gson.JsonParseException
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.HttpURLConnection
import java.time.Duration

// Runs the call and maps its response, or the failure it raised, to an ApiResult.
suspend fun <T> execute(
    config: com.telteno.ucf.api.impl.config.ApiConfig,
    source: String?,
    function: suspend () -> Response<T>
): ApiResult<T, com.telteno.ucf.api.error.ApiError> {
    // Only HttpException, JsonParseException and IOException become failures; any other throwable,
    // coroutine cancellation included, reaches the caller.
    return try {
        val response = function()
        // Retry-After is only honoured in its delay-seconds form.
        val retryAfter = response
            .headers()["Retry-After"]
            ?.toLongOrNull()
            ?.let { java.time.Duration.ofSeconds(it) }
        when {
            // body() can be null, for example on a 204 response, so Success may carry a null
            // value.
            response.isSuccessful -> ApiResult.Success(response.body())
            // A 503 with "Retry-After: 30" gives a 30-second delay. An HTTP-date value fails
            // toLongOrNull, so config.defaultRetryAfter() is used instead.
            response.code() in 500..599 -> {
                val duration = retryAfter ?: config.defaultRetryAfter()
                val errorDetail =
                    com.telteno.ucf.api.error.ApiError.ServerError(
                        "Internal Server Error",
                        500,
                        source,
                        duration,
                    )
                ApiResult.Failure(errorDetail)
            }
            else -> errorResult(response.errorBody(), response.code(), source, retryAfter, config)
        }
    } catch (e: HttpException) {
        e.code()
        e.message
        val errorDetail =
            com.telteno.ucf.api.error.ApiError.ServerError(
                e.message(),
                e.code(),
                source,
            )
        ApiResult.Failure(errorDetail)
    } catch (e: JsonParseException) {
        val errorDetail =
            com.telteno.ucf.api.error.ApiError.GenericError(
                "Json parse exception",
                source,
            )
        ApiResult.Failure(errorDetail)
    } catch (e: IOException) {
        val errorDetail =
            com.telteno.ucf.api.error.ApiError.GenericError(
                "io exception",
                source,
            )
        ApiResult.Failure(errorDetail)
    }
}

/**
 * Builds the Failure for a non-success, non-5xx status. A 422 body is read as
 * ValidationErrorResponse, and every other status is read as ErrorResponse. Each case uses the
 * server's message when there is one and otherwise a fixed fallback text.
 */
private fun errorResult(
    body: ResponseBody?,
    code: Int,
    source: String?,
    duration: Duration?,
    config: com.telteno.ucf.api.impl.config.ApiConfig
): ApiResult.Failure<com.telteno.ucf.api.error.ApiError> {
    var message = "Validation Error"
    var validationMessage: String? = null
    var errorBody: com.telteno.ucf.api.impl.model.ErrorResponse? = null
    // For a 422 whose first error has message "Invalid" and details ["a", "name required"], the
    // result is "Invalid: name required". With no errors, "Validation Error" stays.
    return if (code == 422) {
        val validationError: com.telteno.ucf.api.impl.model.ValidationErrorResponse? = body?.charStream()?.use { reader -> Gson().fromJson(reader, com.telteno.ucf.api.impl.model.ValidationErrorResponse::class.java) }
        val errors = validationError?.errors()?.firstOrNull()
        // The first error's message, followed by its last detail when there is one.
        validationMessage = errors?.message()
            ?.let { errorValue ->
                val errorDescr = errors.details()?.lastOrNull()?.let { ": $it" } ?: ""
                "$errorValue$errorDescr"
            }
        if (validationMessage != null) {
            message = validationMessage
        }
        ApiResult.Failure(com.telteno.ucf.api.error.ApiError.ValidationError(message, source))
    } else {
        // The body stream can only be consumed once; use closes the reader after Gson has parsed
        // it.
        errorBody = body?.charStream()?.use { reader ->
            Gson().fromJson(reader, com.telteno.ucf.api.impl.model.ErrorResponse::class.java)
        }
        when (code) {
            HttpURLConnection.HTTP_CLIENT_TIMEOUT -> {
                ApiResult.Failure(
                    com.telteno.ucf.api.error.ApiError.Timeout(
                        (
                            errorBody?.message()
                                ?: "Backend timeout"
                            ),
                        source,
                    ),
                )
            }

            HttpURLConnection.HTTP_BAD_REQUEST -> {
                ApiResult.Failure(
                    com.telteno.ucf.api.error.ApiError.BadRequest(errorBody?.message() ?: message, source),
                )
            }

            HttpURLConnection.HTTP_FORBIDDEN -> {
                ApiResult.Failure(
                    com.telteno.ucf.api.error.ApiError.Unauthorized((errorBody?.message() ?: "Unauthorized"), source),
                )
            }

            HttpURLConnection.HTTP_NOT_FOUND -> {
                ApiResult.Failure(
                    com.telteno.ucf.api.error.ApiError.NotFound((errorBody?.message() ?: "Not found"), source),
                )
            }

            // 429 takes the delay from the Retry-After header, or falls back to the configured
            // default, the same way the 5xx path does.
            429 -> ApiResult.Failure(
                com.telteno.ucf.api.error.ApiError.TooManyRequests(
                    (errorBody?.message() ?: "Too High Request"),
                    source,
                    (duration ?: config.defaultRetryAfter()),
                ),
            )

            else -> {
                // Any status not listed, such as 401 or 409, ends up here, and the parsed body
                // message is not used.
                ApiResult.Failure(
                    com.telteno.ucf.api.error.ApiError.GenericError("Unknown Error", source),
                )
            }
        }
    }
}
