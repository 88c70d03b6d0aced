package com.telteno.ucf.domain.devices

import com.telteno.ucf.pedestal.interfaces.frea.FreaError
import com.telteno.ucf.pedestal.interfaces.result.TypedResult
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.lastOrNull

/**
 * Runs an account request to its end: [value] on success, a [FreaError] when it throws (NoNetwork
 * for an I/O failure).
 */
internal suspend fun <T> Flow<*>.toFreaResult(value: T): TypedResult<T, FreaError> = try {
    lastOrNull()
    TypedResult.Success(value)
} catch (e: IOException) {
    TypedResult.Failure(FreaError.NoNetwork(null, e.message, null))
} catch (e: Exception) {
    TypedResult.Failure(FreaError.Unknown(null, e.message, null, null))
}
