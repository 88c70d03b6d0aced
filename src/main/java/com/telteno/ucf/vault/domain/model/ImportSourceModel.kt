package com.telteno.ucf.vault.domain.model

/** A password manager whose export the vault can import, with the formats it writes and those read. */
data class ImportSourceModel(
    val showName: String,
    val manager: Manager,
    val formats: List<Format>,
    val supportedFormats: Set<Format>
) {
    enum class Manager {
        SAFERPASS, STICKYPASSWORD, LASTPASS, ONEPASSWORD, DASHLANE, CHROME, FIREFOX, EDGE, BITWARDEN,
        KEEPASS, TELTENO, KASPERSKY, ROBOFORM, SAFEINCLOUD, ENPASS, APPLEKEYCHAIN, KEEPER
    }

    enum class Format { CSV, JSON, XML, TXT, FSK }
}
