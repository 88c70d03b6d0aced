package com.telteno.ucf.chrome.datasource

import com.telteno.ucf.interfaces.chrome.ConnectionState
import com.telteno.ucf.interfaces.chrome.OverlayVisibility

/** Told by [ChromeEventProcessor] what the protection's views are to show. */
interface ChromeUiCallback {
    fun onDeviceChanged(device: String)

    fun onOverlayVisibilityChanged(state: OverlayVisibility)

    fun onEmulateBackChanged(shouldEmulateBack: Boolean)

    fun onConnectionStateChanged(connected: ConnectionState)

    fun onActivityNameChanged(activityName: String)
}
