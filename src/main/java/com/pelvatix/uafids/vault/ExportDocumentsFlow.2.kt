package com.pelvatix.uafids.vault

import com.telteno.sdk.fssdk.TelteNoSdk
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.vault.impexport.UAFExportDataResult
import com.pelvatix.uafids.vault.impexport.UAFExportFormat
import com.pelvatix.uafids.vault.impexport.convertToExportSpecification
import com.pelvatix.uafinfra.error.UnifiedInfraError

internal class ExportDocumentsFlow(
    private val uafExportFormat: UAFExportFormat,
    private val vaultManager: VaultManager
) {
    /**
     * Suspends until the SDK export flow completes, passing each result through
     * ExportDocumentsCollector to collector.
     */
    suspend operator fun invoke(
        collector: kotlinx.coroutines.flow.FlowCollector<UnifiedIdentitySecureResult<UAFExportDataResult, UnifiedInfraError>>
    ) {
        // Taken before the export starts, so the logged durations cover the whole export.
        val startTime = System.nanoTime()
        TelteNoSdk.vault.exportDocuments(uafExportFormat.convertToExportSpecification())
            .collect(
                ExportDocumentsCollector(vaultManager, startTime, collector)
            )
    }
}
