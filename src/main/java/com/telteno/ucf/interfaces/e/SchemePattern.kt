/*
 * Matches a lowercase letter-or-digit scheme followed by "://" at the start of the string.
 */
package com.telteno.ucf.interfaces.e

object SchemePattern {
    val regex = Regex("^([a-z0-9]+://)")
}
