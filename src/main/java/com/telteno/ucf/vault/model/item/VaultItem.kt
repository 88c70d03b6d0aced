/*
 * Models the four kinds of vault item as data classes sharing an id, title and lock flag, so a
 * when over VaultItem must handle Password, Note, Card and Document. Every other field has a
 * default: isLocked is false, the main text fields are empty and the optional ones are null. An
 * item can therefore be built from its id and title alone, and copy() changes single fields.
 */
package com.telteno.ucf.vault.model.item

/** An item of the document vault; a locked item cannot be read until the vault is unlocked. */
sealed class VaultItem {
    abstract val id: String
    abstract val title: String
    abstract val isLocked: Boolean

    data class Password(
        override val id: String,
        override val title: String,
        override val isLocked: Boolean = false,
        val username: String? = null,
        val password: String = "",
        val url: String? = null
    ) : VaultItem()

    data class Note(
        override val id: String,
        override val title: String,
        override val isLocked: Boolean = false,
        val text: String = ""
    ) : VaultItem()

    data class Card(
        override val id: String,
        override val title: String,
        override val isLocked: Boolean = false,
        val holder: String? = null,
        val number: String = "",
        val expiry: String? = null,
        val securityCode: String? = null
    ) : VaultItem()

    data class Document(
        override val id: String,
        override val title: String,
        override val isLocked: Boolean = false,
        val content: String = ""
    ) : VaultItem()
}
