package com.telteno.ucf.breaches.model.data

/** Kind of a monitored item shown on the breaches screens. */
enum class Kind { PHONE, EMAIL, USERNAME }

/** A monitored item with the text shown for it. */
data class Item(
    val id: String,
    val kind: Kind,
    val data: String
)

/** The monitored items shown together. */
class ItemSet(private val items: List<Item>) {
    fun items(): List<Item> = items

    override fun equals(other: Any?): Boolean = other is ItemSet && items == other.items
    override fun hashCode(): Int = items.hashCode()
    override fun toString(): String = "ItemSet(items=$items)"
}

/** A pending action on an item of [kind], e.g. a masked value to reveal, with its text. */
data class Action(
    val itemId: String,
    val kind: Kind,
    val value: String
)
