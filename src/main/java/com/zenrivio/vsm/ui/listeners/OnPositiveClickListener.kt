package com.zenrivio.vsm.ui.listeners

/**
 * Told when the user confirms a VSM dialog.
 */
interface OnPositiveClickListener {
    fun positiveClickListener()
}
