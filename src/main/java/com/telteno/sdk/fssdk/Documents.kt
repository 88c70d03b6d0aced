package com.telteno.sdk.fssdk

/**
 * Data holder class for Vault Documents.
 */
data class Documents(
    val emailDocuments: List<VaultDocument.Email> = emptyList(),
    val phoneDocuments: List<VaultDocument.Phone> = emptyList(),
    val medicalInsuranceDocuments: List<VaultDocument.MedicalInsurance> = emptyList(),
    val nationalIdDocuments: List<VaultDocument.NationalId> = emptyList(),
    val creditCardDocuments: List<VaultDocument.CreditCard> = emptyList(),
    val driverLicenseDocuments: List<VaultDocument.DriverLicense> = emptyList(),
    val bankAccountDocuments: List<VaultDocument.BankAccount> = emptyList(),
    val passportDocuments: List<VaultDocument.Passport> = emptyList(),
    val usernameDocuments: List<VaultDocument.Username> = emptyList(),
    val webAccountDocuments: List<VaultDocument.WebAccount> = emptyList(),
    val socialSecurityNumberDocuments: List<VaultDocument.SocialSecurityNumber> = emptyList(),
    val identityDocuments: List<VaultDocument.Identity> = emptyList(),
) {
    /**
     * Returns all the documents available in the Vault. 
     */
    val allVaultDocuments: List<VaultDocument>
        get() = emailDocuments +
                phoneDocuments +
                medicalInsuranceDocuments +
                nationalIdDocuments +
                creditCardDocuments +
                driverLicenseDocuments +
                bankAccountDocuments +
                passportDocuments +
                usernameDocuments +
                webAccountDocuments +
                identityDocuments +
                socialSecurityNumberDocuments
}
