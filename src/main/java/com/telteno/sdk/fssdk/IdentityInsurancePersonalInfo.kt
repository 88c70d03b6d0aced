/*
 * Holds the name and address that createCustomer and updateCustomer send.
 */
package com.telteno.sdk.fssdk

data class IdentityInsurancePersonalInfo(
    val firstName: String,
    val lastName: String,
    val address: IdentityInsuranceAddressInfo,
)
