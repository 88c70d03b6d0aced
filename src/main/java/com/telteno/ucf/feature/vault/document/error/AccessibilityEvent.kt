package com.telteno.ucf.feature.vault.document.error

/** Why reading one document of the vault failed. */
sealed class AccessibilityEvent {
    /** No document has the given id. */
    object NotFoundEvent : AccessibilityEvent()

    sealed class NotActive : AccessibilityEvent() {
        object NotActiveEvent : NotActive()
    }

    sealed class NetworkGroup : AccessibilityEvent() {
        object OfflineEvent : NetworkGroup()
    }

    sealed class VaultGroup : AccessibilityEvent() {
        object NoVaultEvent : VaultGroup()
        object LockedEvent : VaultGroup()
    }

    /** Any other failure, thrown as [error]. */
    class UnknownEvent(private val error: Throwable) : AccessibilityEvent() {
        fun error(): Throwable = error
    }
}
