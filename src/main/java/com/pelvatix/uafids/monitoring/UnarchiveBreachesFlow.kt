/*
 * Unarchives all breaches of one vault document and reports to a caller's FlowCollector as
 * UnifiedIdentitySecureResult values. The document is found in VaultManager by id, and then its
 * monitored item and breaches are looked up. The breach ids go to the TelteNoSdk unarchive call,
 * whose results are mapped one by one.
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

internal suspend fun IdentityMonitoringImpl.unarchiveBreachesOfDocument(
    collector: FlowCollector<UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>>,
    vaultManager: VaultManager,
    documentId: String
) {
    // A document matches when its id, turned to a string, equals documentId. The first match is
    // used, and null means no document has that id.
    val document = vaultManager.vaultDocuments.firstOrNull { it.id.toString() == documentId }

    if (document == null) {
        logError("7030", "unarchiveBreach document not found for $documentId} ")
        collector.emit(UnifiedIdentitySecureResult.Failure(
            UnifiedInfraError(
                "7036",
                "Failed to unarchiveBreach, document not found $documentId")))
        // Each early return emits exactly one Failure and never reaches the SDK.
        return
    }

    val monitoredItem = document.getMonitoredItem()
    if (monitoredItem == null) {
        logError("7031", "monitoring item not found for ${document.id} ")
        collector.emit(
            UnifiedIdentitySecureResult.Failure(
                UnifiedInfraError(
                    "7031",
                    "Failed to unarchiveBreach, monitoring item not found for ${document.id}")))
        return
    }

    val breaches = getBreaches(monitoredItem)

    // An empty breach list counts as success, and no unarchive request is sent.
    if (breaches.isEmpty()) {
        collector.emit(UnifiedIdentitySecureResult.Success(true))
        return
    }

    // Measured so that the debug log can show the elapsed time for each SDK result.
    val start = System.nanoTime()

    // Get breach ids to process
    val ids = breaches.map { breach -> breach.id }.toMutableList()

    // Unarchive the breaches and forward each result
    TelteNoSdk.identityMonitoring.unarchiveBreaches(ids).collect { result ->
        Timber.tag(TAG).d("${timeStampNano(start)} unarchiveBreaches - result $result")
        // Every Success or Error emission from the SDK becomes one result for the collector, while
        // Loading is ignored. This suspends until the SDK flow completes.
        when (result) {
            is SdkResult.Success -> {
                logInfo(LoggerCode.UNARCHIVE_BREACH_SUCCESS.toString(), "unarchiveBreaches success for $documentId")
                collector.emit(
                    UnifiedIdentitySecureResult.Success(true)
                )
            }

            is SdkResult.Error -> {
                logError(LoggerCode.ARCHIVE_BREACH_FAILED.toString(), "unarchiveBreaches failed for $documentId")

                // The failure message is the fixed prefix followed by the details that
                // appendErrorMessage takes from the SDK error.
                collector.emit(
                    UnifiedIdentitySecureResult.Failure(
                        UnifiedInfraError(
                            "7033",
                            StringAndPathUtils.appendErrorMessage(result, StringBuilder("Failed to unarchive breaches, "))
                        )
                    )
                )
            }

            is SdkResult.Loading -> Unit
        }
    }
}
