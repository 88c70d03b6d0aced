/*
 * Singleton holding a shared, mutable map of string keys to boolean flags.
 */
package com.pelvatix.neon.commands.actioncommands

object AlertsAppSessionFilter {
    val filterValues = hashMapOf<String, Boolean>()
}
