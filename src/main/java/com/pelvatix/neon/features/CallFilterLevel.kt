/*
 * Lists the call filter levels; CallFilter.getFilterLevel currently returns all.
 */
package com.pelvatix.neon.features

enum class CallFilterLevel {
    high,
    mediumHigh,
    all
}
