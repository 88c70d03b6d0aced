/*
 * Immutable address record whose seven fields are all non-null strings and compare by value.
 */
package com.telteno.sdk.fssdk

data class IdentityInsuranceAddressInfo(
    val addressLine1: String,
    val addressLine2: String,
    val addressLine3: String,
    val city: String,
    val region: String,
    val postalCode: String,
    val countryCode: String,
)
