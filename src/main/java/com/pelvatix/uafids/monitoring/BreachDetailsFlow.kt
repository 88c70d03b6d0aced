package com.pelvatix.uafids.monitoring

import com.telteno.sdk.fssdk.TelteNoSdk
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafinfra.error.UnifiedInfraError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Returns a [Flow] of [UnifiedIdentitySecureResult] that contains the
 * [UAFBreach] with the given [breachID] or an error if the breach is not found.
 * @param breachID id of requested breach.
 * @return [Flow] of [UnifiedIdentitySecureResult] of [UAFBreach].
 */
public fun getBreachDetails(breachID: String): Flow<UnifiedIdentitySecureResult<UAFBreach, UnifiedInfraError>> =
    flow {
        // The result of this call is discarded.
        System.nanoTime()
        // Matches by the string form of each breach id. The first match wins if several breaches
        // share an id.
        val breach = TelteNoSdk.identityMonitoring.breaches.value.find {
            breachID == it.id.toString()
        }
        // A missing breach is emitted as a Failure value with code 7021, not thrown, so collectors
        // always get exactly one result.
        if (breach != null) {
            logInfo(
                "7020", "brach found by ID success"
            )
            emit(UnifiedIdentitySecureResult.Success(breach.convertToUAFBreach()))
        } else {
            emit(
                UnifiedIdentitySecureResult.Failure(
                    UnifiedInfraError(
                        "7021", "Failed to find breach by ID, breach not found",
                    )
                )
            )
        }
    }
