/*
 * Reads the chosen file into bytes and finds the import source whose display name matches in the
 * manager's cached list. It then passes the bytes to the vault SDK's importDocuments call, and
 * ImportDocumentsCollector sends that call's results to the caller's flow.
 * SupportedImportSourcesCollector fills the cached list, so sources must be fetched successfully
 * before an import. If they are not, no source matches and the caller gets InvalidParameters.
 */
package com.pelvatix.uafids.vault

import android.content.Context
import android.net.Uri
import com.telteno.sdk.fssdk.TelteNoSdk
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.utils.FileUtility
import com.pelvatix.uafids.vault.impexport.UAFFormatType
import com.pelvatix.uafids.vault.impexport.UAFImportResult
import com.pelvatix.uafids.vault.impexport.convertToTelteNoFormatType
import com.pelvatix.uafids.vault.impexport.error.UAFImportFileError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class ImportDocumentsBlock(
    private val context: Context,
    private val manager: VaultManager,
    private val importFileUri: Uri,
    private val importFormatType: UAFFormatType,
    private val displayName: String,
    private val password: String?,
) {
    suspend operator fun invoke(flow: FlowCollector<UnifiedIdentitySecureResult<UAFImportResult, UAFImportFileError>>) {
        // The file is read before the source is checked, so the read happens even when the lookup
        // below finds nothing.
        val byteArray = FileUtility.readDataFromUri(context, importFileUri)
        // Matching is by exact displayName, and if several sources share a name, firstOrNull takes
        // the first in list order.
        val importSource =
            manager._supportedImportFormats.value.firstOrNull { item -> item.displayName == displayName }
        importSource?.let {
            // Taken just before the SDK call so the collector's logged elapsed time covers the
            // import alone.
            val startTime = System.nanoTime()
            TelteNoSdk.vault.importDocuments(
                it.providerCode,
                byteArray,
                importFormatType.convertToTelteNoFormatType(),
                password
            ).collect(
                ImportDocumentsCollector(
                    manager = manager,
                    flow = flow,
                    source = it,
                    startTime = startTime
                )
            )
        } ?: run {
            // Reached when no cached source matches, including when the list was never loaded.
            Timber.tag(manager.TAG).e("importDocuments --> Import Source not available")
            flow.emit(
                UnifiedIdentitySecureResult.failure(UAFImportFileError.InvalidParameters)
            )
        }
    }
}
