package com.minonia.mobilecomponents.android.common.ux.cloudcontent

import androidx.compose.foundation.lazy.LazyListState

/**
 * Extension method of [LazyListState] that scrolls the list to the top.
 */
internal suspend fun LazyListState.scrollListToTop() {
    // Index 0 with offset 0 puts the first item flush with the top, and the scroll is animated
    // rather than a jump.
    this.animateScrollToItem(0, 0)
}
