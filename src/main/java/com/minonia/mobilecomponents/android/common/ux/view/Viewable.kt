package com.minonia.mobilecomponents.android.common.ux.view

import androidx.compose.runtime.Composable

/**
 * Implemented by objects that provide a composable content view.
 */
interface Viewable {
    /**
     * Content is drawn in the caller's composition, so implementations must follow Compose rules.
     */
    @Composable
    fun LaunchContentView()
}
