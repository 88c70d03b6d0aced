/*
 * Turns an SDK import request into a flow of SDK import results: invoke converts the SDK provider
 * and format enums to their internal counterparts, builds a VaultRequest.ImportFile from them and
 * the two strings, passes it to the owner's repository and wraps the returned event flow so that
 * collectors receive mapped SdkResult values.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.ImportFileError
import com.telteno.sdk.fssdk.ImportResult
import com.telteno.sdk.fssdk.ImportSource
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.features.requests.VaultRequest
import com.telteno.ucf.features.passwords.vault.ImportSpec
import kotlinx.coroutines.flow.Flow

/**
 * Builds an import request from the SDK import source and maps the resulting events to [SdkResult].
 */
internal class ImportResultSupplier(
    private val providerCode: ImportSource.ProviderCode,
    private val formatType: ImportSource.FormatType,
    private val first: String,
    private val second: String,
    private val owner: PasswordVaultFeature,
): ()->Flow<SdkResult<ImportResult, ImportFileError>>{

    /**
     * Each call builds a fresh request and calls the repository again; the per-event mapping
     * happens only when the returned flow is collected.
     */
    override fun invoke(): Flow<SdkResult<ImportResult, ImportFileError>> =
        VaultRequest.ImportFile(
            when (providerCode) {
                // Each provider code maps to the internal provider of the same name, for example
                // ProviderCode.CHROME to ImportSpec.Provider.CHROME; because the when is used as a
                // value, an added SDK code needs its own branch here.
                ImportSource.ProviderCode.SAFERPASS -> ImportSpec.Provider.SAFERPASS
                ImportSource.ProviderCode.STICKYPASSWORD -> ImportSpec.Provider.STICKYPASSWORD
                ImportSource.ProviderCode.LASTPASS -> ImportSpec.Provider.LASTPASS
                ImportSource.ProviderCode.ONEPASSWORD -> ImportSpec.Provider.ONEPASSWORD
                ImportSource.ProviderCode.DASHLANE -> ImportSpec.Provider.DASHLANE
                ImportSource.ProviderCode.CHROME -> ImportSpec.Provider.CHROME
                ImportSource.ProviderCode.FIREFOX -> ImportSpec.Provider.FIREFOX
                ImportSource.ProviderCode.EDGE -> ImportSpec.Provider.EDGE
                ImportSource.ProviderCode.BITWARDEN -> ImportSpec.Provider.BITWARDEN
                ImportSource.ProviderCode.KEEPASS -> ImportSpec.Provider.KEEPASS
                ImportSource.ProviderCode.TELTENO -> ImportSpec.Provider.TELTENO
                ImportSource.ProviderCode.KASPERSKY -> ImportSpec.Provider.KASPERSKY
                ImportSource.ProviderCode.ROBOFORM -> ImportSpec.Provider.ROBOFORM
                ImportSource.ProviderCode.SAFEINCLOUD -> ImportSpec.Provider.SAFEINCLOUD
                ImportSource.ProviderCode.ENPASS -> ImportSpec.Provider.ENPASS
                ImportSource.ProviderCode.APPLEKEYCHAIN -> ImportSpec.Provider.APPLEKEYCHAIN
            },
            when (formatType) {
                // Formats also map by name, so CSV becomes ImportSpec.Format.CSV; the two strings
                // follow in the order they were given.
                ImportSource.FormatType.CSV -> ImportSpec.Format.CSV
                ImportSource.FormatType.JSON -> ImportSpec.Format.JSON
                ImportSource.FormatType.XML -> ImportSpec.Format.XML
                ImportSource.FormatType.TXT -> ImportSpec.Format.TXT
                ImportSource.FormatType.FSK -> ImportSpec.Format.FSK
            },
            first,
            second
        ).let {
            // The repository is looked up from the owner on every invoke rather than stored.
            val os = PasswordVaultFeature.getRepository(owner)
            val us = os.importFile(it)
            ImportResultFlow(us)
        }
}
