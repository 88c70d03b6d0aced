/*
 * Holds a postal address as three free-text lines plus city, region, postal and country codes.
 */
package com.telteno.ucf.j.a

data class AddressInformation(
    val addressLine1: String,
    val addressLine2: String,
    val addressLine3: String,
    val city: String,
    val region: String,
    val postalCode: String,
    val countryCode: String
)
