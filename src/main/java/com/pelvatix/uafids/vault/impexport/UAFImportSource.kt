/*
 * Describes one import source: its display name, provider, supported formats and which formats
 * need a password.
 */
package com.pelvatix.uafids.vault.impexport

data class UAFImportSource(
    val displayName: String,
    val providerCode: UAFProviderCode,
    val passwordRequired: Set<UAFFormatType>,
    val supportedFormats: List<UAFFormatType>
)
