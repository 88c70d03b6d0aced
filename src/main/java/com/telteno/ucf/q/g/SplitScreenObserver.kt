package com.telteno.ucf.q.g

import com.device.display.window.state.WindowState

/**
 * No-op sink for [WindowState] updates.
 */
internal object SplitScreenObserver : (WindowState) -> Unit {
    /**
     * Every window state update is dropped; nothing reacts to split-screen changes.
     */
    override fun invoke(splitScreenInUse: WindowState) {
        // Intentionally ignores the update.
    }
}
