/*
 * Lists the twelve kinds of item the vault groups by. Declaration order fixes each constant's
 * ordinal.
 */
package com.telteno.ucf.vault.domain.model

/** Categories of vault items. */
enum class ItemCategory {
    Email,
    Phone,
    MedicalInsurance,
    NationalId,
    CreditCard,
    DriverLicense,
    BankAccount,
    Passport,
    Username,
    WebAccount,
    Identity,
    SocialSecurityNumber
}
