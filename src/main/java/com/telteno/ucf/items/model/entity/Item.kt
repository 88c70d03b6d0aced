package com.telteno.ucf.items.model.entity

/** An item that identity monitoring watches: its reference, kind, masked value and state. */
data class Item(
    val ref: String,
    val type: ItemType,
    val value: String,
    val confirmed: Boolean
)

/** Kinds of monitored items. */
enum class ItemType { EMAIL, PHONE, USERNAME, SSN, CREDIT_CARD, BANK_ACCOUNT, PASSPORT, DRIVER_LICENSE }
