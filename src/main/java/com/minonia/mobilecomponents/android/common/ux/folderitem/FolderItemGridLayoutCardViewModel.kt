/*
 * Turns a list of FolderItems into composable tiles: each item is wrapped in FolderItemData, then
 * a CloudFolderItemModel, then a FolderItemViewModel. Each tile gets the current cell size and
 * selection callback.
 */
package com.minonia.mobilecomponents.android.common.ux.folderitem

import androidx.compose.runtime.Composable

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

import javax.inject.Inject

class FolderItemGridLayoutCardViewModel @Inject constructor(
    val folderItemViewModelFactory: FolderItemViewModel.Factory,
    private val cloudFolderItemModelFactory: CloudFolderItemModel.Factory
) {

    /**
     * Copied into each model inside prepareViews, so changing it later does not resize tiles
     * already built.
     */
    var cellsize: Float = 0.0f

    /**
     * Captured by each tile at build time; assign it before prepareViews for tiles to report taps.
     */
    var onItemSelected: (file: FolderItem) -> Unit = {}

    internal fun createFolderItemData(folderItem: FolderItem) = FolderItemData(folderItem)

    @ExcludeNotGeneratedFromCodeCoverage
    internal fun prepareViews(folderItems: List<FolderItem>): List<@Composable () -> Unit> {
        val views = mutableListOf<@Composable () -> Unit>()
        // Iterates over a copy, so changes to the caller's list during the loop do not affect it.
        folderItems.toList().forEach {
            val model =
                folderItemViewModelFactory.create(
                    cloudFolderItemModelFactory.create(
                        createFolderItemData(it)
                    )
                )
            model.cellSize = cellsize
            // The final lambda tells the model its tile has been shown.
            views.add { FolderItemView(model, false, onItemSelected) { model.viewDisplayed() } }
        }
        return views
    }
}
