/*
 * Receives the vault SDK's list of supported import sources, stores the raw list on the manager
 * and reports a converted list through a completion callback rather than a flow.
 * ImportDocumentsBlock searches that stored list by display name, so an import can only find a
 * source after a successful fetch here. Loading is ignored, so the callback runs once for each
 * Success or Error result.
 */
package com.pelvatix.uafids.vault

import com.telteno.sdk.fssdk.GetSupportedImportSourcesError
import com.telteno.sdk.fssdk.ImportSource
import com.telteno.sdk.fssdk.SdkResult
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafids.utils.timeStampNano
import com.pelvatix.uafids.vault.impexport.UAFImportSource
import com.pelvatix.uafids.vault.impexport.convertToUAFImportSource
import com.pelvatix.uafinfra.error.UnifiedInfraError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class SupportedImportSourcesCollector(
    private val manager: VaultManager,
    private val startTime: Long,
    private val completion: (UnifiedIdentitySecureResult<List<UAFImportSource>, UnifiedInfraError>) -> Unit
) : FlowCollector<SdkResult<List<ImportSource>, GetSupportedImportSourcesError>> {
    override suspend fun emit(result: SdkResult<List<ImportSource>, GetSupportedImportSourcesError>) {
        when (result) {
            is SdkResult.Loading -> {
                // Loading state is not reported to the caller
            }
            is SdkResult.Success -> {
                Timber.tag(manager.TAG)
                    .d("${timeStampNano(startTime)} getSupportedImportSources Success ${result.data}")
                logInfo(
                    "2015",
                    "getSupportedImportSources ${result.data}"
                )
                // The raw ImportSource objects are stored because ImportDocumentsBlock reads their
                // providerCode for the SDK import. They are stored before completion runs, so the
                // cache is already set when the caller is notified.
                manager._supportedImportFormats.value = result.data
                // The map converts each source one-to-one, keeping the list's size and order.
                completion(UnifiedIdentitySecureResult.Success(result.data.map {
                    it.convertToUAFImportSource()
                }))
            }
            is SdkResult.Error -> {
                Timber.tag(manager.TAG)
                    .e("${timeStampNano(startTime)} getSupportedImportSources Error ${result.error}")
                logError(
                    "2015",
                    "getSupportedImportSources ${result.error}"
                )
                // Every SDK error becomes one UnifiedInfraError with code "1" and the error text
                // in its message. Callers must read the message to tell failures apart. The
                // previously cached list is left as it was.
                completion(
                    UnifiedIdentitySecureResult.failure(
                        UnifiedInfraError(
                            "1",
                            "getSupportedImportSources failed , Error is ${result.error}"
                        )
                    )
                )
            }
        }
    }
}
