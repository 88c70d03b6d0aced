/*
 * Describes one source of imported data: its display name, a provider code, the file formats it
 * offers, and which of those formats need a password.
 */
package com.telteno.sdk.fssdk

data class ImportSource(
    val displayName: String,
    val providerCode: ProviderCode,
    val supportedFormats: List<FormatType>,
    val passwordRequired: Set<FormatType>
) {
    enum class FormatType { CSV, JSON, XML, TXT, FSK }

    enum class ProviderCode {
        SAFERPASS, STICKYPASSWORD, LASTPASS, ONEPASSWORD, DASHLANE,
        CHROME, FIREFOX, EDGE, BITWARDEN, KEEPASS, TELTENO,
        KASPERSKY, ROBOFORM, SAFEINCLOUD, ENPASS, APPLEKEYCHAIN
    }
}
