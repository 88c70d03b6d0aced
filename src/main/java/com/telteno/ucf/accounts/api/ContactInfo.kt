/*
 * Contact details where only name is required; other fields default to empty strings.
 */
package com.telteno.ucf.accounts.api

data class ContactInfo(
    val name: String,
    val image: String = "",
    val organization: String = "",
    val address: String = "",
    val phone: String = "",
    val description: String = ""
)
