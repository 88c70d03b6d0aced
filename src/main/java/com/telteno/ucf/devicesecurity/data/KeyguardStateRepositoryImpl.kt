/*
 * Keeps a StateFlow of KeyguardManager.isDeviceSecure that is set at construction and read again
 * on each ACTION_USER_PRESENT or ACTION_SCREEN_OFF broadcast and on each keyguardState call.
 */
package com.telteno.ucf.devicesecurity.data

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Reads the lock screen state from [manager] when asked and each time the user unlocks the device
 * or the screen goes off.
 */
class KeyguardStateRepositoryImpl(
    private val manager: KeyguardManager,
    services: Context,
) : KeyguardStateRepository {

    /**
     * Set synchronously, so collectors see a value before any broadcast arrives.
     */
    private val state = MutableStateFlow(manager.isDeviceSecure)

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            refresh()
        }
    }

    init {
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_USER_PRESENT)
            addAction(Intent.ACTION_SCREEN_OFF)
        }
        // Registered on the application context, so it outlives any shorter-lived context passed
        // in.
        services.applicationContext.registerReceiver(receiver, filter)
    }

    /**
     * A StateFlow skips equal values, so this refresh notifies collectors only when the secure
     * state has changed.
     */
    override fun keyguardState(): StateFlow<Boolean> {
        refresh()
        return state
    }

    private fun refresh() {
        state.value = manager.isDeviceSecure
    }
}
