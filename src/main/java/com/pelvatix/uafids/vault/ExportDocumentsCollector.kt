/*
 * Two collectors consume the SDK's export stream, whose success value is the exported data as a
 * String. ExportDocumentsCollector writes that data to a URI and reports the outcome through a
 * callback. ExportDocumentsDataCollector emits the data itself to a flow collector. Both ignore
 * Loading and count documents from the manager's current vaultDocuments list rather than from the
 * exported data. Both map any SDK error to a UnifiedInfraError with code "1".
 */
package com.pelvatix.uafids.vault

import android.content.Context
import android.net.Uri
import com.telteno.sdk.fssdk.ExportDocumentError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultDocument
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.utils.FileUtility
import com.pelvatix.uafids.utils.LoggerCode
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafids.utils.timeStampNano
import com.pelvatix.uafids.vault.impexport.UAFExportFormat
import com.pelvatix.uafids.vault.impexport.UAFExportResult
import com.pelvatix.uafinfra.error.UnifiedInfraError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import com.pelvatix.uafids.vault.impexport.UAFExportDataResult

/**
 * Used by exportDocumentsFlow. completion is called once for each Success or Error result and
 * never for Loading.
 */
internal class ExportDocumentsCollector(
    private val manager: VaultManager,
    private val startTime: Long,
    private val context: Context,
    private val exportDirectory: Uri,
    private val uafExportFormat: UAFExportFormat,
    private val completion: (UnifiedIdentitySecureResult<UAFExportResult, UnifiedInfraError>) -> Unit
) : FlowCollector<SdkResult<String, ExportDocumentError>> {
    override suspend fun emit(value: SdkResult<String, ExportDocumentError>) {
        when (value) {
            is SdkResult.Loading -> {}

            is SdkResult.Success -> {
                Timber.tag(manager.TAG)
                    .d("${timeStampNano(startTime)} exportDocuments Success ${value.data}")
                logInfo(
                    LoggerCode.GET_EXPORT_DOCUMENTS_DATA.toString(),
                    "exportDocuments success"
                )
                // The data is written before completion is called, so if writing throws,
                // completion is not reached.
                FileUtility.writeDataToUri(
                    context = context,
                    filePath = exportDirectory,
                    data = value.data,
                    uafExportFormat = uafExportFormat
                )

                // partition splits the documents by type: for example, 3 web accounts and 4 other
                // documents give web.size 3 and personal.size 4, reported under the fixed name
                // ProtectAppExport.
                val (web, personal) = manager.vaultDocuments.partition { it is VaultDocument.WebAccount }

                return completion(
                    UnifiedIdentitySecureResult.Success(
                        UAFExportResult(
                            exportDirectory,
                            "ProtectAppExport",
                            web.size,
                            personal.size
                        )
                    )
                )
            }

            is SdkResult.Error -> {
                Timber.tag(manager.TAG)
                    .d("${timeStampNano(startTime)} exportDocuments Error ${value.error}")
                logError("2016", "exportDocuments ${value.error}")
                // The SDK error is flattened into the message text, so callers only receive code
                // "1".
                return completion(
                    UnifiedIdentitySecureResult.failure(
                        UnifiedInfraError("1", "exportDocuments failed , Error is ${value.error}")
                    )
                )
            }
        }
    }
}

/**
 * Used by ExportDocumentsFlow. Unlike ExportDocumentsCollector, it writes no file and hands the
 * exported String back through the given flow.
 */
internal class ExportDocumentsDataCollector(
    private val vaultManager: VaultManager,
    private val startTime: Long,
    private val flow: kotlinx.coroutines.flow.FlowCollector<UnifiedIdentitySecureResult<UAFExportDataResult, UnifiedInfraError>>
) : FlowCollector<com.telteno.sdk.fssdk.SdkResult<String, com.telteno.sdk.fssdk.ExportDocumentError>> {

    override suspend fun emit(value: com.telteno.sdk.fssdk.SdkResult<String, com.telteno.sdk.fssdk.ExportDocumentError>) {
        when (value) {
            is com.telteno.sdk.fssdk.SdkResult.Loading -> {}
            is com.telteno.sdk.fssdk.SdkResult.Success -> {
                Timber.tag(vaultManager.TAG)
                    .d("${System.nanoTime() - startTime} exportDocuments Success ${value.data}")
                logInfo("2016", "exportDocuments success")
                // Web accounts are counted separately from all other document kinds
                val creditCards = vaultManager.vaultDocuments.filterIsInstance<VaultDocument.WebAccount>().count()
                // passports holds everything that is not a web account: with 5 documents of which
                // 2 are web accounts, creditCards is 2 and passports is 3.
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
                // Errors are logged at error level here, whereas ExportDocumentsCollector logs
                // them at debug level.
                Timber.tag(vaultManager.TAG).e("${System.nanoTime() - startTime} exportDocuments Error ${value.error}")
                logError(LoggerCode.GET_EXPORT_DOCUMENTS_DATA.toString(), "exportDocuments ${value.error}")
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
