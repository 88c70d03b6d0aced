/*
 * Pairs a customer's personal information with the key identifying that customer.
 */
package com.telteno.sdk.fssdk

data class IdentityInsuranceCustomerInfo(
    val personalInformation: IdentityInsurancePersonalInfo,
    val customerKey: String
)
