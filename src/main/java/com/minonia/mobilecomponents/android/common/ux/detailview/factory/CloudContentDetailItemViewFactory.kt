/*
 * Renders one cloud folder item for the detail screen through the shared
 * CloudContentItemViewFactory contract. Each CellView call wraps the item in a
 * CloudFolderItemModel and builds a FolderItemViewModel from it. It then passes that view model,
 * the injected font family and the click callbacks to CloudFolderItemDetailView.
 */
package com.minonia.mobilecomponents.android.common.ux.detailview.factory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontFamily
import com.minonia.mobilecomponents.android.common.ux.cloudcontent.CloudContentItemViewFactory
import com.minonia.mobilecomponents.android.common.ux.cloudcontent.LayoutType
import com.minonia.mobilecomponents.android.common.ux.detailview.compose.CloudFolderItemDetailView
import com.minonia.mobilecomponents.android.common.ux.folderitem.CloudFolderItemModel
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemData
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemViewModel
import javax.inject.Inject

class CloudContentDetailItemViewFactory @Inject constructor(
    private val folderItemViewModelFactory: FolderItemViewModel.Factory,
    val fontFamily: FontFamily,
    private val cloudFolderItemModelFactory: CloudFolderItemModel.Factory
) : CloudContentItemViewFactory {

    @Composable
    override fun CellView(
        item: FolderItemData,
        layoutType: LayoutType,
        isMultiSelectEnabled: Boolean,
        onItemClick: (FolderItemData) -> Unit,
        onPreviewClicked: (FolderItemData) -> Unit,
        updateMultiSelectState: (Boolean) -> Unit,
        onItemSelectionChanged: (FolderItemData) -> Unit,
        isPaused: Boolean
    ) {
        // remember has no keys, so the view model is built once for this composition position and
        // kept across recompositions. A different item passed later at the same position does not
        // rebuild it.
        val cloudFolderItemVM =
            remember { folderItemViewModelFactory.create(cloudFolderItemModelFactory.create(item)) }
        // Only the PREVIEW layout draws anything; other layout types leave the cell empty.
        if (layoutType == LayoutType.PREVIEW) {
            CloudFolderItemDetailView(
                viewModel = cloudFolderItemVM,
                fontFamily = fontFamily,
                onItemClick = onItemClick,
                onPreviewClicked = onPreviewClicked,
                isPaused = isPaused
            )
        }
    }
}
