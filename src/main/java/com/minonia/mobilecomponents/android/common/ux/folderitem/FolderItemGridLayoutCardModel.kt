/*
 * Grid or carousel card that renders folder items four per row. Its view model and item list must
 * both be assigned before refresh, which rebuilds composableViews that views then exposes.
 */
package com.minonia.mobilecomponents.android.common.ux.folderitem

import androidx.compose.runtime.Composable

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.ux.cards.CarouselCardModel
import com.minonia.mobilecomponents.android.common.ux.cards.GridLayoutCardModel

class FolderItemGridLayoutCardModel : GridLayoutCardModel, CarouselCardModel {

    /**
     * Must be set before refresh; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var folderItemGridLayoutCardViewModel: FolderItemGridLayoutCardViewModel

    override val columnCount: Int
        get() = COLUM_COUNT
    override val views: List<@Composable () -> Unit>
        get() = composableViews

    var composableViews: List<@Composable () -> Unit> = ArrayList()
        private set

    override fun itemSelected(index: Int) {
    }

    lateinit var folderItems: List<FolderItem>

    override fun refresh() {
        // Replaces the whole list, so views reads the new set only after this call.
        composableViews = folderItemGridLayoutCardViewModel.prepareViews(folderItems)
    }

    companion object {
        private const val COLUM_COUNT = 4
    }
}
