/*
 * Pairs a new customer's first and last names with their address.
 */
package com.telteno.ucf.j.a

data class NewCustomerData(
    val firstname: String,
    val lastname: String,
    val address: AddressInformation
)
