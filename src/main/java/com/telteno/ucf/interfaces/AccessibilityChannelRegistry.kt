package com.telteno.ucf.interfaces

import android.accessibilityservice.AccessibilityServiceInfo
import com.telteno.ucf.interfaces.accessibility.AccessibilityEventListener

/** The accessibility service's listeners, and the configuration (watched apps, events) it runs with. */
interface AccessibilityChannelRegistry {
    fun register(listener: AccessibilityEventListener)

    fun unregister(listener: AccessibilityEventListener)

    fun updateServiceConfig(config: AccessibilityServiceInfo)
}
