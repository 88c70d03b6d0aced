package com.telteno.ucf.pedestal.interfaces

/** A part of the SDK that the SDK start initializes once, before any feature is used. */
interface InitializableComponent {

    fun initialize()
}
