package com.telteno.ucf.chrome.datasource

import com.telteno.ucf.chrome.model.ChromeScreen

/** Told by [ChromeScreenDataSource] when Chrome's screen or its screen mode changes. */
internal interface ChromeScreenCallback {
    fun onScreenModeChanged(mode: ScreenMode)

    fun onScreenChanged(screen: ChromeScreen)
}
