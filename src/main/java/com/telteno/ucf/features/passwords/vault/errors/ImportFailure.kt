package com.telteno.ucf.features.passwords.vault.errors

/** Why importing a password file into the vault failed. */
sealed class ImportFailure {
    sealed class Feature : ImportFailure() {
        object NotActive : Feature()
    }

    /** The file could not be read in the given format. */
    object ParseFailed : ImportFailure()

    /** The source or format is not one that the vault reads. */
    object InvalidParameters : ImportFailure()

    /** A password-protected file could not be opened. */
    object EncryptedImportFailed : ImportFailure()

    sealed class Server : ImportFailure() {
        object NetworkOffline : Server()
    }

    sealed class Vault : ImportFailure() {
        object Missing : Vault()
        object Locked : Vault()
    }

    /** Any other failure, thrown as [cause]. */
    class Unknown(private val cause: Throwable) : ImportFailure() {
        fun cause(): Throwable = cause
    }
}
