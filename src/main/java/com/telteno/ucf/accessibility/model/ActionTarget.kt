package com.telteno.ucf.accessibility.model

/**
 * The global action that a request refers to.
 */
data class ActionTarget(private val actionId: String) {
    fun id(): String = actionId
}
