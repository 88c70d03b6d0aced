package com.minonia.mobilecomponents.android.common.ux.cloudcontent

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Adapts a plain composable so it can be passed as lazy list item content.
 */
internal class ItemContentWrapper(private val composable: @Composable () -> Unit) {
    // List item content that just renders the wrapped composable
    internal val invoke: @Composable LazyItemScope.() -> Unit = {
        composable()
    }
}
