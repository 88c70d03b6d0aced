package com.telteno.ucf.antivirus.data

/**
 * Changes the antivirus on/off state and re-reads it.
 */
interface AvStateSetter {
    fun setEnabled(enabled: Boolean)

    /** Re-reads the state from its source and publishes it. */
    fun refresh()
}
