package com.telteno.ucf.vault.client.model.errors

/** Why reading the vault's documents failed. */
sealed class GetDocumentFailure {
    sealed class Feature : GetDocumentFailure() {
        object NotActive : Feature()
    }

    sealed class Server : GetDocumentFailure() {
        object NetworkOffline : Server()
    }

    sealed class Vault : GetDocumentFailure() {
        object VaultDoesNotExist : Vault()
        object VaultIsLocked : Vault()
    }

    /** Any other failure, with its [details]. */
    class Unknown(private val details: Throwable) : GetDocumentFailure() {
        fun details(): Throwable = details
    }
}
