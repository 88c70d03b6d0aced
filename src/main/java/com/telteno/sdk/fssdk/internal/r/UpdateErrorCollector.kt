/*
 * Maps each DeviceAdminEvents state from a document update to an SdkResult and emits it
 * downstream, with the same shape as the get-document mapping but using ImageChangeAlert events
 * and UpdateDocumentError results. Loading passes through with no payload, success carries a
 * VaultDocument, and each error becomes a typed UpdateDocumentError.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.UpdateDocumentError
import com.telteno.sdk.fssdk.VaultDocument
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.feature.vault.document.DocumentView
import com.telteno.ucf.feature.vault.document.error.ImageChangeAlert
import kotlinx.coroutines.flow.FlowCollector

/** Turns each upstream state into an update-document [SdkResult], mapping failures to [UpdateDocumentError]. */
internal class UpdateErrorCollector<T>(private val downstream: FlowCollector<SdkResult<VaultDocument, UpdateDocumentError>>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Input that is not DeviceAdminEvents throws ClassCastException here, and since the when
        // has no else branch, a new state subtype must get a branch here.
        val receiver = value as DeviceAdminEvents<*, *>
        when (receiver) {
            is DeviceAdminEvents.Failure -> SdkResult.Error(UpdateDocumentError.UnknownError(receiver.message()))
            is DeviceAdminEvents.ErrorState -> {
                // Error states of an update must carry an ImageChangeAlert. For example,
                // ConflictChange yields SdkResult.Error(UpdateDocumentError.Conflict), while the
                // NoVault, LockedVault and NotFound changes under DisabledGroup each map to their
                // own error rather than a shared one.
                val imageChange = receiver.event() as ImageChangeAlert
                SdkResult.Error(
                    when (imageChange) {
                        is ImageChangeAlert.NotActiveGroup.NotActiveChange -> UpdateDocumentError.NotActive("Feature not activated.")
                        is ImageChangeAlert.EncryptedChange -> UpdateDocumentError.DocumentEncrypted
                        is ImageChangeAlert.DisabledGroup.NotFoundChange -> UpdateDocumentError.DocumentNotFound
                        is ImageChangeAlert.NewDocumentChange -> UpdateDocumentError.NewDocument
                        is ImageChangeAlert.NetworkGroup.OfflineChange -> UpdateDocumentError.ServerError.NetworkOffline
                        is ImageChangeAlert.ValidationChange -> UpdateDocumentError.ValidationFailed
                        is ImageChangeAlert.DisabledGroup.NoVaultChange -> UpdateDocumentError.VaultDoesNotExist
                        is ImageChangeAlert.DisabledGroup.LockedVaultChange -> UpdateDocumentError.VaultIsLocked
                        is ImageChangeAlert.ConflictChange -> UpdateDocumentError.Conflict
                        is ImageChangeAlert.UnknownChange -> UpdateDocumentError.UnknownError(imageChange.error().message.orEmpty())
                    }
                )
            }
            is DeviceAdminEvents.LoadingState -> SdkResult.Loading()
            is DeviceAdminEvents.SuccessState -> {
                // The success view must be a DocumentView, or the cast throws.
                SdkResult.Success(DocumentMapper.toVaultDocument(receiver.view() as DocumentView))
            }
        }.also { downstream.emit(it) }
    }
}
