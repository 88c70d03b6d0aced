/*
 * Pairs one event name with the action strings mapped to it, and totalActions is just the list
 * size.
 */
package com.android.mcafee.sdk.eventbus.validate

data class EventActions (
    val actualEvent : String,
    val actualActions: List<String>) {
    val totalActions : Int
        get(){
            return actualActions.size
        }

    override fun toString(): String {
        return "EventActions($actualEvent actions size:${actualActions.size})"
    }
}
