package com.telteno.ucf.pedestal.interfaces.lifecycle

/** A part of the SDK that runs in the background once the SDK has started. */
interface StartableComponent {

    fun start()
}
