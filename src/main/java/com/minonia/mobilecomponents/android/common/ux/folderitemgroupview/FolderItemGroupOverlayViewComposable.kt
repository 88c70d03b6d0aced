/*
 * Draws a fixed-height, full-width overlay strip for a folder item group, with an optional icon
 * followed by the group title on one row. Both pieces are read straight from the group view model,
 * and each is left out when it is null or empty. A preview function renders the strip with sample
 * values.
 */
package com.minonia.mobilecomponents.android.common.ux.folderitemgroupview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.minonia.mobilecomponents.android.common.ux.R

@Composable
fun FolderItemGroupOverlayView(folderItemGroupViewModel: FolderItemGroupViewModel) {
    // Height and background colour come from resources. The Box aligns its child to the top start,
    // but the Row fills the whole Box, so vertical centring of the content comes from the Row's
    // alignment.
    Box(
        modifier = Modifier
            .height(dimensionResource(id = R.dimen.commonux_folder_overlay_item_height))
            .fillMaxWidth()
            .background(colorResource(id = R.color.commonux_overlay_folder_item_background)),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = dimensionResource(id = R.dimen.commonux_folder_overlay_item_padding)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null icon id drops both the icon and the 6 dp spacer after it, so the title then
            // starts right at the row's start padding.
            folderItemGroupViewModel.icon?.let {
                // The icon is drawn at the 16 dp dimension resource and tinted with the app
                // background colour, so the drawable's own colours are replaced by that single
                // tint.
                Icon(painter = painterResource(id = it), contentDescription = stringResource(R.string.commonux_foldergroupview_overlay_icon_content_description), Modifier.size(dimensionResource(id = R.dimen.standard_16dp)), tint = colorResource(id = R.color.commonux_app_background))
                Spacer(modifier = Modifier.size(6.dp))
            }
            // An empty title emits no Text at all. With neither an icon nor a title, the strip
            // shows only its background colour.
            if (folderItemGroupViewModel.title.isNotEmpty()) {
                Text(text = folderItemGroupViewModel.title, style = TextStyle(color = colorResource(id = R.color.text_white), fontSize = 12.sp, fontWeight = FontWeight.W600, textAlign = TextAlign.Center))
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewFolderItemGroupOverlayView() {
    // Arguments are positional: an icon resource, the title, and a third string passed empty. The
    // preview shows the favourite icon next to the "Favorite" title.
    val viewModel = FolderItemGroupViewModel(
        R.drawable.asset_menu_favorite,
        "Favorite",
        ""
    )
    FolderItemGroupOverlayView(folderItemGroupViewModel = viewModel)
}
