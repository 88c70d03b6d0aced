package com.pelvatix.neon.debug.fragments

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Polls every two seconds for as long as network logging stays enabled.
 */
private suspend fun pollWhileEnabled(isEnabled: MutableState<Boolean>) {
    // The loop reads isEnabled.value again on each pass, so switching logging off ends polling
    // within one two-second delay.
    while (isEnabled.value) {
        delay(2000)
    }
}
