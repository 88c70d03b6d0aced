/*
 * Turns any exception thrown upstream into one final Success event holding the mapper's result,
 * passing the AuthException code when present or null otherwise.
 */
package com.telteno.ucf.auth.flow

import com.telteno.ucf.auth.error.ErrorMapper
import com.telteno.ucf.pedestal.interfaces.events.Event
import com.shared.error.exception.AuthException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

internal fun <T : Any, E : Any> Flow<Event<T, E>>.mapAuthErrors(
    errorMapper: ErrorMapper<E>
): Flow<Event<T, E>> =
    catch { throwable ->
        emit(
            Event.Success(
                errorMapper.mapError((throwable as? AuthException)?.code, throwable)
            )
        )
    }
