package com.telteno.ucf.autofill.flow

import com.telteno.ucf.autofill.errors.ErrorMapper
import com.telteno.ucf.pedestal.interfaces.outcome.Outcome
import com.belnorex.sdk.errors.VaultException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/**
 * Turns an exception of the upstream flow into a Failure that [mapper] makes of the vault's error
 * code (null when it is not a vault error) and the exception.
 */
internal fun <T, E> Flow<Outcome<T, E>>.mapErrors(mapper: ErrorMapper<E>): Flow<Outcome<T, E>> =
    catch { error -> emit(Outcome.Failure(mapper.map((error as? VaultException)?.code, error))) }
