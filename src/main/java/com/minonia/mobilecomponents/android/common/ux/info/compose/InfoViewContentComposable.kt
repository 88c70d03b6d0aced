package com.minonia.mobilecomponents.android.common.ux.info.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import com.minonia.mobilecomponents.android.common.ux.R
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemViewModel
import com.minonia.mobilecomponents.android.common.ux.info.model.InfoScreenTopAppBarModel
import com.minonia.mobilecomponents.android.common.ux.util.setTestId

/**
 * Body of the full-screen info dialog: the close bar on top, then the item's picture (the document
 * icon when one is given, else its thumbnail), then its details. Pictures and videos list their
 * photo and video details; every other kind lists the document details.
 */
@Composable
fun InfoViewFullScreenContent(
    fonts: FontFamily,
    onClose: () -> Unit,
    folderItemViewModel: FolderItemViewModel,
    detailDescriptionItemMap: HashMap<String, String>,
    documentIcon: Int,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.commonux_black)),
    ) {
        InfoScreenTopActionBarComposable(fontFamily = fonts, onClose = onClose)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
        ) {
            if (documentIcon != 0) {
                FetchDocumentIcon(documentIcon)
            } else {
                FolderItemThumbnailView(folderItemViewModel)
            }
            // 32 is a picture and 64 a video; both carry capture date, resolution and format.
            when (folderItemViewModel.folderItem.dataClassType) {
                32L, 64L -> DisplayPhotoVideoInfo(detailDescriptionItemMap, folderItemViewModel)
                else -> DisplayDocumentInfo(detailDescriptionItemMap, folderItemViewModel)
            }
        }
    }
}

/**
 * Content of the info screen's top bar: the close icon, which runs the model's click action, and
 * the title beside it.
 */
@Composable
fun RowScope.InfoScreenTopAppBarContent(
    appBarModel: InfoScreenTopAppBarModel,
    fontFamily: FontFamily?,
) {
    IconButton(
        onClick = appBarModel.onItemClick,
        modifier = Modifier.setTestId(appBarModel.iconAccessibilityId),
    ) {
        Image(
            painter = painterResource(id = appBarModel.icon),
            contentDescription = appBarModel.title,
            colorFilter = ColorFilter.tint(colorResource(id = appBarModel.selectionColor)),
        )
    }
    Text(
        text = appBarModel.title,
        style = appBarModel.titleTextStyle,
        fontFamily = fontFamily,
        modifier = Modifier
            .align(Alignment.CenterVertically)
            .setTestId(appBarModel.accessibilityId),
    )
}
