/*
 * Turns the outcome of a Retrofit call into a Success or Failure result, with each failure
 * carrying an ApiError subtype and the caller's request id. safeApiCall runs the request block and
 * keeps 2xx bodies as Success. It reports any 5xx status as a fixed 500 error and sends other
 * failed responses to handleErrorBody. That function reads the JSON error body into ErrorResponse
 * and picks the ApiError from its errorType string. Exceptions thrown along the way, including
 * those raised while parsing the error body, are caught in safeApiCall and mapped by exception
 * type.
 */
package com.telteno.ucf.core.data.remote.api

import com.telteno.ucf.core.data.remote.api.model.ErrorResponse
import com.telteno.ucf.core.error.ApiError
import com.telteno.ucf.pedestal.interfaces.result.ApiResult.Failure
import com.telteno.ucf.pedestal.interfaces.result.ApiResult.Success
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.IOException
import kotlinx.coroutines.coroutineScope
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

/**
 * @param requestId request-id of the request which got failed
 * */
fun handleErrorBody(body: ResponseBody?, requestId: String): Failure<ApiError> {
    // Public entry point that only delegates; all mapping rules live in parseErrorBody.
    return parseErrorBody(body, requestId)
}

/**
* @param body error body of the failed response.
* @param requestId request id of the request which got failed
* */
private fun parseErrorBody(body: ResponseBody?, requestId: String): Failure<ApiError> {

    // use closes the body's reader once Gson has read it, so the error body is consumed here. A
    // null body leaves errorResponse null, which lands in the else branch below.
    val errorResponse = body?.charStream()?.use {
        // Malformed JSON makes Gson throw a JsonParseException subtype, which propagates out of
        // this function to safeApiCall's catch.
        Gson().fromJson(it, ErrorResponse::class.java)
    }

    // A null or unlisted errorType yields UnknownError. Where a status code is used and the
    // response has none, 500 is reported. The two ARTICLE(S)_NOT_FOUND cases keep the server's
    // message when it has one.
    return when (errorResponse?.errorType()) {
        "UNKNOWN_ERROR" -> Failure(ApiError.Http.HttpStatusError("Unknown Error",
            errorResponse?.statusCode()?.toInt() ?: 500
            , requestId))


        "BAD_REQUEST" ->
            Failure(
                ApiError.Http.HttpStatusError(
                    "Bad Request",
                    errorResponse?.statusCode()?.toInt() ?: 500,
                    requestId
                )
            )

        "ARCHIVE_LIMIT_EXCEEDED" -> Failure(
            ApiError.Validation.LimitExceededError("Archiving more than 10,000 articles per subscriber is not allowed", requestId)
        )

        "UNARCHIVE_ARTICLE_ID_NOT_UUID" -> Failure(
            ApiError.Validation.ValidationError("Failed to validate input articles", requestId)
        )

        "ARCHIVE_ARTICLE_ID_NOT_UUID" -> Failure(
            ApiError.Validation.ValidationError("Failed to validate input articles", requestId)
        )

        "MISSING_AUTH_TOKEN" ->
            Failure(
                ApiError.Http.HttpStatusError(
                    "User not Authorized",
                    errorResponse?.statusCode()?.toInt() ?: 500,
                    requestId
                )
            )

        "INVALID_AUTH_TOKEN" ->
            Failure(
                ApiError.Http.HttpStatusError(
                    "User not Authorized",
                    errorResponse?.statusCode()?.toInt() ?: 500,
                    requestId
                )
            )

        "AUTH_TOKEN_EXPIRED" ->
            Failure(
                ApiError.Http.HttpStatusError(
                    "User not Authorized",
                    errorResponse?.statusCode()?.toInt() ?: 500,
                    requestId
                )
            )

        "UNAUTHORIZED" ->
            Failure(
                ApiError.Http.HttpStatusError(
                    "User not Authorized",
                    errorResponse?.statusCode()?.toInt() ?: 500,
                    requestId
                )
            )


        "FORBIDDEN" ->
            Failure(
                ApiError.Http.HttpStatusError(
                    "Forbidden",
                    errorResponse?.statusCode()?.toInt() ?: 500,
                    requestId
                )
            )


        "TARGETS_NOT_FOUND" ->
            Failure(ApiError.Topics.TopicsNotFoundError("Topics not found", requestId))

        "ARTICLE_NOT_FOUND" ->
            Failure(
                ApiError.NotFound.NotFoundError(errorResponse?.errorMessage() ?: "Requested query is not found", requestId)
            )

        "ARTICLES_NOT_FOUND" ->
            Failure(
                ApiError.NotFound.NotFoundError(errorResponse?.errorMessage() ?: "Requested query is not found", requestId)
            )

        "NOT_FOUND" ->
            Failure(
                ApiError.Http.HttpStatusError(
                    "Requested query is not found",
                    errorResponse?.statusCode()?.toInt() ?: 500,
                    requestId
                )
            )


        "NOT_IMPLEMENTED" ->
            Failure(
                ApiError.Http.HttpStatusError(
                    "Not Implemented",
                    errorResponse?.statusCode()?.toInt() ?: 500,
                    requestId
                )
            )

        // ========= UNKNOWN Error ==================//

        else -> Failure(ApiError.Unknown.UnknownError("Unknown Error", requestId))
    }
}

/**
 * Runs [block] and maps its response, or the exception it throws, to a success or failure result.
 * */
suspend fun safeApiCall(block: suspend () -> Response<*>, requestId: String) = coroutineScope {
    try {
        // Exceptions thrown by the block, such as network or conversion failures, are handled by
        // the catch clauses below.
        val response = block()
        if (response.isSuccessful) {
            // isSuccessful covers codes 200 to 299; the body may be null, for example on a 204.
            Success(response.body())
        } else if (response.code() in 500 until 600) {
            // The error body is not parsed for server errors, and the exact code is dropped: a 503
            // is also reported as 500.
            Failure(ApiError.Http.HttpStatusError("Internal Server Error", 500, requestId))
        } else {
            // Statuses such as 3xx and 4xx fall through here, so their error body decides the
            // ApiError.
            handleErrorBody(response.errorBody(), requestId)
        }
    } catch (e: HttpException) {
        e.code()
        e.message
        // Keeps the HTTP status code and message from the exception rather than the fixed 500 used
        // elsewhere.
        Failure(ApiError.Http.HttpStatusError(e.message(), e.code(), requestId))
    } catch (e: JsonParseException) {
        // Also catches parse failures of the error body raised inside handleErrorBody, since that
        // call runs inside this try.
        Failure(ApiError.Unknown.UnknownError(e.message ?: "Unknown Error", requestId = requestId))
    } catch (e: IOException) {
        // Covers network failures and failures while reading the error body stream.
        Failure(ApiError.Unknown.UnknownError(e.message ?: "Unknown Error", requestId = requestId))
    } catch (e: Exception) {
        // Any other exception is reported as a generic 500 error.
        Failure(ApiError.Http.HttpStatusError("Internal Server Error", 500, requestId))
    }
}
