package com.zenrivio.onboarding.scan.ui.listeners

/**
 * Told when the user confirms a dialog.
 */
interface OnPositiveClickListener {
    fun positiveClickListener()
}
