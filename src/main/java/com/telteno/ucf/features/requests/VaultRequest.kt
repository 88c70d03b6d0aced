package com.telteno.ucf.features.requests

import com.telteno.ucf.features.passwords.vault.ImportSpec

/** Requests to the password vault. */
sealed class VaultRequest {
    /** Import the password file [data] of [provider] in [format]; [password] opens a protected file. */
    class ImportFile(
        private val provider: ImportSpec.Provider,
        private val format: ImportSpec.Format,
        private val data: String,
        private val password: String,
    ) : VaultRequest() {
        fun provider(): ImportSpec.Provider = provider
        fun format(): ImportSpec.Format = format
        fun data(): String = data
        fun password(): String = password
    }
}
