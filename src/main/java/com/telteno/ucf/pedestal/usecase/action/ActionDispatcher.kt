package com.telteno.ucf.pedestal.usecase.action

/** Hands an action to the feature that carries it out. */
interface ActionDispatcher {
    fun dispatch(action: Any)
}
