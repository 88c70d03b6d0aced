package com.telteno.ucf.pedestal.interfaces

/** Keeps one text value across runs of the app. */
interface ValueStore {

    /** The stored value, or null when none is stored. */
    fun readValue(): String?

    /** Stores [value]; null removes the stored value. */
    fun storeValue(value: String?)
}
