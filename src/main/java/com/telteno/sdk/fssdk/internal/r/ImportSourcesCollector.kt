/*
 * Turns the Event stream behind the supported-import-sources query into SDK results, one result
 * per incoming event and in the same order. Failures and Connected states become typed errors and
 * Loading passes through. A Loaded payload of ImportSourceInfo items is rebuilt into a list of
 * ImportSource values, keeping only providers that map to an SDK ProviderCode.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.GetSupportedImportSourcesError
import com.telteno.sdk.fssdk.ImportSource
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.passwords.vault.model.ImportSourceInfo
import com.telteno.ucf.passwords.vault.model.error.ImportSourcesFailure
import com.telteno.ucf.pedestal.interfaces.event.Event
import kotlinx.coroutines.flow.FlowCollector

/**
 * A type of [FlowCollector] collecting values of type [Event] and forwards it to downstream
 * flow by transforming the [Event] values into [SdkResult] values.
 */
class ImportSourcesCollector<T>(
    private val collector: FlowCollector<SdkResult<List<ImportSource>, GetSupportedImportSourcesError>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not an Event throws ClassCastException here.
        val event = value as Event<*, *>
        val result: SdkResult<List<ImportSource>, GetSupportedImportSourcesError> = when (event) {
            is Event.Failure -> {
                SdkResult.Error(
                    GetSupportedImportSourcesError.UnknownError(event.errorMessage())
                )
            }
            is Event.Connected -> {
                // Every Connected event is an error, and its connection must be an
                // ImportSourcesFailure. An inactive feature maps to NotActive, while a Failed
                // state carries its cause's message, or an empty string when that message is null.
                SdkResult.Error(
                    when (val connection = event.connection() as ImportSourcesFailure) {
                        is ImportSourcesFailure.Feature.Inactive -> GetSupportedImportSourcesError.NotActive("Feature not activated.")
                        is ImportSourcesFailure.Failed -> GetSupportedImportSourcesError.UnknownError(
                            connection.cause().message.orEmpty()
                        )
                    }
                )
            }
            is Event.Loading -> SdkResult.Loading()
            is Event.Loaded -> {
                // The cast is unchecked because of type erasure, so an element that is not an
                // ImportSourceInfo only fails with ClassCastException when it is read inside the
                // loop.
                @Suppress("UNCHECKED_CAST")
                val sources = event.payload() as Iterable<ImportSourceInfo>

                val result = mutableListOf<ImportSource>()
                // Source order is kept, and an empty payload yields a successful empty list rather
                // than an error. For example, sources CHROME, KEEPER, EDGE produce a two-item list
                // holding CHROME then EDGE.
                sources.forEach { source ->
                    // Providers without a public code (KEEPER) are left out
                    val code = when (source.provider()) {
                        ImportSourceInfo.Provider.SAFERPASS -> ImportSource.ProviderCode.SAFERPASS
                        ImportSourceInfo.Provider.ONEPASSWORD -> ImportSource.ProviderCode.ONEPASSWORD
                        ImportSourceInfo.Provider.STICKYPASSWORD -> ImportSource.ProviderCode.STICKYPASSWORD
                        ImportSourceInfo.Provider.LASTPASS -> ImportSource.ProviderCode.LASTPASS
                        ImportSourceInfo.Provider.DASHLANE -> ImportSource.ProviderCode.DASHLANE
                        ImportSourceInfo.Provider.CHROME -> ImportSource.ProviderCode.CHROME
                        ImportSourceInfo.Provider.FIREFOX -> ImportSource.ProviderCode.FIREFOX
                        ImportSourceInfo.Provider.EDGE -> ImportSource.ProviderCode.EDGE
                        ImportSourceInfo.Provider.BITWARDEN -> ImportSource.ProviderCode.BITWARDEN
                        ImportSourceInfo.Provider.KEEPASS -> ImportSource.ProviderCode.KEEPASS
                        ImportSourceInfo.Provider.TELTENO -> ImportSource.ProviderCode.TELTENO
                        ImportSourceInfo.Provider.KASPERSKY -> ImportSource.ProviderCode.KASPERSKY
                        ImportSourceInfo.Provider.ROBOFORM -> ImportSource.ProviderCode.ROBOFORM
                        ImportSourceInfo.Provider.SAFEINCLOUD -> ImportSource.ProviderCode.SAFEINCLOUD
                        ImportSourceInfo.Provider.ENPASS -> ImportSource.ProviderCode.ENPASS
                        ImportSourceInfo.Provider.APPLEKEYCHAIN -> ImportSource.ProviderCode.APPLEKEYCHAIN
                        ImportSourceInfo.Provider.KEEPER -> null
                    }
                    // A null code marks a provider with no SDK counterpart, so only mapped
                    // providers reach the result list.
                    if (code != null) {
                        // Primary entries stay a list in their original order, while secondary
                        // entries are collected into a set, so equal mapped values appear only
                        // once.
                        result.add(
                            ImportSource(
                                source.name(),
                                code,
                                source.primary().map { it.mapToDomain() },
                                source.secondary().map { it.mapToDomain() }.toSet(),
                            )
                        )
                    }
                }
                SdkResult.Success(result)
            }
        }
        collector.emit(result)
    }
}
