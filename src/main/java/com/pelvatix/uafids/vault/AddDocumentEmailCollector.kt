/*
 * Handles the result of making an email the primary monitored email after a vault document was
 * added, and passes an outcome to the caller's flow. Each emitted SdkResult is mapped to a
 * failure, a loading or a success result on the wrapped collector, and is logged with the added
 * document id and the email item id. A terminal Error or Success releases
 * IdentityMonitoringImpl.monitoringItemsMutex, so the caller must lock it before collecting.
 * Loading leaves it locked. Only Success reaches the analytics event at the end.
 */
package com.pelvatix.uafids.vault

import com.telteno.sdk.fssdk.AddDocumentError
import com.telteno.sdk.fssdk.IdentityMonitoringError
import com.telteno.sdk.fssdk.MonitoredItem
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultDocument
import com.pelvatix.uafanalytics.LocalyticsAnalytics
import com.pelvatix.uafids.monitoring.IdentityMonitoringImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafids.vault.documents.convertToUAFVaultDocument
import com.pelvatix.uafids.vault.documents.model.UAFVaultDocument
import com.pelvatix.uafids.vault.error.UAFAddDocumentError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * The constructor takes addDocumentResult and monitoredItem untyped, but both log branches cast
 * them to SdkResult.Success and MonitoredItem.Email. Building it with any other subtype throws
 * ClassCastException when a terminal result arrives.
 */
internal class AddDocumentEmailCollector<T>(
    private val manager: VaultManager,
    private val startTime: Long,
    private val addDocumentResult: SdkResult<VaultDocument, AddDocumentError>,
    private val monitoredItem: MonitoredItem,
    private val collector: FlowCollector<UnifiedIdentitySecureResult<UAFVaultDocument, UAFAddDocumentError>>,
    private val vaultDocument: UAFVaultDocument,
) : FlowCollector<SdkResult<String, IdentityMonitoringError>> {
    override suspend fun emit(value: SdkResult<String, IdentityMonitoringError>) {
        when (value) {
            is SdkResult.Error -> {
                // The error is first written to the log alone, then a second message with document
                // id, email id and error is logged under code 6018.
                logError(
                    "6018",
                    Timber.tag(manager.TAG).logErrorAndCreateBuilder(
                        StringBuilder()
                            .appendTimeStampNano(startTime, " setPrimaryEmail Error ")
                            .appendErrorMessage(value), "setPrimaryEmail ",
                    ).append((addDocumentResult as SdkResult.Success).data.id).append(' ')
                        .append((monitoredItem as MonitoredItem.Email).id).append(' ')
                        .append(value.error).toString(),
                )
                // A Kotlin Mutex throws IllegalStateException on unlock when it is not locked, so
                // each terminal result must reach this point at most once per lock.
                IdentityMonitoringImpl.monitoringItemsMutex.unlock()
                // Error setting as the primary email
                collector.emit(
                    UnifiedIdentitySecureResult.failure(
                        UAFAddDocumentError.AddDocumentSuccessSetPrimaryEmailError,
                    ),
                )
                // Returning here skips the analytics event, so a failed primary-email change is
                // not tracked.
                return
            }
            is SdkResult.Loading -> {
                collector.emit(
                    UnifiedIdentitySecureResult.loading(),
                )
                // The mutex stays held through any number of Loading values until Error or Success
                // arrives.
                return
            }
            is SdkResult.Success -> {
                logInfo(
                    "6019",
                    Timber.tag(manager.TAG).logDebugAndCreateBuilder(
                        StringBuilder()
                            .appendTimeStampNano(startTime, " setPrimaryEmail Success ")
                            .append(value.data), "setPrimaryEmail ",
                    ).append((addDocumentResult as SdkResult.Success).data.id).append(' ')
                        .append((monitoredItem as MonitoredItem.Email).id)
                        .append(" success").toString(),
                )
                // Success setting as the primary email
                val vaultDocument =
                    manager.vaultDocuments.firstOrNull { it.id.toString() == this.vaultDocument.documentId }
                // The lookup in manager.vaultDocuments runs before the unlock, so the list is read
                // while the lock is still held.
                IdentityMonitoringImpl.monitoringItemsMutex.unlock()
                val currentVaultDocument = vaultDocument?.convertToUAFVaultDocument()
                // If no cached document has a matching id, for example because the cache has not
                // refreshed yet, the document given to the constructor is returned.
                val resultVaultDocument = currentVaultDocument ?: this.vaultDocument
                collector.emit(
                    UnifiedIdentitySecureResult.success(
                        resultVaultDocument,
                    ),
                )
            }
        }
        LocalyticsAnalytics.instance.trackEvent("pim_primary_email_changed")
    }
}

/** Logs the message as an error and returns a new builder that starts with the prefix. */
private fun Timber.Tree.logErrorAndCreateBuilder(message: StringBuilder, prefix: String): StringBuilder {
    e(message.toString())
    return StringBuilder(prefix)
}

/** Logs the message at debug level and returns a new builder that starts with the prefix. */
private fun Timber.Tree.logDebugAndCreateBuilder(message: StringBuilder, prefix: String): StringBuilder {
    d(message.toString())
    return StringBuilder(prefix)
}

/**
 * Writes the timeStampNano output for startTime first, then the label, so each log line starts
 * with the timing value.
 */
private fun StringBuilder.appendTimeStampNano(startTime: Long, text: String): StringBuilder =
    append(com.pelvatix.uafids.utils.timeStampNano(startTime)).append(text)

private fun StringBuilder.appendErrorMessage(result: SdkResult.Error<*>): StringBuilder = append(result.error)
