// Stand-in for the vault storage SDK (com.belnorex.sdk), which is not published: the import
// sources of the vault.
package com.belnorex.sdk.importing

/** File formats an import can read. */
enum class FileFormat { CSV, JSON, XML, TXT, FSK }

/** Password managers whose exports can be imported. */
enum class PasswordManager {
    SAFERPASS, STICKYPASSWORD, LASTPASS, ONEPASSWORD, DASHLANE, CHROME, FIREFOX, EDGE, BITWARDEN,
    KEEPASS, TELTENO, KASPERSKY, ROBOFORM, SAFEINCLOUD, ENPASS, APPLEKEYCHAIN, KEEPER
}

/** A source of an import: its display name, manager, the formats it writes and those read. */
data class ImportSource(
    val showName: String,
    val manager: PasswordManager,
    val formats: List<FileFormat>,
    val supportedFormats: List<FileFormat>
)
