package com.telteno.ucf.ultralightmanager

import android.content.Context
import com.telteno.ucf.interfaces.ultralight.UltralightController
import com.telteno.ucf.interfaces.ultralight.UltralightStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Turns the ultralight overlay on or off and reports whether it is on. */
class UltralightViewManager(
    private val context: Context,
    private val mode: Int,
    private val settings: UltralightSettings,
    private val policy: Int,
) : UltralightController, UltralightStatus {
    private val enabled = MutableStateFlow(settings.isEnabled)

    val isEnabled: StateFlow<Boolean> get() = enabled

    fun setEnabled(value: Boolean) {
        settings.isEnabled = value
        enabled.value = value
    }
}
