/*
 * Represents each vault document as one of twelve data subclasses of a sealed class, each holding
 * only a nullable id and a map of field values, so the kind lives in the subclass rather than in a
 * field. The type property maps an instance to its DocumentType, and DocumentType.create maps
 * back, so code can pick a kind at run time. As data classes, two documents are equal when
 * subclass, id and fields all match.
 */
package com.telteno.ucf.vault.api.model

/**
 * A document of the vault. [id] is null for a document not stored yet; [fields] holds its values
 * by field name (e.g. "title", "number").
 */
sealed class Document {
    /**
     * VaultDocuments matches documents by id together with type, so equal ids under two different
     * types do not collide.
     */
    abstract val id: String?
    abstract val fields: Map<String, String>

    /** The type of this document. */
    val type: DocumentType get() = DocumentType.of(this)

    data class BankAccount(override val id: String? = null, override val fields: Map<String, String> = emptyMap()) : Document()
    data class CreditCard(override val id: String? = null, override val fields: Map<String, String> = emptyMap()) : Document()
    data class DriverLicense(override val id: String? = null, override val fields: Map<String, String> = emptyMap()) : Document()
    data class Email(override val id: String? = null, override val fields: Map<String, String> = emptyMap()) : Document()
    data class Identity(override val id: String? = null, override val fields: Map<String, String> = emptyMap()) : Document()
    data class MedicalInsurance(override val id: String? = null, override val fields: Map<String, String> = emptyMap()) : Document()
    data class NationalId(override val id: String? = null, override val fields: Map<String, String> = emptyMap()) : Document()
    data class Passport(override val id: String? = null, override val fields: Map<String, String> = emptyMap()) : Document()
    data class Phone(override val id: String? = null, override val fields: Map<String, String> = emptyMap()) : Document()
    data class SocialSecurityNumber(override val id: String? = null, override val fields: Map<String, String> = emptyMap()) : Document()
    data class Username(override val id: String? = null, override val fields: Map<String, String> = emptyMap()) : Document()
    data class WebAccount(override val id: String? = null, override val fields: Map<String, String> = emptyMap()) : Document()
}
