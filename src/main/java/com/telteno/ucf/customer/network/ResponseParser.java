/*
 * Converts an HTTP error body into a failed ApiResult. The body is read as JSON into an ErrorBody,
 * and its code string selects one ApiError subtype. A missing body, a missing code or an unmatched
 * code produces a generic HttpError built from the body's message and status instead. Every error
 * built here receives the caller's requestId, and the static method keeps no state between calls.
 */
package com.telteno.ucf.customer.network;

import com.telteno.ucf.customer.model.ApiError;
import com.telteno.ucf.customer.network.api.ErrorBody;
import com.telteno.ucf.pedestal.interfaces.model.ApiResult;
import com.google.gson.Gson;

import java.io.Reader;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ResponseParser {
    @NotNull
    public static final ApiResult.Failure<ApiError> parse(@Nullable ResponseBody errorBody, @Nullable String requestId) {
        ErrorBody parsed;
        Reader charStream;
        String status;
        String bodyMessage;
        // A null body or a null char stream skips parsing and leaves parsed null, which later
        // produces an HttpError with message "Unknown Error" and status 500.
        if (!(errorBody == null || (charStream = errorBody.charStream()) == null)) {
            try {
                // Any exception thrown while Gson reads the stream is rethrown after the stream is
                // closed, so parse failures leave this method instead of becoming a fallback
                // error.
                parsed = new Gson().fromJson(charStream, ErrorBody.class);
            } catch (Throwable th) {
                CloseableKt.closeFinally(charStream, th);
                throw th;
            }
            // The success path also closes the stream, as Kotlin's use would.
            CloseableKt.closeFinally(charStream, null);
        } else {
            parsed = null;
        }
        ErrorBody body = parsed;
        List<String> details = body != null ? body.errors() : null;
        // A missing errors list becomes an empty list, so subtypes that carry details never
        // receive null.
        if (details == null) {
            details = CollectionsKt.emptyList();
        }
        List<String> errorDetails = details;
        String code = body != null ? body.code() : null;
        ApiError error = null;
        if (code != null) {
            // Each case checks the code's hashCode first and then confirms it with equals, so only
            // exact, case-sensitive matches of the eight listed codes build a specific error; any
            // other code leaves error null.
            switch (code.hashCode()) {
                case -1356775180:
                    if (code.equals("UNAUTHORIZED")) {
                        error = new ApiError.Unauthorized(body.message(), requestId);
                        break;
                    }
                    break;
                case -630263762:
                    if (code.equals("INTERNAL_SERVER_ERROR")) {
                        error = new ApiError.InternalServerError(body.message(), requestId);
                        break;
                    }
                    break;
                case -557328766:
                    if (code.equals("MISSING_REQUIRED_PARAMETER")) {
                        // Only this subtype, the two ValidationError codes and
                        // ParameterValueLengthExceeded carry the errorDetails list.
                        error = new ApiError.MissingRequiredParameter(body.message(), requestId, errorDetails);
                        break;
                    }
                    break;
                case -310426092:
                    if (code.equals("INVALID_INPUT_VALUE")) {
                        error = new ApiError.ValidationError(body.message(), requestId, errorDetails);
                        break;
                    }
                    break;
                case -75433118:
                    if (code.equals("USER_NOT_FOUND")) {
                        error = new ApiError.UserNotFound(body.message(), requestId);
                        break;
                    }
                    break;
                case 372341427:
                    if (code.equals("INVALID_PARAMETER_VALUE")) {
                        // INVALID_PARAMETER_VALUE and INVALID_INPUT_VALUE deliberately produce the
                        // same ValidationError subtype.
                        error = new ApiError.ValidationError(body.message(), requestId, errorDetails);
                        break;
                    }
                    break;
                case 744862245:
                    if (code.equals("DUPLICATE_RECORD")) {
                        error = new ApiError.DuplicateRecord(body.message(), requestId);
                        break;
                    }
                    break;
                case 900808040:
                    if (code.equals("PARAMETER_VALUE_LENGTH_EXCEEDED")) {
                        error = new ApiError.ParameterValueLengthExceeded(body.message(), requestId, errorDetails);
                        break;
                    }
                    break;
            }
        }
        ApiError finalError = error;
        // This fallback covers no body, no code and unknown codes.
        if (finalError == null) {
            String fallbackMessage = "Unknown Error";
            if (!(body == null || (bodyMessage = body.message()) == null)) {
                fallbackMessage = bodyMessage;
            }
            String message = fallbackMessage;
            int statusCode = 500;
            // Example: status "404" gives 404 and an absent status keeps 500. Non-numeric text
            // makes parseInt throw NumberFormatException out of parse.
            if (!(body == null || (status = body.status()) == null)) {
                statusCode = Integer.parseInt(status);
            }
            finalError = new ApiError.HttpError(message, statusCode, requestId);
        }
        // The result is always a Leaf failure and is never null.
        return new ApiResult.Failure.Leaf<>(finalError);
    }
}
