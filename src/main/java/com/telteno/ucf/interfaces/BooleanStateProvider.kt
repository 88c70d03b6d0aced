package com.telteno.ucf.interfaces

import androidx.lifecycle.LiveData

/**
 * A yes/no state read through Koin; a null value means the state is not known (callers treat it
 * as false). The SDK's DI graph (AccessibilityModule) binds the app's device-admin state, which
 * FsAccessibilityService reads before the app uninstalls itself.
 */
fun interface BooleanStateProvider {
    fun state(): LiveData<Boolean?>
}
