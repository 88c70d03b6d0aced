package com.telteno.ucf.vault.api.model

/** A format the vault can import: the file type, and the password manager that wrote it. */
data class ImportFormat(val type: Type, val source: Source) {
    enum class Type { CSV, JSON, XML, TXT }

    enum class Source {
        SAFERPASS, STICKYPASSWORD, LASTPASS, ONEPASSWORD, DASHLANE, CHROME, FIREFOX, EDGE, BITWARDEN,
        KEEPASS, TELTENO, KASPERSKY, ROBOFORM, SAFEINCLOUD, ENPASS, APPLEKEYCHAIN, KEEPER
    }
}
