/*
 * Renders one row of a folder listing in Compose. The row responds to taps and long presses and
 * holds an optional multi-select checkbox, an image chosen by the item's dataClassType, the name
 * with a detail line, and a trailing arrow for containers, followed by a divider. Selection state
 * lives on the FolderItemData held by the FolderItemViewModel. The row changes it through select
 * and toggleSelection and reports it upward through onItemSelected, while updateMultiSelectState
 * asks the caller to turn multi-select on. For bitmap-backed items, viewDisplayed is called before
 * the bitmap is read, and viewDisposed runs when the row leaves composition.
 */
package com.minonia.mobilecomponents.android.common.ux.folderitem

import android.content.Context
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.unit.sp
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.ux.R
import com.minonia.mobilecomponents.android.common.ux.util.fontDimensionResource

/**
 * Emits the row and its divider as two sibling nodes, so the caller's layout decides how they
 * stack. isMultiSelectEnabled is owned by the caller and is only read here.
 */
@Composable
fun FolderItemListView(
    viewModel: FolderItemViewModel,
    isMultiSelectEnabled: Boolean,
    onItemClick: (FolderItemData) -> Unit,
    updateMultiSelectState: (Boolean) -> Unit,
    onItemSelected: (FolderItemData) -> Unit,
    fontFamily: FontFamily
) {
    // folderItemData and its folderItem are read once per composition. The tap handlers and
    // checkbox callback below act on this same folderItemData instance.
    val folderItemData = viewModel.folderItemData
    val folderItem = folderItemData.folderItem
    val context: Context = LocalContext.current
    // Keyed on the selection flag, so onItemSelected fires on first composition and again only
    // when a later recomposition sees isSelected() return a different value. For example, the
    // sequence false, true, false fires it three times.
    LaunchedEffect(key1 = folderItemData.isSelected()) {
        onItemSelected(folderItemData)
    }

    // - START ListItem Container -------------------------------------------
    Row(
        modifier = Modifier
            .height(dimensionResource(R.dimen.commonux_list_item_height))
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(R.dimen.commonux_content_view_header_padding_horizontal),
                vertical = dimensionResource(R.dimen.commonux_folder_item_padding_vertical)
            )
            .pointerInput(isMultiSelectEnabled) {
                // pointerInput is keyed on isMultiSelectEnabled so the gesture detector restarts
                // when the mode flips. Without the key, onTap would keep the value captured at
                // first composition, and taps would keep opening items after multi-select was
                // turned on. A long press uses select rather than toggleSelection, so an already
                // selected item stays selected, and it always requests multi-select mode.
                detectTapGestures(
                    onLongPress = {
                        // Long Press should enable the checkbox only with no toggle
                        folderItemData.select()
                        updateMultiSelectState(true)
                    },
                    onTap = {
                        if (isMultiSelectEnabled) folderItemData.toggleSelection()
                        else onItemClick(folderItemData)
                    }
                )
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // - START Checkbox for MultiSelectMode ------------------------------
        MultiSelectModeCheckBox(
            isVisible = isMultiSelectEnabled,
            defaultCheckState = folderItemData.isSelected(),
            onCheckChange = { folderItemData.toggleSelection() }
        )
        // - END Checkbox for MultiSelectMode --------------------------------

        // - START Image -----------------------------------------------------
        when (folderItem.dataClassType) {
            // These dataClassType values take the bitmap path. viewDisplayed is called before
            // ImageBitmap reads getImageBitmap. If that returns null, the image slot is left empty
            // and the text column moves to the left.
            32L, 64L, 96L, 116L -> {
                viewModel.viewDisplayed()
                ImageBitmap(viewModel)
            }
            // This type draws an extension badge only for a ClientSyncFolderItem. Any other
            // FolderItem with this type gets no image at all.
            4L -> {
                if (folderItem is ClientSyncFolderItem) {
                    ShowDocumentIcon(folderItem, fontFamily)
                }
            }
            // This type draws the music placeholder box, which also paints the item's bitmap
            // underneath when one exists.
            16L -> {
                ShowMusicIcon(viewModel)
            }
            else -> {
                // The isContainer check is reached only here. A container whose dataClassType
                // matches one of the cases above gets that case's image instead of the folder
                // drawable.
                if (folderItem.isContainer) {
                    Image(
                        painter = painterResource(R.drawable.commonux_folder_img),
                        contentDescription = null,
                        modifier = Modifier
                            .size(dimensionResource(R.dimen.commonux_content_view_item_Image_size))
                    )
                } else {
                    // For non-containers, iconAsPerDataClass supplies the drawable resource id
                    // that painterResource loads.
                    Image(
                        painter = painterResource(viewModel.iconAsPerDataClass),
                        contentDescription = null,
                        modifier = Modifier
                            .size(dimensionResource(R.dimen.commonux_content_view_item_Image_size))
                    )
                }
            }
        }
        // - END Image -------------------------------------------------------

        // - START Title and Description -------------------------------------
        Column(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(
                    dimensionResource(R.dimen.commonux_padding_16dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Item Name
            Text(
                text = folderItem.name,
                color = Color.Black,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily,
                textAlign = TextAlign.Left,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // Item Details : Item count for folder OR created date for other
            if (folderItem.isContainer) {
                //Using Context to provide support for Plurals.
                val resources = context.resources
                //The second param takes the integer for choosing quantity text representation.
                //The third param takes the integer for replacing the placeholder
                // substitution in the title String.
                val title = resources.getQuantityString(
                    R.plurals.commonux_item_count, (viewModel.listItemDetailsText).toInt(),
                    (viewModel.listItemDetailsText).toInt()
                )
                // For containers, listItemDetailsText must hold an integer string, because toInt
                // throws on anything else. The same number both picks the plural form and fills
                // the placeholder. For example, in English "1" selects the one form and "5"
                // selects the other form.
                Text(
                    text = title,
                    color = Color.Black,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Left,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            } else {
                // Non-containers show listItemDetailsText verbatim, in the default font weight
                // rather than the W400 used for the count.
                Text(
                    text = viewModel.listItemDetailsText,
                    color = Color.Black,
                    fontSize = 13.sp,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Left,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        // - END Title and Description ---------------------------------------

        // - START ListItem for Container/Folder -----------------------------
        if (folderItem.isContainer) {
            // Folder widget
            Box(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // The enclosing Box fills the remaining row width, so CenterEnd pins the arrow to
                // the row's right edge after the text column.
                Image(
                    painter = painterResource(R.drawable.commonux_listitem_arrow),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                )
            }
        }
        // - END ListItem for Container/Folder -------------------------------
    }
    // - END ListItem Container ---------------------------------------------

    // - START Item separator ---------------------------------------
    Divider(
        modifier = Modifier.padding(
            start = dimensionResource(R.dimen.commonux_divider_padding),
            end = dimensionResource(R.dimen.commonux_divider_padding)
        ),
        color = colorResource(R.color.commonux_divider_lightgrey),
        thickness = dimensionResource(R.dimen.commonux_divider_thickness)
    )
    // - END Item separator ---------------------------------------

    // - START Dispose --------------------------------------------
    DisposableEffect(key1 = Unit) {
        // Keyed on Unit, so the effect is set up once when the row enters composition.
        // viewDisposed therefore fires a single time, when the caller stops emitting this row, and
        // not on each recomposition.
        onDispose {
            viewModel.viewDisposed()
        }
    }
    // - END Dispose ---------------------------------------------
}

/**
 * Draws the view model's bitmap at the shared image size, clipped to the shared corner radius. It
 * calls getImageBitmap on every composition but does not call viewDisplayed itself, so callers do
 * that first. When the result is null it emits nothing and reserves no space.
 */
@Composable
fun ImageBitmap(viewModel: FolderItemViewModel) {
    val imageBitmap = viewModel.getImageBitmap()
    imageBitmap?.run {
        // Image
        Image(
            painter = BitmapPainter(this),
            contentDescription = null,
            modifier = Modifier.size(dimensionResource(R.dimen.commonux_content_view_item_Image_size)).clip(RoundedCornerShape(dimensionResource(R.dimen.commonux_content_view_item_Image_rounded_corner_radius)))
        )
    }
}

@Composable
fun MultiSelectModeCheckBox(
    isVisible: Boolean,
    defaultCheckState: Boolean,
    onCheckChange: (Boolean) -> Unit
) {
    // The checkbox expands in and shrinks out with the mode flag. While hidden it takes no width,
    // so the image and text move right when multi-select turns on.
    AnimatedVisibility(
        visible = isVisible,
        enter = expandIn(),
        exit = shrinkOut()
    ) {
        Column(
            modifier = Modifier.padding(end = dimensionResource(R.dimen.standard_16dp)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Stateless: checked mirrors defaultCheckState on each recomposition. A tap changes
            // the box only once the caller's state changes and the row recomposes. The row's
            // callback ignores the requested value and toggles instead.
            Checkbox(
                checked = defaultCheckState,
                onCheckedChange = {
                    onCheckChange(it)
                },
                modifier = Modifier.size(dimensionResource(R.dimen.standard_24dp)),
                colors = CheckboxDefaults.colors(checkedColor = Color.Black)
            )
        }
    }
}

/**
 * Shows the file extension upper-cased inside a rounded, coloured square of the standard image
 * size. A null extension yields an empty label. Any FolderItem that is not a ClientSyncFolderItem
 * emits nothing, even when this is called directly.
 */
@Composable
fun ShowDocumentIcon(folderItem: FolderItem, fontFamily: FontFamily) {
    if (folderItem is ClientSyncFolderItem) {
        Box(
            modifier = Modifier
                .size(dimensionResource(R.dimen.commonux_content_view_item_Image_size))
                .background(
                    colorResource(R.color.commonux_private_folder_document_icon_color),
                    shape = RoundedCornerShape(dimensionResource(R.dimen.commonux_content_view_item_Image_rounded_corner_radius))
                ),
            contentAlignment = Alignment.Center
        ) {
            // maxLines is 1 and no overflow mode is set, so a long extension is cut at the box
            // edge rather than wrapped.
            Text(
                text = folderItem.extension?.uppercase() ?: "",
                modifier = Modifier.padding(
                    dimensionResource(R.dimen.standard_4dp)
                ),
                color = colorResource(R.color.commonux_private_folder_document_icon_text_color),
                fontSize = fontDimensionResource(R.dimen.commonux_private_folder_icon_text_size),
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
        }
    }
}

/**
 * Stacks the item's bitmap, if any, and then the song thumbnail drawable inside the same rounded
 * square. Box draws its children in order, so the drawable is painted on top of the bitmap.
 */
@Composable
fun ShowMusicIcon(viewModel: FolderItemViewModel) {
    Box(
        modifier = Modifier
            .size(dimensionResource(R.dimen.commonux_content_view_item_Image_size))
            .background(
                colorResource(R.color.commonux_private_folder_document_icon_color),
                shape = RoundedCornerShape(dimensionResource(R.dimen.commonux_content_view_item_Image_rounded_corner_radius))
            ),
        contentAlignment = Alignment.Center
    ) {
        // Mirrors the bitmap path in FolderItemListView: viewDisplayed runs before ImageBitmap
        // reads the bitmap.
        viewModel.viewDisplayed()
        ImageBitmap(viewModel)
        Image(
            painter = painterResource(R.drawable.commonux_asset_thumbnail_song),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    dimensionResource(R.dimen.standard_4dp)
                )
        )
    }
}
