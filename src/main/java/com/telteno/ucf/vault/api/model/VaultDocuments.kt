/*
 * Keeps the vault's documents split into one list per type and rebuilds that split on each change.
 * all flattens the lists in a fixed type order, with and without filter the flat list, and from
 * sorts it back, so every update returns a new instance and leaves this one as it was. with
 * replaces only a document whose id is non-null and whose type matches, so an unsaved document is
 * always appended, and the added document lands at the end of its type list. without drops every
 * document of that type with an equal id, which for a null id means every unsaved one of that
 * type.
 */
package com.telteno.ucf.vault.api.model

/** All documents of the vault, by type. */
data class VaultDocuments(
    val bankAccounts: List<Document.BankAccount> = emptyList(),
    val creditCards: List<Document.CreditCard> = emptyList(),
    val driverLicenses: List<Document.DriverLicense> = emptyList(),
    val emails: List<Document.Email> = emptyList(),
    val identities: List<Document.Identity> = emptyList(),
    val medicalInsurances: List<Document.MedicalInsurance> = emptyList(),
    val nationalIds: List<Document.NationalId> = emptyList(),
    val passports: List<Document.Passport> = emptyList(),
    val phones: List<Document.Phone> = emptyList(),
    val socialSecurityNumbers: List<Document.SocialSecurityNumber> = emptyList(),
    val usernames: List<Document.Username> = emptyList(),
    val webAccounts: List<Document.WebAccount> = emptyList()
) {
    /** All documents, of every type. */
    fun all(): List<Document> = bankAccounts + creditCards + driverLicenses + emails + identities + medicalInsurances + nationalIds + passports + phones + socialSecurityNumbers + usernames + webAccounts

    /** These documents with [document] added or, when one has its id, replaced. */
    fun with(document: Document): VaultDocuments = from(all().filterNot { it.id != null && it.id == document.id && it.type == document.type } + document)

    /** These documents without [document]. */
    fun without(document: Document): VaultDocuments = from(all().filterNot { it.id == document.id && it.type == document.type })

    companion object {
        // Keeps the relative order within each type and any duplicates; an empty list gives an
        // instance with every list empty. Example: [Email a, Phone b, Email c] gives emails [a, c]
        // and phones [b].
        fun from(documents: List<Document>): VaultDocuments = VaultDocuments(
            bankAccounts = documents.filterIsInstance<Document.BankAccount>(),
            creditCards = documents.filterIsInstance<Document.CreditCard>(),
            driverLicenses = documents.filterIsInstance<Document.DriverLicense>(),
            emails = documents.filterIsInstance<Document.Email>(),
            identities = documents.filterIsInstance<Document.Identity>(),
            medicalInsurances = documents.filterIsInstance<Document.MedicalInsurance>(),
            nationalIds = documents.filterIsInstance<Document.NationalId>(),
            passports = documents.filterIsInstance<Document.Passport>(),
            phones = documents.filterIsInstance<Document.Phone>(),
            socialSecurityNumbers = documents.filterIsInstance<Document.SocialSecurityNumber>(),
            usernames = documents.filterIsInstance<Document.Username>(),
            webAccounts = documents.filterIsInstance<Document.WebAccount>()
        )
    }
}
