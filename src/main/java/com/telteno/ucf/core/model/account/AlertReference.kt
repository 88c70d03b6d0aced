package com.telteno.ucf.core.model.account

/**
 * Points at one account alert; fetches select it through [identifier].
 */
data class AlertReference(private val id: String) {

    fun identifier(): String = id
}
