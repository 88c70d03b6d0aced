/*
 * Lists nine personal-info fields (the two name parts and the address parts) as singleton
 * subclasses, so a when over them needs no else branch.
 */
package com.telteno.sdk.fssdk

sealed class IdentityInsurancePersonalInfoField {
    /**
     * These are plain objects, not data objects, so they compare by identity and use the default
     * toString.
     */
    object FirstName : IdentityInsurancePersonalInfoField()
    object LastName : IdentityInsurancePersonalInfoField()
    object AddressLine1 : IdentityInsurancePersonalInfoField()
    object AddressLine2 : IdentityInsurancePersonalInfoField()
    object AddressLine3 : IdentityInsurancePersonalInfoField()
    object City : IdentityInsurancePersonalInfoField()
    object Region : IdentityInsurancePersonalInfoField()
    object PostalCode : IdentityInsurancePersonalInfoField()
    object CountryCode : IdentityInsurancePersonalInfoField()
}
