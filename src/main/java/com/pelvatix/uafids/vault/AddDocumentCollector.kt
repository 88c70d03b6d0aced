/*
 * Handles the result stream of a vault add-document call and turns each SDK result into a
 * UnifiedIdentitySecureResult for the caller's collector. addDocumentFlow locks
 * IdentityMonitoringImpl.monitoringItemsMutex before collecting. This collector unlocks it on an
 * error, on a success for an unmonitored document, and on a monitored success that is not a
 * primary email. For a monitored primary email it leaves the mutex held and collects the
 * setPrimaryEmail flow with AddDocumentEmailCollector instead of emitting here. On success it also
 * sends an infra event and copies the requested monitoring flag onto the matching section cells of
 * the manager.
 */
package com.pelvatix.uafids.vault

import com.telteno.sdk.fssdk.AddDocumentError
import com.telteno.sdk.fssdk.TelteNoSdk
import com.telteno.sdk.fssdk.MonitoredItem
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultDocument
import com.pelvatix.uafids.monitoring.IdentityMonitoringImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafids.utils.timeStampNano
import com.pelvatix.uafids.vault.documents.convertToUAFVaultDocument
import com.pelvatix.uafids.vault.documents.getMonitoredItem
import com.pelvatix.uafids.vault.documents.model.UAFVaultDocument
import com.pelvatix.uafids.vault.error.UAFAddDocumentError
import com.pelvatix.uafids.vault.error.getUnifiedIdentitySecureError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Built once per add call. beforePwSize and beforePiSize are the manager's map sizes captured
 * before the add started, and document is the document the caller asked to add.
 */
internal class AddDocumentCollector(
    private val manager: VaultManager,
    private val startTime: Long,
    private val addableDocument: VaultDocument,
    private val beforePwSize: Int,
    private val beforePiSize: Int,
    private val document: UAFVaultDocument,
    private val collector: FlowCollector<UnifiedIdentitySecureResult<UAFVaultDocument, UAFAddDocumentError>>
) : FlowCollector<SdkResult<VaultDocument, AddDocumentError>> {
    override suspend fun emit(value: SdkResult<VaultDocument, AddDocumentError>) {
        when (value) {
            is SdkResult.Success -> {
                // This local shadows the document property: it is the SDK's stored result, while
                // this.document is the caller's request, so the monitoring and primary flags are
                // read from this.document.
                val document = value.data.convertToUAFVaultDocument()
                Timber.tag(manager.TAG)
                    .d("${timeStampNano(startTime)} addDocument Success ${value.data}")
                logInfo("2002", "addDocument ${value.data.id}")
                manager.sendInfraEvent(
                    true,
                    addableDocument is VaultDocument.WebAccount,
                    beforePwSize,
                    beforePiSize
                )
                // Carry the requested monitoring flag over to the matching cell of every section
                for (section in manager.personalInfos.sections) {
                    section.accounts.firstOrNull { it.documentId == document.documentId }?.document?.isMonitored =
                        this.document.isMonitored
                }

                // An unmonitored document finishes here, releasing the mutex before success is
                // emitted.
                if (!this.document.isMonitored) {
                    IdentityMonitoringImpl.monitoringItemsMutex.unlock()
                    return collector.emit(UnifiedIdentitySecureResult.success(document))
                }

                val monitorItem = value.data.getMonitoredItem()

                // Only a primary email whose monitored item is also an email goes through
                // setPrimaryEmail; every other monitored kind finishes in the else branch.
                if (this.document is UAFVaultDocument.Email && monitorItem is MonitoredItem.Email && this.document.isPrimary) {
                    val startTimesetPrimaryEmail = System.nanoTime()
                    TelteNoSdk.identityMonitoring
                        .setPrimaryEmail(monitorItem)
                        .collect(
                            AddDocumentEmailCollector<Unit>(
                                manager,
                                startTimesetPrimaryEmail,
                                value,
                                monitorItem,
                                collector,
                                document
                            )
                        )
                } else {
                    IdentityMonitoringImpl.monitoringItemsMutex.unlock()
                    return collector.emit(UnifiedIdentitySecureResult.success(document))
                }

            }

            is SdkResult.Error -> {
                Timber.tag(manager.TAG)
                    .d("${timeStampNano(startTime)} addDocument Error ${value.error}")
                logError("2002", "addDocument ${value.error}")
                IdentityMonitoringImpl.monitoringItemsMutex.unlock()
                return collector.emit(UnifiedIdentitySecureResult.failure(value.error.getUnifiedIdentitySecureError()))
            }

            is SdkResult.Loading -> {
                // Loading is passed through and keeps the mutex locked until a success or error
                // arrives.
                return collector.emit(UnifiedIdentitySecureResult.loading())
            }
        }
    }
}
