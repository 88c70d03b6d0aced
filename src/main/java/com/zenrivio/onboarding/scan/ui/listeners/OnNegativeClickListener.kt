package com.zenrivio.onboarding.scan.ui.listeners

/**
 * Told when the user declines a dialog.
 */
interface OnNegativeClickListener {
    fun negativeClickListener()
}
