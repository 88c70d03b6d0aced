/*
 * Turns each SDK import result into the app's result type and forwards it to the caller's flow, so
 * each Loading, Success or Error from the SDK produces exactly one emission. Success and Error are
 * also logged with the provider code and the time since startTime, which ImportDocumentsBlock
 * takes before the SDK call.
 */
package com.pelvatix.uafids.vault

import com.telteno.sdk.fssdk.ImportFileError
import com.telteno.sdk.fssdk.ImportResult
import com.telteno.sdk.fssdk.ImportSource
import com.telteno.sdk.fssdk.SdkResult
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafids.utils.timeStampNano
import com.pelvatix.uafids.vault.impexport.UAFImportResult
import com.pelvatix.uafids.vault.impexport.convertToUAFImportResult
import com.pelvatix.uafids.vault.impexport.error.UAFImportFileError
import com.pelvatix.uafids.vault.impexport.error.getUnifiedIdentitySecureError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class ImportDocumentsCollector(
    private val manager: VaultManager,
    private val flow: FlowCollector<UnifiedIdentitySecureResult<UAFImportResult, UAFImportFileError>>,
    private val source: ImportSource,
    private val startTime: Long
) : FlowCollector<SdkResult<ImportResult, ImportFileError>> {
    override suspend fun emit(result: SdkResult<ImportResult, ImportFileError>) {
        when (result) {
            is SdkResult.Loading -> {
                flow.emit(UnifiedIdentitySecureResult.loading())
            }
            is SdkResult.Success -> {
                Timber.tag(manager.TAG)
                    .d("${timeStampNano(startTime)} importDocuments --> Success")
                // Only counts are logged, so 3 imported items and 1 failed item give
                // "importDocuments <provider>, success size 3, error size 1". A Success can
                // therefore still carry per-item errors, which the caller receives inside the
                // converted result.
                logInfo(
                    "2017",
                    StringBuilder("importDocuments ")
                        .append(source.providerCode)
                        .append(", success size ")
                        .append(result.data.successLog.size)
                        .append(", error size ")
                        .append(result.data.errorLog.size).toString()
                )
                // Event flags are reset only on a successful import, and before the caller is told
                // of success. Errors leave the flags unchanged.
                manager.resetEventFlags()
                flow.emit(
                    UnifiedIdentitySecureResult.success(
                        result.data.convertToUAFImportResult()
                    )
                )
            }
            is SdkResult.Error -> {
                Timber.tag(manager.TAG)
                    .e("${timeStampNano(startTime)} importDocuments --> Error is ${result.error}")
                logError(
                    "2017",
                    StringBuilder("importDocuments ")
                        .append(source.providerCode)
                        .append(' ')
                        .append(result.error)
                        .toString()
                )
                // The SDK's ImportFileError is mapped through getUnifiedIdentitySecureError, so
                // the caller's flow only ever carries UAFImportFileError values.
                flow.emit(
                    UnifiedIdentitySecureResult.failure(
                        result.error.getUnifiedIdentitySecureError()
                    )
                )
            }
        }
    }
}
