package com.pelvatix.uafids.vault.documents.model

/**
 * Extension method to check if data breach monitoring is supported for the document type
 */
fun UAFVaultDocument.isMonitoredSupported(): Boolean {
    // Only these eight subtypes report true; any other subtype, including ones added later, falls
    // to false unless listed here.
    return when (this) {
        is UAFVaultDocument.Email,
        is UAFVaultDocument.Phone,
        is UAFVaultDocument.CreditCard,
        is UAFVaultDocument.SocialSecurityNumber,
        is UAFVaultDocument.Passport,
        is UAFVaultDocument.DriverLicense,
        is UAFVaultDocument.BankAccount,
        is UAFVaultDocument.Username -> true
        else -> false
    }
}
