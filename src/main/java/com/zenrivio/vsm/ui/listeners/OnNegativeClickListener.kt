package com.zenrivio.vsm.ui.listeners

/**
 * Told when the user declines a VSM dialog.
 */
interface OnNegativeClickListener {
    fun negativeClickListener()
}
