/*
 * Draws one row of a folder listing plus the header and icon pieces it uses. The row has an
 * optional multi-select checkbox, a leading icon picked from the item's data class type or
 * container flag, the name and a detail line, a trailing arrow for containers, and a divider. All
 * row data comes through FolderItemViewModel and its FolderItemData. Selection is changed directly
 * on that data, while taps, long presses and selection changes are reported through the callbacks.
 * Thumbnail rows call viewDisplayed while composing, and every row calls viewDisposed when it
 * leaves composition.
 */
package com.minonia.mobilecomponents.android.common.ux.folderitem

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.ux.R
import com.minonia.mobilecomponents.android.common.ux.cloudcontent.LayoutType
import com.minonia.mobilecomponents.android.common.ux.style.COMMON_UX_DESCRIPTION_BLACK
import com.minonia.mobilecomponents.android.common.ux.style.LIGHT_GRAY_HEADER_BG
import com.minonia.mobilecomponents.android.common.ux.util.fontDimensionResource

/**
 * Emits two sibling nodes, the Row and then the Divider, so the caller's container decides how
 * they stack. The isMultiSelectEnabled flag switches a tap between toggling selection and calling
 * onItemClick. A long press always selects the item and then calls onItemLongPressed, even when
 * multi-select is off.
 */
@Composable
fun NewFolderItemListView(
    viewModel: FolderItemViewModel,
    isMultiSelectEnabled: Boolean,
    onItemClick: (Offset, FolderItemData) -> Unit,
    onItemLongPressed: (Offset, FolderItemData) -> Unit,
    onItemSelected: (FolderItemData) -> Unit,
    fontFamily: FontFamily
) {
    val itemData = viewModel.folderItemData
    val item = itemData.folderItem
    val context = LocalContext.current

    // The key is the selection flag read during this composition. onItemSelected therefore fires
    // once on first composition and again whenever a recomposition sees a different flag, whether
    // the change came from a tap, a long press or the checkbox.
    LaunchedEffect(itemData.isSelected()) {
        onItemSelected(itemData)
    }

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                horizontal = dimensionResource(id = R.dimen.commonux_content_view_header_padding_horizontal_brand_3),
                vertical = dimensionResource(id = R.dimen.commonux_folder_item_padding_vertical)
            )
            .padding(
                top = dimensionResource(id = R.dimen.standard_8dp),
                bottom = dimensionResource(id = R.dimen.standard_8dp)
            )
            .pointerInput(isMultiSelectEnabled) {
                detectTapGestures(
                    onLongPress = {
                        itemData.select()
                        onItemLongPressed(it, itemData)
                    },
                    onTap = {
                        if (isMultiSelectEnabled) {
                            // In multi-select mode a tap only flips selection, and onItemClick is
                            // not called.
                            itemData.toggleSelection()
                        } else {
                            onItemClick(it, itemData)
                        }
                    }
                )
            }
    )
    {
        // The checkbox ignores the Boolean it is given and toggles the shared selection instead.
        // The tap handler and the checkbox therefore change the same state, and the checkbox shows
        // whatever isSelected returns on the next composition.
        NewMultiSelectModeCheckBox(
            isVisible = isMultiSelectEnabled,
            defaultCheckState = itemData.isSelected(),
            onCheckChange = { itemData.toggleSelection() }
        )
        // Data classes shown with a loaded thumbnail
        if (item.dataClassType == 32L || item.dataClassType == 64L || item.dataClassType == 96L || item.dataClassType == 116L) {
            // This runs during composition, so it runs again on every recomposition of this
            // branch, not just once.
            viewModel.viewDisplayed()
            NewImageBitmap(viewModel = viewModel)
        } else if (item.dataClassType == 4L) {
            // Type 4 draws the extension badge only for a ClientSyncFolderItem. Any other
            // FolderItem of that type leaves the icon slot empty, and the text column shifts to
            // the start.
            if (item as? ClientSyncFolderItem != null) {
                NewShowDocumentIcon(folderItem = item, fontFamily = fontFamily)
            }
        } else if (item.dataClassType == 16L) {
            NewShowMusicIcon(
                viewModel = viewModel,
            )
        } else if (item.isContainer) {
            Image(
                painter = painterResource(R.drawable.commonux_folder_img),
                modifier = Modifier.size(
                    dimensionResource(id = R.dimen.commonux_content_view_folder_item_Image_size_brand_3)
                ),
                contentDescription = null,
            )
        } else {
            // For non-containers outside the listed types, the icon resource comes from the view
            // model's iconAsPerDataClass.
            Image(
                painter = painterResource(viewModel.iconAsPerDataClass),
                modifier = Modifier.size(
                    dimensionResource(id = R.dimen.commonux_content_view_item_Image_size_brand_3)
                ),
                contentDescription = null,
            )
        }

        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.standard_8dp)),
            modifier = Modifier
                .weight(1f, fill = true)
                .align(Alignment.CenterVertically)
                .wrapContentHeight()
                .padding(start = dimensionResource(id = R.dimen.standard_16dp))
        ) {
            Text(
                text = item.name,
                fontSize = fontDimensionResource(id = R.dimen.commonux_cloud_content_title_text_font_size),
                color = Color.Black,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                textAlign = TextAlign.Left,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            if (item.isContainer) {
                // For containers, listItemDetailsText must hold a decimal integer, because toInt
                // throws otherwise. The number is used both to pick the plural form and as its
                // format argument, so "3" picks the plural form for 3 and inserts 3 into it.
                val itemText = context.resources.getQuantityString(
                    R.plurals.commonux_item_count,
                    viewModel.listItemDetailsText.toInt(),
                    viewModel.listItemDetailsText.toInt(),
                )
                Text(
                    text = itemText,
                    fontSize = fontDimensionResource(id = R.dimen.commonux_cloud_content_description_text_font_size),
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamily,
                    color = COMMON_UX_DESCRIPTION_BLACK,
                    textAlign = TextAlign.Left,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

            } else {
                // For non-containers, the detail text is shown as given, with no plural
                // formatting.
                Text(
                    text = viewModel.listItemDetailsText,
                    fontSize = fontDimensionResource(id = R.dimen.commonux_cloud_content_description_text_font_size),
                    fontFamily = fontFamily,
                    color = COMMON_UX_DESCRIPTION_BLACK,
                    textAlign = TextAlign.Left,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        if (item.isContainer) {
            Image(
                painter = painterResource(R.drawable.composables_folder_item_arrow),
                modifier = Modifier.size(
                    dimensionResource(id = R.dimen.commonux_private_folder_image_size)
                ),
                contentDescription = null,
            )
        }
    }

    Divider(
        modifier = Modifier
            .padding(
                start = dimensionResource(id = R.dimen.commonux_divider_padding_brand_3),
                end = dimensionResource(id = R.dimen.commonux_divider_padding_brand_3)
            ),
        startIndent = 0.dp,
        color = colorResource(R.color.commonux_divider_lightgrey),
        thickness = dimensionResource(R.dimen.commonux_divider_thickness),
    )
    // Keyed on Unit, the effect is set up once per entry into composition. viewDisposed runs only
    // when the row leaves composition, not on recomposition.
    DisposableEffect(Unit, effect = {
        onDispose {
            viewModel.viewDisposed()
        }
    })
}

/**
 * The grid parameter only chooses the horizontal padding, GRID taking the grid header dimension
 * and any other LayoutType the brand list one. Vertical padding is the same in both cases, and the
 * header text is bold.
 */
@Composable
fun NewHeaderText(headerString: String, fontFamily: FontFamily, grid: LayoutType) {

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(LIGHT_GRAY_HEADER_BG)
            .then(
                if (grid == LayoutType.GRID) {
                    Modifier.padding(
                        horizontal = dimensionResource(id = R.dimen.commonux_content_grid_view_header_padding_horizontal),
                        vertical = dimensionResource(id = R.dimen.commonux_content_view_header_padding_vertical)
                    )
                } else {
                    Modifier.padding(
                        horizontal = dimensionResource(id = R.dimen.commonux_content_view_header_padding_horizontal_brand_3),
                        vertical = dimensionResource(id = R.dimen.commonux_content_view_header_padding_vertical)
                    )
                }
            ),
        contentAlignment = Alignment.TopStart
    )
    {
        Text(
            text = headerString,
            fontSize = fontDimensionResource(id = R.dimen.commonux_cloud_content_header_text_font_size),
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
        )
    }
}

/**
 * Shows the view model's bitmap when getImageBitmap returns one, and otherwise shows a placeholder
 * drawable. Both branches use the same size and rounded clip, so the row layout does not change
 * when a loaded bitmap replaces the placeholder.
 */
@Composable
fun NewImageBitmap(
    viewModel: FolderItemViewModel
) {
    val imageBitmap = viewModel.getImageBitmap()
    if (imageBitmap != null) {
        Image(
            painter = BitmapPainter(imageBitmap as ImageBitmap),
            contentDescription = null,
            modifier = Modifier
                .size(dimensionResource(id = R.dimen.commonux_content_view_item_Image_size_brand_3))
                .clip(
                    RoundedCornerShape(
                        dimensionResource(R.dimen.commonux_content_view_item_Image_rounded_corner_radius)
                    )
                ),
        )
    } else {
        Image(
            painter = painterResource(R.drawable.commonux_thumbnail_placeholder),
            modifier = Modifier
                .size(dimensionResource(id = R.dimen.commonux_content_view_item_Image_size_brand_3))
                .clip(
                    RoundedCornerShape(
                        dimensionResource(R.dimen.commonux_content_view_item_Image_rounded_corner_radius)
                    )
                ),
            contentDescription = null,
        )
    }
}

/**
 * Holds no check state of its own. The checked value is whatever defaultCheckState is on each
 * composition, so the box only changes after the caller's state changes. expandIn and shrinkOut
 * animate the box's size, so the row's other contents shift smoothly as multi-select turns on or
 * off.
 */
@Composable
fun NewMultiSelectModeCheckBox(
    isVisible: Boolean,
    defaultCheckState: Boolean,
    onCheckChange: (Boolean) -> Unit
) {
    AnimatedVisibility(
        visible = isVisible,
        enter = expandIn(),
        exit = shrinkOut(),
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(end = dimensionResource(id = R.dimen.standard_16dp))
        ) {

            Checkbox(
                checked = defaultCheckState,
                onCheckedChange = {
                    onCheckChange(it)
                },
                modifier = Modifier
                    .size(size = dimensionResource(id = R.dimen.standard_24dp)),
                colors = CheckboxDefaults.colors(
                    checkedColor = colorResource(id = R.color.multi_select_checkbox_checked_color),
                    uncheckedColor = colorResource(id = R.color.multi_select_checkbox_unchecked_color),
                    checkmarkColor = colorResource(id = R.color.multi_select_checkbox_checkmark_color)
                )
            )

        }
    }

}

@Composable
fun NewShowDocumentIcon(folderItem: FolderItem, fontFamily: FontFamily) {
    // The safe cast both decides whether anything is drawn and smart-casts folderItem so extension
    // can be read. Any other FolderItem produces no output.
    if (folderItem as? ClientSyncFolderItem != null) {
        Box(
            modifier =
            Modifier
                .size(dimensionResource(id = R.dimen.commonux_content_view_item_Image_size_brand_3))
                .background(
                    colorResource(id = R.color.commonux_private_folder_document_icon_color),
                    RoundedCornerShape(dimensionResource(R.dimen.commonux_content_view_item_Image_rounded_corner_radius))
                ),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = folderItem.extension?.uppercase() ?: "",
                modifier = Modifier
                    .padding(dimensionResource(id = R.dimen.standard_4dp)),
                color = colorResource(id = R.color.commonux_private_folder_document_icon_text_color),
                fontSize = fontDimensionResource(id = R.dimen.commonux_private_folder_icon_text_size),
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
        }
    }
}

/**
 * Stacks two layers in one rounded box: first the bitmap or placeholder from NewImageBitmap, then
 * the song drawable drawn on top with its own padding.
 */
@Composable
fun NewShowMusicIcon(
    viewModel: FolderItemViewModel,
) {
    Box(
        modifier =
        Modifier
            .size(dimensionResource(id = R.dimen.commonux_content_view_item_Image_size_brand_3))
            .background(
                colorResource(id = R.color.commonux_private_folder_document_icon_color),
                RoundedCornerShape(dimensionResource(R.dimen.commonux_content_view_item_Image_rounded_corner_radius))
            ),
        contentAlignment = Alignment.Center,
    ) {
        // Runs on each composition of the box, like the same call in the thumbnail branch of
        // NewFolderItemListView.
        viewModel.viewDisplayed()
        NewImageBitmap(viewModel)
        Image(
            painter = painterResource(R.drawable.commonux_asset_thumbnail_song),
            contentDescription = null,
            modifier = Modifier
                .padding(dimensionResource(id = R.dimen.commonux_content_view_item_music_padding)),

        )

    }
}
