package com.telteno.ucf.pedestal.analytics.events.actions

/** A user or feature action that may be tracked, by its event name. */
interface Action {
    fun actionName(): String
}
