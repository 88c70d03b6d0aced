/*
 * Maps each DeviceAdminEvents state from a get-document stream to an SdkResult and forwards it
 * downstream, so callers see Loading, Success with a VaultDocument, or Error with a
 * GetDocumentError. ReceiverErrorFlow creates one of these for each collection.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.GetDocumentError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultDocument
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.feature.vault.document.DocumentView
import com.telteno.ucf.feature.vault.document.error.AccessibilityEvent
import kotlinx.coroutines.flow.FlowCollector

/** Turns each upstream state into a get-document [SdkResult], mapping failures to [GetDocumentError]. */
internal class ReceiverErrorCollector<T>(private val downstream: FlowCollector<SdkResult<VaultDocument, GetDocumentError>>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Input that is not DeviceAdminEvents throws ClassCastException here, and because the when
        // below has no else branch, every state subtype must be listed or it will not compile.
        val receiver = value as DeviceAdminEvents<*, *>
        when (receiver) {
            is DeviceAdminEvents.Failure -> SdkResult.Error(GetDocumentError.UnknownError(receiver.message()))
            is DeviceAdminEvents.ErrorState -> {
                // Error states must carry an AccessibilityEvent. For example, a LockedEvent
                // becomes SdkResult.Error(GetDocumentError.VaultIsLocked), and an UnknownEvent
                // whose error message is null gives an empty string.
                val event = receiver.event() as AccessibilityEvent
                SdkResult.Error(
                    when (event) {
                        is AccessibilityEvent.NotFoundEvent -> GetDocumentError.DocumentNotFound
                        is AccessibilityEvent.NotActive.NotActiveEvent -> GetDocumentError.NotActive("Feature not activated.")
                        is AccessibilityEvent.NetworkGroup.OfflineEvent -> GetDocumentError.ServerError.NetworkOffline
                        is AccessibilityEvent.VaultGroup.NoVaultEvent -> GetDocumentError.VaultDoesNotExist
                        is AccessibilityEvent.VaultGroup.LockedEvent -> GetDocumentError.VaultIsLocked
                        is AccessibilityEvent.UnknownEvent -> GetDocumentError.UnknownError(event.error().message.orEmpty())
                    }
                )
            }
            is DeviceAdminEvents.LoadingState -> SdkResult.Loading()
            is DeviceAdminEvents.SuccessState -> {
                // The success view must be a DocumentView, otherwise the cast throws.
                SdkResult.Success(DocumentMapper.toVaultDocument(receiver.view() as DocumentView))
            }
        }.also { downstream.emit(it) }
    }
}
