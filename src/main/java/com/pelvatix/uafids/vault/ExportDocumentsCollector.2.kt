package com.pelvatix.uafids.vault

import com.telteno.sdk.fssdk.VaultDocument
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.utils.LoggerCode
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafids.vault.impexport.UAFExportDataResult
import com.pelvatix.uafinfra.error.UnifiedInfraError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Maps SDK export results onto the UAF export flow. The counts come from vaultManager's current
 * documents, not from the exported data.
 */
internal class ExportDocumentsCollector(
    private val vaultManager: VaultManager,
    private val startTime: Long,
    private val flow: kotlinx.coroutines.flow.FlowCollector<UnifiedIdentitySecureResult<UAFExportDataResult, UnifiedInfraError>>
) : FlowCollector<com.telteno.sdk.fssdk.SdkResult<String, com.telteno.sdk.fssdk.ExportDocumentError>> {

    override suspend fun emit(value: com.telteno.sdk.fssdk.SdkResult<String, com.telteno.sdk.fssdk.ExportDocumentError>) {
        // Loading results emit nothing, so callers see only the final success or error.
        when (value) {
            is com.telteno.sdk.fssdk.SdkResult.Loading -> {}
            is com.telteno.sdk.fssdk.SdkResult.Success -> {
                Timber.tag(vaultManager.TAG)
                    .d("${System.nanoTime() - startTime} exportDocuments Success ${value.data}")
                logInfo("2016", "exportDocuments success")
                // Web accounts are counted separately from all other document kinds
                val creditCards = vaultManager.vaultDocuments.filterIsInstance<VaultDocument.WebAccount>().count()
                // Example: 10 documents with 3 web accounts give 3 and 7.
                val passports = vaultManager.vaultDocuments.size - creditCards
                flow.emit(
                    UnifiedIdentitySecureResult.Success(
                        UAFExportDataResult(
                            value.data, creditCards, passports
                        )
                    )
                )
            }
            is com.telteno.sdk.fssdk.SdkResult.Error -> {
                Timber.tag(vaultManager.TAG).e("${System.nanoTime() - startTime} exportDocuments Error ${value.error}")
                logError(LoggerCode.GET_EXPORT_DOCUMENTS_DATA.toString(), "exportDocuments ${value.error}")
                // Every SDK export error is reported with error code "1"; the SDK error appears
                // only in the message.
                flow.emit(
                    UnifiedIdentitySecureResult.failure(
                        UnifiedInfraError(
                            "1", "exportDocuments failed , Error is ${value.error}"
                        )
                    )
                )
            }
        }
    }
}
