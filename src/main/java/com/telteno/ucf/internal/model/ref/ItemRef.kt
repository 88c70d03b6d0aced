package com.telteno.ucf.internal.model.ref

/**
 * Points at a stored item by its key.
 */
data class ItemRef(private val itemKey: String) {
    fun key(): String = itemKey
}
