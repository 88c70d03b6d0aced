/*
 * Adapts a stream of untyped Event values into the SDK's document result type. Each incoming event
 * is cast, matched to one SdkResult and passed on to the wrapped downstream collector. Failure and
 * Connected events both become errors, Loading becomes a loading marker, and Loaded becomes a
 * successful Documents result, so downstream sees one result per upstream event, in the same
 * order.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.Documents
import com.telteno.sdk.fssdk.GetAllDocumentDetailsError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.passwords.vault.model.DocumentSet
import com.telteno.ucf.passwords.vault.model.error.ServiceState
import com.telteno.ucf.pedestal.interfaces.event.Event
import kotlinx.coroutines.flow.FlowCollector

/**
 * A type of [FlowCollector] collecting values of type [Event] and forwards it to downstream
 * flow by transforming the [Event] values into [SdkResult] values.
 */
class DocumentsResultCollector<T>(
    private val collector: FlowCollector<SdkResult<Documents, GetAllDocumentDetailsError>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value must be an Event; anything else throws ClassCastException here, before
        // anything is emitted.
        val event = value as Event<*, *>
        val result: SdkResult<Documents, GetAllDocumentDetailsError> = when (event) {
            is Event.Failure -> {
                SdkResult.Error(
                    GetAllDocumentDetailsError.UnknownError(event.errorMessage())
                )
            }
            is Event.Connected -> {
                // Every Connected event is reported as an error. Its connection must be a
                // ServiceState, and since this when has no else branch, each state needs its own
                // mapping below.
                SdkResult.Error(
                    when (val connection = event.connection() as ServiceState) {
                        is ServiceState.Server.Offline -> GetAllDocumentDetailsError.ServerError.NetworkOffline
                        is ServiceState.Vault.Locked -> GetAllDocumentDetailsError.VaultIsLocked
                        is ServiceState.Vault.Missing -> GetAllDocumentDetailsError.VaultDoesNotExist
                        is ServiceState.Failed -> GetAllDocumentDetailsError.UnknownError(
                            connection.cause().message.orEmpty()
                        )
                        is ServiceState.Feature.Inactive -> GetAllDocumentDetailsError.NotActive("Feature not activated.")
                    }
                )
            }
            is Event.Loading -> SdkResult.Loading()
            is Event.Loaded -> {
                val documents = event.payload() as DocumentSet
                SdkResult.Success(documents.toDocuments())
            }
        }
        collector.emit(result)
    }
}
