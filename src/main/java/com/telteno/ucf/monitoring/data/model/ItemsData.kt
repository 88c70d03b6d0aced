package com.telteno.ucf.monitoring.data.model

/** The monitored items as they are kept on the device: an empty list until the first load. */
data class ItemsData(
    val items: List<Item> = emptyList(),
    val updatedAt: Long = 0L
) {
    /**
     * A monitored item: its kind, reference and masked value, whether it is confirmed, and whether
     * it is the primary contact.
     */
    data class Item(
        val type: String = "",
        val ref: String = "",
        val value: String = "",
        val verified: Boolean = false,
        val primary: Boolean = false
    )
}
