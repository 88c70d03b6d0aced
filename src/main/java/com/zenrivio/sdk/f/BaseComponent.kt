package com.zenrivio.sdk.f

/**
 * The base component.
 */
abstract class BaseComponent {
    /** Hands a command, by its string id, to the component for processing. */
    abstract fun post(command: String)
}
