/*
 * Adds a vault document through the SDK and relays the outcome to this FlowCollector via
 * AddDocumentCollector, after setting Utils.name from the current user and recording the manager's
 * document counts.
 */
package com.pelvatix.uafids.vault

import com.telteno.sdk.fssdk.TelteNoSdk
import com.pelvatix.uafids.monitoring.IdentityMonitoringImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.utils.Utils
import com.pelvatix.uafids.vault.documents.convertToVaultDocument
import com.pelvatix.uafids.vault.documents.model.UAFVaultDocument
import com.pelvatix.uafids.vault.error.UAFAddDocumentError
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UnifiedIdentitySecureResult<UAFVaultDocument, UAFAddDocumentError>>.addDocumentFlow(
    manager: VaultManager,
    document: UAFVaultDocument
) {
    // Utils.name is empty when there is no user; otherwise it is the user's first name followed by
    // 's.
    Utils.name = if (Utils.user == null) {
        ""
    } else {
        "${Utils.user?.firstName}'s"
    }
    val addableDocument = document.convertToVaultDocument()
    // The sizes are read before the add so that the success event can report the counts as they
    // stood beforehand.
    val beforePwSize = manager._webDocMap.size
    val beforePiSize = manager._personalDocMap.size
    val startTime = System.nanoTime()
    // Held while the add result is handled; the collector releases it
    IdentityMonitoringImpl.monitoringItemsMutex.lock()
    // The monitoring flag goes both to the SDK and, through the document, to the collector, which
    // later copies it onto the section cells.
    return TelteNoSdk.vault
        .addDocument(
            addableDocument,
            document.isMonitored
        )
        .collect(
            AddDocumentCollector(
                manager,
                startTime,
                addableDocument,
                beforePwSize,
                beforePiSize,
                document,
                this
            )
        )
}
