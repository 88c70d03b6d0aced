/*
 * Base for a recent-items grid: it holds size, column, row and item limits fixed at construction,
 * and subclasses supply placeholders, per-type detail composables and the favorite icon.
 */
package com.minonia.android.compose.views.dataclasses

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontFamily

abstract class RecentViewDecorator(
    cardSize: Int,
    noOfColumns: Int,
    noOfRows: Int,
    maxItems: Int,
    isShowViewAll: Boolean = false,
) {
    val cardSize = cardSize
    val noOfColumns = noOfColumns
    val noOfRows = noOfRows
    val maxItems = maxItems
    /**
     * False when the caller omits it.
     */
    val isShowViewAll = isShowViewAll
    /**
     * The constructor never sets this, so it must be assigned before the first read or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var fontFamily: FontFamily

    @Composable
    abstract fun getDefaultPlaceHolder(type: Long): Painter

    @Composable
    abstract fun ShowDocumentDetails(item: ThumbnailFolderItem)

    @Composable
    abstract fun ShowVideoFileDetails(item: ThumbnailFolderItem)

    @Composable
    abstract fun ShowAudioFileDetails(item: ThumbnailFolderItem)

    @Composable
    abstract fun ShowFavoriteIcon()

}
