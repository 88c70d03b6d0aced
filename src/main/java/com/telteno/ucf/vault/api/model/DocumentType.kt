/*
 * Lists the twelve document kinds and converts between them and Document subclasses in both
 * directions: create builds the subclass for a constant, and of reads the constant back from an
 * instance. For every kind t, of(t.create(id, fields)) returns t.
 */
package com.telteno.ucf.vault.api.model

/** The types of vault documents. */
enum class DocumentType {
    BankAccount,
    CreditCard,
    DriverLicense,
    Email,
    Identity,
    MedicalInsurance,
    NationalId,
    Passport,
    Phone,
    SocialSecurityNumber,
    Username,
    WebAccount;

    /** A new document of this type with [id] and [fields]. */
    fun create(id: String?, fields: Map<String, String>): Document = when (this) {
        BankAccount -> Document.BankAccount(id, fields)
        CreditCard -> Document.CreditCard(id, fields)
        DriverLicense -> Document.DriverLicense(id, fields)
        Email -> Document.Email(id, fields)
        Identity -> Document.Identity(id, fields)
        MedicalInsurance -> Document.MedicalInsurance(id, fields)
        NationalId -> Document.NationalId(id, fields)
        Passport -> Document.Passport(id, fields)
        Phone -> Document.Phone(id, fields)
        SocialSecurityNumber -> Document.SocialSecurityNumber(id, fields)
        Username -> Document.Username(id, fields)
        WebAccount -> Document.WebAccount(id, fields)
    }

    companion object {
        /**
         * Backs Document.type on every read; since Document is sealed, this when needs no else
         * branch, and a new subclass without a branch fails to compile.
         */
        fun of(document: Document): DocumentType = when (document) {
            is Document.BankAccount -> BankAccount
            is Document.CreditCard -> CreditCard
            is Document.DriverLicense -> DriverLicense
            is Document.Email -> Email
            is Document.Identity -> Identity
            is Document.MedicalInsurance -> MedicalInsurance
            is Document.NationalId -> NationalId
            is Document.Passport -> Passport
            is Document.Phone -> Phone
            is Document.SocialSecurityNumber -> SocialSecurityNumber
            is Document.Username -> Username
            is Document.WebAccount -> WebAccount
        }
    }
}
