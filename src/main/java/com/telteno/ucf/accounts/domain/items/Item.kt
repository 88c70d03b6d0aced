package com.telteno.ucf.accounts.domain.items

/** A monitored item (an e-mail address, phone number or username) and whether it is verified. */
data class Item(
    val id: String,
    val type: ItemType,
    val value: String,
    val verified: Boolean
)
