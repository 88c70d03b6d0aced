package com.pelvatix.uafids.monitoring

import com.telteno.sdk.fssdk.TelteNoSdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Returns a [Flow] of archived [UAFBreach]es.
 * @return [Flow] of [List] of archived [UAFBreach]es.
 */
public fun getArchivedBreachList(): Flow<List<UAFBreach>> = flow {
    // Reads one snapshot of the current breaches, so the flow emits once and then completes. It
    // does not track later changes. An empty list is emitted when nothing is archived.
    val archivedBreaches = TelteNoSdk.identityMonitoring.breaches.value.filter { it.isArchived }
        .map { breach -> breach.convertToUAFBreach() }
    emit(archivedBreaches)
}
