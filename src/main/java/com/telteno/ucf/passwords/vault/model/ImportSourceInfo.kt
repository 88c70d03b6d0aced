package com.telteno.ucf.passwords.vault.model

import com.telteno.ucf.vault.api.model.ImportFormat

/**
 * A password manager whose export the vault imports: its [provider], the [name] to show, the [primary]
 * formats it is read from and the [secondary] formats that need a password.
 */
class ImportSourceInfo(
    private val provider: Provider,
    private val name: String,
    private val primary: List<ImportFormat.Type>,
    private val secondary: List<ImportFormat.Type>,
) {
    fun provider(): Provider = provider
    fun name(): String = name
    fun primary(): List<ImportFormat.Type> = primary
    fun secondary(): List<ImportFormat.Type> = secondary

    enum class Provider {
        SAFERPASS, STICKYPASSWORD, LASTPASS, ONEPASSWORD, DASHLANE, CHROME, FIREFOX, EDGE, BITWARDEN,
        KEEPASS, TELTENO, KASPERSKY, ROBOFORM, SAFEINCLOUD, ENPASS, APPLEKEYCHAIN, KEEPER
    }
}
