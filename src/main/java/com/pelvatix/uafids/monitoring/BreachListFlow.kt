/*
 * Reads the SDK's current breaches once, drops archived ones, converts the rest to UAFBreach and
 * emits them as one list.
 */
package com.pelvatix.uafids.monitoring

import com.telteno.sdk.fssdk.TelteNoSdk
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<UAFBreach>>.emitUnarchivedBreaches() {
    val unArchivedBreaches = TelteNoSdk.identityMonitoring.breaches.value
        .filter { !it.isArchived }
        .map { it.convertToUAFBreach() }

    emit(unArchivedBreaches)
}
