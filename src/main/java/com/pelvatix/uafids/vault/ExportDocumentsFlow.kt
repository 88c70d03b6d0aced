/*
 * Starts an SDK vault export in the format converted from UAFExportFormat, in two forms.
 * exportDocumentsFlow writes the result to a URI and reports through a callback.
 * ExportDocumentsFlow emits the exported data to a flow collector.
 */
package com.pelvatix.uafids.vault

import android.content.Context
import android.net.Uri
import com.telteno.sdk.fssdk.TelteNoSdk
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.vault.impexport.UAFExportFormat
import com.pelvatix.uafids.vault.impexport.UAFExportResult
import com.pelvatix.uafids.vault.impexport.convertToExportSpecification
import com.pelvatix.uafinfra.error.UnifiedInfraError
import com.pelvatix.uafids.vault.impexport.UAFExportDataResult

internal suspend fun exportDocumentsFlow(
    uafExportFormat: UAFExportFormat,
    manager: VaultManager,
    context: Context,
    exportDirectory: Uri,
    completion: (UnifiedIdentitySecureResult<UAFExportResult, UnifiedInfraError>) -> Unit
) {
    // The start time is taken before the export so that the collector's log lines show elapsed
    // time.
    val startTime = System.nanoTime()
    return TelteNoSdk.vault.exportDocuments(uafExportFormat.convertToExportSpecification())
        .collect(
            ExportDocumentsCollector(
                manager,
                startTime,
                context,
                exportDirectory,
                uafExportFormat,
                completion
            )
        )
}

internal class ExportDocumentsFlow(
    private val uafExportFormat: UAFExportFormat,
    private val vaultManager: VaultManager
) {
    /**
     * Each invocation runs a new export and suspends until the SDK flow completes.
     */
    suspend operator fun invoke(
        collector: kotlinx.coroutines.flow.FlowCollector<UnifiedIdentitySecureResult<UAFExportDataResult, UnifiedInfraError>>
    ) {
        val startTime = System.nanoTime()
        TelteNoSdk.vault.exportDocuments(uafExportFormat.convertToExportSpecification())
            .collect(
                ExportDocumentsDataCollector(vaultManager, startTime, collector)
            )
    }
}
