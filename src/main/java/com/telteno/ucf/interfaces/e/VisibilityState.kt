package com.telteno.ucf.interfaces.e

/**
 * Two states only: HIDDEN or VISIBLE.
 */
internal enum class VisibilityState {
    HIDDEN,
    VISIBLE
}
