/*
 * Two visibility states. HIDDEN comes first, so it has ordinal 0.
 */
package com.telteno.ucf.interfaces.e

enum class VisibilityState {
    HIDDEN,
    VISIBLE
}
