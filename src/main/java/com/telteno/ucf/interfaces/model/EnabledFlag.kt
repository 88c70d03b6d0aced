/*
 * Immutable holder of one boolean, false by default.
 */
package com.telteno.ucf.interfaces.model

data class EnabledFlag(val enabled: Boolean = false) {
    override fun toString(): String = "onDisableRequested(onEnabled=$enabled)"
}
