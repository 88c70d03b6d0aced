/*
 * Archives all breaches of one vault document and reports the outcome to a caller's FlowCollector.
 * The document is found by id, then its monitored item and breaches are looked up. The breach ids
 * go to the TelteNoSdk archive call, and each of its results becomes Success(true) or Failure.
 */
package com.pelvatix.uafids.monitoring

import com.telteno.sdk.fssdk.TelteNoSdk
import com.telteno.sdk.fssdk.SdkResult
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.utils.LoggerCode
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafids.utils.timeStampNano
import com.pelvatix.uafids.vault.VaultManager
import com.pelvatix.uafids.vault.documents.getMonitoredItem
import com.pelvatix.uafinfra.error.UnifiedInfraError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal suspend fun IdentityMonitoringImpl.archiveBreachesOfDocument(
    collector: FlowCollector<UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>>,
    vaultManager: VaultManager,
    documentId: String
) {
    // Matches by comparing each document's id as a string with documentId. With duplicate ids the
    // first one in vaultDocuments wins, and no match takes the failure path below.
    val document = vaultManager.vaultDocuments.firstOrNull { it.id.toString() == documentId }
    if (document == null) {
        logError("7030", "document not found for $documentId} ")
        collector.emit(UnifiedIdentitySecureResult.Failure(
            UnifiedInfraError(
                "7036",
                "Failed to archiveBreach, document not found $documentId")))
        // Returning after the emit leaves the collector with a single failure and skips the SDK
        // call.
        return
    }

    val monitoredItem = document.getMonitoredItem()
    if (monitoredItem == null) {
        logError("7031", "monitoring item not found for ${document.id} ")
        collector.emit(UnifiedIdentitySecureResult.Failure(
            UnifiedInfraError(
                "7031",
                "Failed to archiveBreach, monitoring item not found for ${document.id}")))

        return
    }

    val breaches = getBreaches(monitoredItem)

    // With no breaches there is nothing to archive, so success is reported without calling the
    // SDK.
    if (breaches.isEmpty()) {
        collector.emit(UnifiedIdentitySecureResult.Success(true))
        return
    }

    // The start time feeds timeStampNano in the debug log of each SDK result.
    val start = System.nanoTime()

    // Get breach ids to process
    val ids = breaches.map { breach -> breach.id }.toMutableList()

    // Archive the breaches and forward each result
    TelteNoSdk.identityMonitoring.archiveBreaches(ids).collect { result ->
        Timber.tag(TAG).d("${timeStampNano(start)} test archiveBreaches - result $result")
        // Each Success or Error that the SDK flow yields emits its own result, so the collector
        // can receive more than one. Loading emits nothing, and collect returns only once the SDK
        // flow completes.
        when (result) {
            is SdkResult.Success -> {
                logInfo(LoggerCode.ARCHIVE_BREACH_SUCCESS.toString(), "archiveBreaches success for $documentId")
                collector.emit(
                    UnifiedIdentitySecureResult.Success(true)
                )
            }

            is SdkResult.Error -> {
                logError(LoggerCode.ARCHIVE_BREACH_FAILED.toString(), "archiveBreaches failed for $documentId")

                collector.emit(
                    UnifiedIdentitySecureResult.Failure(
                        UnifiedInfraError(
                            "7033",
                            StringAndPathUtils.appendErrorMessage(result, StringBuilder("Failed to archive breaches, "))
                        )
                    )
                )
            }

            is SdkResult.Loading -> Unit
        }
    }
}
