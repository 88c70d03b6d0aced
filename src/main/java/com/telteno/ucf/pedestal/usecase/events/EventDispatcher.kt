package com.telteno.ucf.pedestal.usecase.events

/** Hands an event to the components that listen for it. */
interface EventDispatcher {
    fun dispatch(event: Any)
}
