package com.telteno.ucf.features.passwords.vault

/** What a password file to import is: the password manager that wrote it and its format. */
object ImportSpec {
    enum class Provider {
        SAFERPASS, STICKYPASSWORD, LASTPASS, ONEPASSWORD, DASHLANE, CHROME, FIREFOX, EDGE, BITWARDEN,
        KEEPASS, TELTENO, KASPERSKY, ROBOFORM, SAFEINCLOUD, ENPASS, APPLEKEYCHAIN
    }

    enum class Format { CSV, JSON, XML, TXT, FSK }
}
