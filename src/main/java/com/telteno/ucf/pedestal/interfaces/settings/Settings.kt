/*
 * Declares three read-only integer settings and two boolean ones; the empty companion lets
 * extensions target Settings.Companion.
 */
package com.telteno.ucf.pedestal.interfaces.settings

interface Settings {
    val firstValue: Int
    val secondValue: Int
    val firstFlag: Boolean
    val secondFlag: Boolean
    val thirdValue: Int

    companion object
}
