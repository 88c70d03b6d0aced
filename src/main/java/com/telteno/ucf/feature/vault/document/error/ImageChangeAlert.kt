package com.telteno.ucf.feature.vault.document.error

/** Why updating one document of the vault failed. */
sealed class ImageChangeAlert {
    sealed class NotActiveGroup : ImageChangeAlert() {
        object NotActiveChange : NotActiveGroup()
    }

    /** The document is still encrypted and cannot be changed. */
    object EncryptedChange : ImageChangeAlert()

    /** The document has no id yet: it must be added, not updated. */
    object NewDocumentChange : ImageChangeAlert()

    sealed class NetworkGroup : ImageChangeAlert() {
        object OfflineChange : NetworkGroup()
    }

    /** The document's fields are not valid. */
    object ValidationChange : ImageChangeAlert()

    sealed class DisabledGroup : ImageChangeAlert() {
        object NotFoundChange : DisabledGroup()
        object NoVaultChange : DisabledGroup()
        object LockedVaultChange : DisabledGroup()
    }

    /** The server refused the change because of a conflicting concurrent change. */
    object ConflictChange : ImageChangeAlert()

    /** Any other failure, thrown as [error]. */
    class UnknownChange(private val error: Throwable) : ImageChangeAlert() {
        fun error(): Throwable = error
    }
}
