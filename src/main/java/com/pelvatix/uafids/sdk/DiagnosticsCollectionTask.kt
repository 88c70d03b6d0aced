package com.pelvatix.uafids.sdk

import com.telteno.sdk.fssdk.TelteNoSdk

class DiagnosticsCollectionTask {
    // Collects diagnostics event information from the SDK and logs it
    suspend fun run() {
        // Suspends for as long as the SDK's diagnostics flow keeps emitting, so run only returns
        // when that flow completes.
        val flow = TelteNoSdk.diagnosticMeasurements;
        flow.collect(DiagnosticsLogCollector);
    }
}
