package com.telteno.ucf.core.data.model

/**
 * Points at one stored record by its id; lookups read the id through [targetId].
 */
data class RecordReference(private val target: String) {

    fun targetId(): String = target
}
