/*
 * Receives each mapped add-document result and decides what the shared state flow shows. Failures,
 * loading states, and every result when monitoring is disabled are written straight through. A
 * success instead picks a monitorable item from the saved document and starts identity monitoring
 * on it, leaving ResultStateCollector to publish the outcome.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.AddDocumentError
import com.telteno.sdk.fssdk.MonitorableItem
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultDocument
import com.telteno.sdk.fssdk.internal.mapping.ItemMapper
import com.telteno.ucf.identity.model.kind.AccountKind
import com.telteno.ucf.identity.validation.AccountTypeChecker
import com.telteno.ucf.pedestal.interfaces.events.DeviceEvent

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class DocumentResultCollector(
    private val enabled: Boolean,
    private val owner: VaultManager,
    private val document: VaultDocument,
    private val flow: MutableStateFlow<SdkResult<VaultDocument, AddDocumentError>>,
) : FlowCollector<SdkResult<VaultDocument, AddDocumentError>> {

    override suspend fun emit(data: SdkResult<VaultDocument, AddDocumentError>) {
        // With monitoring on, a Success is not written here, so observers keep the previous value
        // until monitoring reports back.
        if (!enabled || data !is SdkResult.Success) {
            flow.value = data
            return
        }

        // Identity and NationalId have no monitorable counterpart and yield null; every other kind
        // maps to its identifying field, for example a Phone uses its international number.
        val item = when (val addedDocument = data.data) {
            is VaultDocument.Identity -> null
            is VaultDocument.BankAccount -> MonitorableItem.BankAccount(addedDocument.number)
            is VaultDocument.CreditCard -> MonitorableItem.CreditCard(addedDocument.number)
            is VaultDocument.DriverLicense -> MonitorableItem.DriverLicense(addedDocument.number)
            is VaultDocument.Email -> MonitorableItem.Email(addedDocument.email)
            is VaultDocument.MedicalInsurance -> MonitorableItem.MedicalInsurance(addedDocument.number)
            is VaultDocument.NationalId -> null
            is VaultDocument.Passport -> MonitorableItem.Passport(addedDocument.number)
            is VaultDocument.Phone -> MonitorableItem.Phone(addedDocument.internationalNumber)
            is VaultDocument.SocialSecurityNumber -> MonitorableItem.Ssn(addedDocument.number)
            is VaultDocument.Username -> MonitorableItem.Username(addedDocument.username)
            is VaultDocument.WebAccount -> {
                // A web account username is monitored as an Email only when the checker's result
                // for it under AccountKind.EMAIL is an ItemEvent; any other event falls back to
                // Username.
                if (AccountTypeChecker().classify(
                        addedDocument.username,
                        AccountKind.EMAIL,
                    ) is DeviceEvent.ItemEvent
                ) {
                    MonitorableItem.Email(addedDocument.username)
                } else {
                    MonitorableItem.Username(addedDocument.username)
                }
            }
        }

        if (item != null) {
            // Suspends while the monitor flow runs, and every event it sends replaces the flow's
            // value.
            VaultManager.fromResource(owner)
                .monitor(ItemMapper.convert(item))
                .collect(ResultStateCollector(flow, data))
        } else {
            // The document's Success is replaced by this error, so callers see
            // MonitoringNotSupported for Identity and NationalId.
            flow.value = SdkResult.Error(AddDocumentError.MonitoringNotSupported)
        }
    }
}
