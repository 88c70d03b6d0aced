package com.telteno.ucf.vault.domain.model.status

/** Why reading one document for autofill failed. */
sealed class DocumentStatus {
    sealed class Feature : DocumentStatus() {
        object NotActive : Feature()
    }

    /** No document of the asked kind has the given id. */
    object NotFound : DocumentStatus()

    sealed class Vault : DocumentStatus() {
        object Missing : Vault()
        object Locked : Vault()
    }

    /** Any other failure, thrown as [cause]. */
    data class Other(val cause: Throwable) : DocumentStatus()
}
