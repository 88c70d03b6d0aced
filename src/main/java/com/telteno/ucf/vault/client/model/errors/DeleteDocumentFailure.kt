package com.telteno.ucf.vault.client.model.errors

/** Why removing a document from the vault failed. */
sealed class DeleteDocumentFailure {
    sealed class Feature : DeleteDocumentFailure() {
        object NotActive : Feature()
    }

    object DocumentNotFound : DeleteDocumentFailure()

    sealed class Server : DeleteDocumentFailure() {
        object NetworkOffline : Server()
    }

    sealed class Vault : DeleteDocumentFailure() {
        object VaultDoesNotExist : Vault()
        object VaultIsLocked : Vault()
    }

    object Conflict : DeleteDocumentFailure()

    /** Any other failure, with its [details]. */
    class Unknown(private val details: Throwable) : DeleteDocumentFailure() {
        fun details(): Throwable = details
    }
}
