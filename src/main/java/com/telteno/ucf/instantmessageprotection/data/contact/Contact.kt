package com.telteno.ucf.instantmessageprotection.data.contact

/**
 * A sender that the user trusts; messages from a saved contact are not checked.
 */
data class Contact(
    val id: Int = 0,
    val name: String,
    val address: String,
)
