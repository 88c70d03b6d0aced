package com.pelvatix.neon.behaviors

/**
 * Compares two strings ignoring case; a null receiver equals only a null argument.
 */
fun String?.equalsWithoutCase(other: String?): Boolean = this.equals(other, ignoreCase = true)
