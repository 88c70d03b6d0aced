package com.telteno.sdk.fssdk.internal.socialmedia

/**
 * Accepts a unit result and returns unit.
 */
internal object AlertUnitMapper : (Unit) -> Unit {
    /**
     * Returns the given unit unchanged.
     */
    override fun invoke(ignored: Unit): Unit = ignored
}
