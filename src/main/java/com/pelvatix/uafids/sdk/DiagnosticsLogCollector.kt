/*
 * Logs each diagnostic measurement at info level under a fixed tag, as its event identifier plus
 * its duration in milliseconds; it keeps no state.
 */
package com.pelvatix.uafids.sdk

import com.telteno.sdk.fssdk.DiagnosticMeasurement
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

object DiagnosticsLogCollector: FlowCollector<DiagnosticMeasurement> {
    override suspend fun emit(value: DiagnosticMeasurement) {
        Timber.tag("UAFIDS_DIAGNOSTICS").i("EVENT - ${value.eventIdentifier} ${value.duration.toMillis()} ms");
    }
}
