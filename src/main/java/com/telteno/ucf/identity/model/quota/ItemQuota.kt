package com.telteno.ucf.identity.model.quota

/** How many items of one type are monitored ([used]) out of the licensed [quota]. */
data class ItemQuota(
    private val used: Int,
    private val quota: Int,
) {
    fun used(): Int = used

    fun quota(): Int = quota
}
