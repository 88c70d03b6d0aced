/*
 * Supplies the composable pieces a folder tile draws on top of its image: favourite marker,
 * type-specific details for audio, video and documents, and a placeholder.
 */
package com.minonia.mobilecomponents.android.common.ux.folderitem

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem

interface FolderItemDecorator {
    @Composable
    fun ShowFavoriteIcon(folderItem: FolderItem)

    @Composable
    fun getDefaultPlaceHolder(dataClassType: Long): Painter

    @Composable
    fun ShowAudioFileDetails(folderItem: FolderItem)

    @Composable
    fun ShowVideoFileDetails(folderItem: FolderItem)

    @Composable
    fun ShowDocumentDetails(folderItem: FolderItem)
}
