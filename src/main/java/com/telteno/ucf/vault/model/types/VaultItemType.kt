/*
 * Lists the kinds of vault item, each with the type name string it carries, and maps a domain
 * VaultItem to its kind.
 */
package com.telteno.ucf.vault.model.types

import com.telteno.ucf.vault.domain.model.VaultItem

enum class VaultItemType(val typeName: String) {
    WebAccount("Account"),
    BankAccount("BankAccount"),
    CreditCard("CreditCard"),
    DriverLicense("DriverLicense"),
    Passport("Passport"),
    /**
     * The type name here differs from the constant name, and this constant is reached from
     * VaultItem.Insurance.
     */
    MedicalInsurance("HealthInsurance"),
    Email("Email"),
    Phone("Phone"),
    SocialSecurityNumber("SocialSecurityNumber"),
    Username("Username"),
    /**
     * Reached from VaultItem.IdCard, not from a subtype of the same name.
     */
    NationalId("NationalId"),
    Identity("Identity");

    companion object {
        /**
         * This when is an expression without else, so it compiles only while every VaultItem
         * subtype has a case; a new subtype needs one here.
         */
        fun fromItem(item: VaultItem): VaultItemType {
            return when(item) {
                is VaultItem.WebAccount -> WebAccount
                is VaultItem.BankAccount -> BankAccount
                is VaultItem.CreditCard -> CreditCard
                is VaultItem.DriverLicense -> DriverLicense
                is VaultItem.Passport -> Passport
                is VaultItem.Insurance -> MedicalInsurance
                is VaultItem.Email -> Email
                is VaultItem.Phone -> Phone
                is VaultItem.SocialSecurityNumber -> SocialSecurityNumber
                is VaultItem.Username -> Username
                is VaultItem.IdCard -> NationalId
                is VaultItem.Identity -> Identity
            }
        }
    }
}
