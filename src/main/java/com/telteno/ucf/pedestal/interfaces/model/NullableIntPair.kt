/*
 * Holds two optional mutable integers, both null by default, exposed to Java as plain fields
 * through @JvmField.
 */
package com.telteno.ucf.pedestal.interfaces.model

data class NullableIntPair(
    @JvmField var first: Int? = null,
    @JvmField var second: Int? = null
) {
    override fun toString(): String = "onDisableRequested(onDisableRequested=$first, onEnabled=$second)"
}
