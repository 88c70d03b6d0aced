// Stand-in for the document SDK (com.sdk), whose model classes are not published: the records
// that the document services store.
package com.sdk.model.document.record

/** Any record a document service stores. */
interface Record {
    val id: String
}

data class DocumentRecord(
    override val id: String,
    val title: String,
    val content: String
) : Record

data class PasswordRecord(
    override val id: String,
    val title: String,
    val username: String?,
    val password: String,
    val url: String?
) : Record

data class NoteRecord(
    override val id: String,
    val title: String,
    val text: String
) : Record

data class CardRecord(
    override val id: String,
    val title: String,
    val holder: String?,
    val number: String,
    val expiry: String?,
    val securityCode: String?
) : Record

/** The vault of the user: whether it is locked and how many documents it holds. */
data class VaultRecord(
    override val id: String,
    val locked: Boolean,
    val documentCount: Int
) : Record

/** The account that owns the vault. */
data class AccountRecord(
    override val id: String,
    val email: String?,
    val active: Boolean
) : Record
