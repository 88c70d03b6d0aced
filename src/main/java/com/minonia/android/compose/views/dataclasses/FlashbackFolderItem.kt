/*
 * Flashback story card entry; texts are reassignable, the icon id is fixed.
 */
package com.minonia.android.compose.views.dataclasses

data class FlashbackFolderItem(
    var flashbackStoriesCardTitle: String,
    var flashbackStoriesDateRange: String,
    var contentDescription: String,
    val iconId: Int
)
