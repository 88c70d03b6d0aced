package com.android.mcafee.devicesync

import com.android.mcafee.storage.AppStateManager

/**
 * The device sync handler that the splash screen's view model is given; it works on the app's
 * stored state.
 */
class DeviceSyncHandler(private val appStateManager: AppStateManager)
