/*
 * Runs activation of protection for one request as a series of emissions into a Resource flow. It
 * first emits Loading, then checks the app's key against the settings store's supported keys and
 * stops with an Unsupported error when the key is absent. Otherwise it registers the request with
 * the repository and branches on the outcome. Success hands off to the repository's completion
 * step, pending is passed on, and an error is reported and translated into a RemoteFailure before
 * it is emitted.
 */
package com.telteno.ucf.instantmessageprotection.data.c

import com.telteno.ucf.instantmessageprotection.data.mapping.AppKeyMapper
import com.telteno.ucf.instantmessageprotection.domain.model.ProtectionRequest
import com.telteno.ucf.instantmessageprotection.domain.model.ProtectionState
import com.telteno.ucf.instantmessageprotection.errors.Failure
import com.telteno.ucf.instantmessageprotection.errors.RemoteFailure
import com.telteno.ucf.network.api.ApiError
import com.telteno.ucf.pedestal.interfaces.result.Resource
import com.telteno.ucf.utils.RandomId
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal suspend fun FlowCollector<Resource<ProtectionState>>.activateProtection(
    request: ProtectionRequest,
    repository: ProtectionRepository,
    callback: ProtectionCallback
) {
    emit(Resource.Loading())
    // The key is computed once and reused for both the support check and the completion call.
    val appKey = AppKeyMapper.toKey(request.app)
    // Only apps contained in the supported set can be protected
    val isSettingsAllowed = repository.settingsStore.supportedKeys().first().getOrThrow()
        .contains(appKey)
    // Only the first value of supportedKeys is read, and getOrThrow lets a failed lookup escape as
    // an exception instead of an emitted error.
    if (!isSettingsAllowed) {
        emit(
            Resource.Error(
                RemoteFailure.Unsupported
            )
        )
        return
    }
    // A new random id is generated on every call, so repeated activations of the same request
    // register under different ids.
    val result = repository.register(request, RandomId.generate())
    // Variants not matched below emit nothing more, which leaves Loading as the last value.
    when (result) {
        is Resource.Success<*> -> {
            emit(
                repository.complete(
                    result.data,
                    request,
                    appKey,
                    callback
                )
            )
        }

        is Resource.Pending<*> -> {
            // The pending value is rewrapped so that it fits the ProtectionState-typed flow.
            emit(
                Resource.Pending(
                    result.value
                )
            )
        }

        is Resource.Error<*> -> {
            // Null messages get fixed default texts for NotFound, TooManyRequests, NotAuthorized
            // and ValidationFailed, and NotAuthorized becomes an Http failure with status 403.
            val error = result.error
            // Reporting happens before translation and uses the raw message wrapped in a plain
            // Exception, together with the app's name.
            repository.reporter.report(
                request.id,
                request.name,
                Exception(error.message),
                AppKeyMapper.toName(request.app)
            )
            // Translate the API error into the domain failure
            val failure: RemoteFailure = when (error) {
                is ApiError.Http -> RemoteFailure.Http(
                    error.message,
                    error.statusCode,
                    error.traceId,
                    error.retryAfter
                )

                is ApiError.Empty -> RemoteFailure.Empty

                is ApiError.Server -> RemoteFailure.Server(
                    error.message,
                    error.traceId
                )

                is ApiError.Client -> RemoteFailure.Client(
                    error.message,
                    error.traceId
                )

                is ApiError.NotFound -> RemoteFailure.NotFound(
                    error.message ?: "Resource not found",
                    error.traceId
                )

                is ApiError.TooManyRequests -> RemoteFailure.TooManyRequests(
                    error.message ?: "Too many requests",
                    error.traceId,
                    error.retryAfter
                )

                is ApiError.NotAuthorized -> RemoteFailure.Http(
                    error.message ?: "Not authorized",
                    403,
                    error.traceId
                )

                is ApiError.ValidationFailed -> RemoteFailure.ValidationFailed(
                    error.message ?: "Input validation failed",
                    error.traceId
                )

                is ApiError.Connection -> RemoteFailure.Connection(
                    error.message
                )

                is ApiError.Unexpected -> RemoteFailure.Unexpected(
                    error.message,
                    error.traceId
                )
            }
            emit(
                Resource.Error(
                    failure
                )
            )
        }

        else -> Unit
    }
}
