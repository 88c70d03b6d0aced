package com.minonia.mobilecomponents.android.common.ux.cloudcontent

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily

/**
 * A null fontFamily is passed through unchanged to ShowEmptyFolder.
 */
internal class EmptyFolderContent(private val fontFamily: FontFamily?) {
    // List item content shown when the folder has no items
    internal val invoke: @Composable LazyItemScope.() -> Unit = {
        ShowEmptyFolder(fontFamily, true, true)
    }
}
