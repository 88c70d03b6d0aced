package com.telteno.ucf.pedestal.interfaces.usecase

/** What a status use case reports: the [Loaded] value of the status. */
sealed class Status<out T> {
    /** The status is known: [value]. */
    class Loaded<out T>(val value: T) : Status<T>()
}
