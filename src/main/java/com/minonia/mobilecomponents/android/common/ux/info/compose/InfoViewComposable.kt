/*
 * Renders a full-screen, black-backed info dialog for a selected folder item, along with the
 * detail rows, dividers, thumbnails and top bar its content is built from. Detail values arrive in
 * a HashMap whose keys are the same localized label strings the rows display. Each map-driven row
 * therefore looks up its value with resources.getString of its own label and shows no text when
 * the key is absent. DisplayDocumentInfo and DisplayPhotoVideoInfo set the order of the rows, put
 * a DrawDivider after each one, and branch on the item's dataClassType. The thumbnail functions
 * also branch on dataClassType and prefer a bitmap from the view model over a drawable
 * placeholder, while the whole dialog exists only while the caller's showDialog state is true.
 */
package com.minonia.mobilecomponents.android.common.ux.info.compose

import android.annotation.SuppressLint
import androidx.annotation.ColorRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.content.ContextCompat
import com.minonia.mobilecomponents.android.common.ux.R
import com.minonia.mobilecomponents.android.common.ux.detailview.compose.findActivity
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemViewModel
import com.minonia.mobilecomponents.android.common.ux.info.model.InfoScreenTopAppBarModel
import com.minonia.mobilecomponents.android.common.ux.style.InfoTopBarTextStyle
import com.minonia.mobilecomponents.android.common.ux.style.RecentFavFadeInFadeOut
import com.minonia.mobilecomponents.android.common.ux.style.TopBarFonts
import com.minonia.mobilecomponents.android.common.ux.style.VzGridAspectRatio
import com.minonia.mobilecomponents.android.common.ux.style.WelcomeButtonTextStyle
import com.minonia.mobilecomponents.android.common.ux.util.setTestId
import java.util.Locale
import unnamed.GetDocumentImage

/**
 * InfoViewFullScreenDialog Method: The method is used to display information about the selected item.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun InfoViewFullScreenDialog(
    showDialog: MutableState<Boolean>,
    folderItemViewModel: FolderItemViewModel,
    fonts: FontFamily,
    detailDescriptionItemMap: HashMap<String, String>,
    documentIcon: Int = 0,
    onClose: () -> Unit
) {
    // Reading showDialog.value here subscribes this composable to the state, so changing it
    // recomposes and adds or removes the whole Dialog. onDismissRequest below only calls onClose
    // and never writes showDialog, so the dialog stays up after a back press or outside tap unless
    // onClose sets showDialog.value to false.
    if (showDialog.value) {
        // usePlatformDefaultWidth = false drops the platform's default dialog width, so the
        // Surface's fillMaxWidth can span the screen. dismissOnBackPress routes the back key to
        // onDismissRequest.
        Dialog(
            onDismissRequest = {
                onClose()
            },
            properties = DialogProperties(dismissOnBackPress = true, usePlatformDefaultWidth = false)
        ) {
            // The as? cast yields null instead of throwing when the parent is not a
            // DialogWindowProvider, and the whole chain then does nothing. Otherwise the dialog's
            // own window background is painted black behind the content.
            val view = LocalView.current
            (view.parent as? DialogWindowProvider)?.window?.setBackgroundDrawableResource(android.R.color.black)

            // Code to fix the status bar color when info screen is displayed.
            val context = LocalContext.current
            // When findActivity gives null, window is null and the status bar assignment below is
            // skipped without error.
            val activity = context.findActivity()
            val window = activity?.window
            val blackColor = ContextCompat.getColor(context, R.color.commonux_black)
            // This sets the host activity's window, not the dialog's, and it runs again on each
            // recomposition of this block; nothing in this function restores the previous status
            // bar color when the dialog closes.
            window?.statusBarColor = blackColor

            // The Surface fills the dialog in both directions, which together with
            // usePlatformDefaultWidth = false makes the dialog full screen.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
            ) {
                // The arguments are positional, so their order must match
                // InfoViewFullScreenContent's parameters: fonts, onClose, folderItemViewModel,
                // detailDescriptionItemMap, documentIcon.
                InfoViewFullScreenContent(
                    fonts,
                    onClose,
                    folderItemViewModel,
                    detailDescriptionItemMap,
                    documentIcon
                )
            }
        }
    }
}

/**
 * displayDateBackedUp Method: The method is used to display backedUpDate under the details section.
 */
@Composable
fun DisplayDateBackedUp(backedUpDate: String) {
    val resources = LocalContext.current.resources
    // This uses the same row layout as the other detail rows: standard_16dp horizontal padding,
    // standard_24dp vertical padding, label at the start and value at the end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(id = R.dimen.standard_16dp),
                top = dimensionResource(id = R.dimen.standard_24dp),
                end = dimensionResource(id = R.dimen.standard_16dp),
                bottom = dimensionResource(id = R.dimen.standard_24dp)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = resources.getString(R.string.details_time_uploaded),
            modifier = Modifier.setTestId(stringResource(id = R.string.tag_dateBackedUp_label)),
            style = WelcomeButtonTextStyle
        )
        // The weighted Spacer takes all leftover width after both texts are measured, which pushes
        // the value Text to the right edge. For a short label and date, the gap is simply whatever
        // width remains.
        Spacer(Modifier.weight(1f))
        // Unlike the map-driven rows, this row always renders. Callers pass "-" when the map has
        // no backed-up date, so the value text is never empty from the callers in this file.
        Text(
            text = backedUpDate,
            modifier = Modifier.setTestId(stringResource(id = R.string.tag_dateBackedUp_info_label)),
            style = WelcomeButtonTextStyle
        )
    }
}

/**
 * displayDateTaken Method: The method is used to display dateCaptured under the details section.
 */
@Composable
fun DisplayDateTaken(dateCaptured: String) {
    val resources = LocalContext.current.resources
    // Mirrors DisplayDateBackedUp except for the label string and test ids, and it likewise always
    // renders, relying on callers to substitute "-".
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(id = R.dimen.standard_16dp),
                top = dimensionResource(id = R.dimen.standard_24dp),
                end = dimensionResource(id = R.dimen.standard_16dp),
                bottom = dimensionResource(id = R.dimen.standard_24dp)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = resources.getString(R.string.details_time_taken),
            modifier = Modifier.setTestId(stringResource(id = R.string.tag_dateTaken_label)),
            style = WelcomeButtonTextStyle
        )
        Spacer(Modifier.weight(1f))
        Text(
            text = dateCaptured,
            modifier = Modifier.setTestId(stringResource(id = R.string.tag_dateTaken_info_label)),
            style = WelcomeButtonTextStyle
        )
    }
}

/**
 * displayDateUploaded Method: The method is used to display dateUploaded under the details section
 * for Document Info screen.
 */
@Composable
fun DisplayDateUploaded(backedUpDate: String) {
    val resources = LocalContext.current.resources
    // The label comes from details_uploaded, a different string from details_time_uploaded.
    // details_time_uploaded is the map key DisplayDocumentInfo uses to fetch the value passed in
    // as backedUpDate.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(id = R.dimen.standard_16dp),
                top = dimensionResource(id = R.dimen.standard_24dp),
                end = dimensionResource(id = R.dimen.standard_16dp),
                bottom = dimensionResource(id = R.dimen.standard_24dp)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Neither Text here carries a test id, unlike the matching texts in DisplayDateBackedUp
        // and DisplayDateTaken.
        Text(
            text = resources.getString(R.string.details_uploaded),
            modifier = Modifier,
            style = WelcomeButtonTextStyle
        )
        Spacer(Modifier.weight(1f))
        Text(
            text = backedUpDate,
            modifier = Modifier,
            style = WelcomeButtonTextStyle
        )
    }
}

/**
 * DisplayDocument Method: The method is used to display information about the selected document file.
 */
@Composable
fun DisplayDocumentInfo(detailDescriptionItemMap: HashMap<String, String>, folderItemViewModel: FolderItemViewModel) {

    // The map is keyed by localized label text, so the date is found only under the current
    // locale's details_time_uploaded string. A miss falls back to "-" below.
    val dateUploaded = detailDescriptionItemMap.get(LocalContext.current.resources.getString(R.string.details_time_uploaded))

    /* ---------- DocumentNameComposable ---------- */
    DisplayName(folderItemViewModel)
    // Each row is followed by exactly one DrawDivider, so the four rows produce four dividers,
    // including one after the last row.
    DrawDivider()
    /* ---------- DocumentTypeComposable ---------- */
    DisplayType(detailDescriptionItemMap)
    DrawDivider()
    /* ---------- DocumentSizeComposable ---------- */
    DisplaySize(detailDescriptionItemMap)
    DrawDivider()
    /* ---------- DocumentUploadedDateComposable ---------- */
    DisplayDateUploaded(dateUploaded ?: "-")
    DrawDivider()
}

/**
 * DisplayPhotoVideoInfo Method: The method is used to display information about the selected photo or video file.
 */
@Composable
fun DisplayPhotoVideoInfo(detailDescriptionItemMap: HashMap<String, String>, folderItemViewModel: FolderItemViewModel) {
    val resources = LocalContext.current.resources
    // Both dates are fetched up front and defaulted to "-", so the two date rows always appear.
    // The later map-driven rows collapse to empty padding when their key is missing.
    val dateBackedUp = detailDescriptionItemMap.get(resources.getString(R.string.details_time_uploaded))
    val dateTaken = detailDescriptionItemMap.get(resources.getString(R.string.details_time_taken))
    /* ---------- PhotoVideoNameComposable ---------- */
    DisplayName(folderItemViewModel)
    DrawDivider()
    /* ---------- dateBackedUp Composable ---------- */
    DisplayDateBackedUp(dateBackedUp ?: "-")
    DrawDivider()
    /* ---------- dateTaken Composable ---------- */
    DisplayDateTaken(dateTaken ?: "-")
    DrawDivider()

    // Branches on the raw dataClassType value. 64L gets a duration row and places resolution and
    // duration before size, while every other value gets size, then resolution, then format, with
    // no duration row.
    when (folderItemViewModel.folderItem.dataClassType) {
        64L -> {
            /* ---------- Video Resolution Composable ---------- */
            DisplayResolution(detailDescriptionItemMap)
            DrawDivider()
            /* ---------- Video Duration Composable ---------- */
            DisplayDuration(detailDescriptionItemMap)
            DrawDivider()
            /* ---------- Video Size Composable ---------- */
            DisplaySize(detailDescriptionItemMap)
            DrawDivider()
            /* ---------- Video Format Composable ---------- */
            DisplayFormat(detailDescriptionItemMap)
            DrawDivider()
        }
        else -> {
            // Size comes first in this branch, whereas the 64L branch shows it after resolution
            // and duration.
            DisplaySize(detailDescriptionItemMap)
            DrawDivider()
            /* ---------- Photo Resolution Composable ---------- */
            DisplayResolution(detailDescriptionItemMap)
            DrawDivider()
            /* ---------- Photo Format Composable ---------- */
            DisplayFormat(detailDescriptionItemMap)
            DrawDivider()
        }
    }
}

/**
 * The method is used to display type of the selected file.
 */
@Composable
fun DisplayType(detailDescriptionItemMap: HashMap<String, String>) {
    val resources = LocalContext.current.resources
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(id = R.dimen.standard_16dp),
                top = dimensionResource(id = R.dimen.standard_24dp),
                end = dimensionResource(id = R.dimen.standard_16dp),
                bottom = dimensionResource(id = R.dimen.standard_24dp)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The value is read under the details_format key, the same key DisplayFormat uses, but
        // shown with the details_type label. Both rows therefore show the same uppercased value
        // and set the same tag_format test ids when both are composed.
        val formatText = resources.getString(R.string.details_format)
        val format = detailDescriptionItemMap[formatText]
        // When the key is absent, the Row is still composed with its padding but no children, so
        // an empty band of vertical padding remains, followed by the caller's divider.
        if (format != null) {
            Text(
                text = resources.getString(R.string.details_type),
                modifier = Modifier.setTestId(stringResource(id = R.string.tag_format_label)),
                style = WelcomeButtonTextStyle
            )
            Spacer(Modifier.weight(1f))
            // Uppercasing with Locale.ROOT makes the result independent of the device locale. For
            // example, "tiff" becomes "TIFF" even under a Turkish locale, where the default locale
            // would give a dotted capital I.
            Text(
                text = format.uppercase(Locale.ROOT),
                modifier = Modifier.setTestId(stringResource(id = R.string.tag_format_info_label)),
                style = WelcomeButtonTextStyle
            )
        }
    }
}

/**
 * The method is used to display size of the selected file.
 */
@Composable
fun DisplaySize(detailDescriptionItemMap: HashMap<String, String>) {
    val resources = LocalContext.current.resources
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(id = R.dimen.standard_16dp),
                top = dimensionResource(id = R.dimen.standard_24dp),
                end = dimensionResource(id = R.dimen.standard_16dp),
                bottom = dimensionResource(id = R.dimen.standard_24dp)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // sizeText serves as both the map key and the visible label, so the label shown always
        // matches the key the value was found under.
        val sizeText = resources.getString(R.string.details_size)
        val size = detailDescriptionItemMap[sizeText]
        if (size != null) {
            Text(
                text = sizeText,
                modifier = Modifier.setTestId(stringResource(id = R.string.tag_size_label)),
                style = WelcomeButtonTextStyle
            )
            Spacer(Modifier.weight(1f))
            Text(
                text = size,
                modifier = Modifier.setTestId(stringResource(id = R.string.tag_size_info_label)),
                style = WelcomeButtonTextStyle
            )
        }
    }
}

/**
 * The method is used to display name of the selected file.
 */
@Composable
fun DisplayName(folderItemViewModel: FolderItemViewModel) {
    val resources = LocalContext.current.resources
    // CenterVertically, unlike the other rows' Alignment.Top, keeps the label centred against a
    // name that wraps onto several lines.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(id = R.dimen.standard_16dp),
                top = dimensionResource(id = R.dimen.standard_24dp),
                end = dimensionResource(id = R.dimen.standard_16dp),
                bottom = dimensionResource(id = R.dimen.standard_24dp)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The extra end padding on the label keeps a gap even when a long name leaves the Spacer
        // no width at all.
        Text(
            text = resources.getString(R.string.header_name),
            modifier = Modifier
                .setTestId(stringResource(id = R.string.tag_file_name_label))
                .padding(end = dimensionResource(id = R.dimen.info_screen_label_padding_end)),
            style = WelcomeButtonTextStyle
        )
        Spacer(Modifier.weight(1f))
        // Unweighted children are measured before the weighted Spacer, so a long name takes all
        // remaining width and wraps while the Spacer shrinks to zero. TextAlign.End keeps each
        // wrapped line flush right.
        Text(
            text = folderItemViewModel.folderItem.name,
            modifier = Modifier.setTestId(stringResource(id = R.string.tag_file_name_info_label)),
            textAlign = TextAlign.End,
            style = WelcomeButtonTextStyle
        )
    }
}

/**
 * The method is used to display duration of the selected video file.
 */
@Composable
fun DisplayDuration(detailDescriptionItemMap: HashMap<String, String>) {
    val resources = LocalContext.current.resources
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(id = R.dimen.standard_16dp),
                top = dimensionResource(id = R.dimen.standard_24dp),
                end = dimensionResource(id = R.dimen.standard_16dp),
                bottom = dimensionResource(id = R.dimen.standard_24dp)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // duration is both the map key and the label. In this file the function is called only
        // from the 64L branch of DisplayPhotoVideoInfo, and the row is empty padding when the key
        // is absent.
        val duration = resources.getString(R.string.details_duration)
        val displayDuration = detailDescriptionItemMap[duration]
        if (displayDuration != null) {
            Text(
                text = duration,
                modifier = Modifier.setTestId(stringResource(id = R.string.tag_duration_label)),
                style = WelcomeButtonTextStyle
            )
            Spacer(Modifier.weight(1f))
            Text(
                text = displayDuration,
                modifier = Modifier.setTestId(stringResource(id = R.string.tag_duration_info_label)),
                style = WelcomeButtonTextStyle
            )
        }
    }
}

/**
 * The method is used to display format of the selected file in upper case.
 */
@Composable
fun DisplayFormat(detailDescriptionItemMap: HashMap<String, String>) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(id = R.dimen.standard_16dp),
                top = dimensionResource(id = R.dimen.standard_24dp),
                end = dimensionResource(id = R.dimen.standard_16dp),
                bottom = dimensionResource(id = R.dimen.standard_24dp)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Unlike its siblings, this reads the resources inside the Row content through
        // LocalContext.current; the lookup itself is the same.
        val formatText = LocalContext.current.resources.getString(R.string.details_format)
        val format = detailDescriptionItemMap[formatText]
        if (format != null) {
            Text(
                text = formatText,
                modifier = Modifier.setTestId(stringResource(id = R.string.tag_format_label)),
                style = WelcomeButtonTextStyle
            )
            Spacer(Modifier.weight(1f))
            // The value is uppercased with Locale.ROOT, matching DisplayType, so both rows print
            // identical text for the same map entry.
            Text(
                text = format.uppercase(Locale.ROOT),
                modifier = Modifier.setTestId(stringResource(id = R.string.tag_format_info_label)),
                style = WelcomeButtonTextStyle
            )
        }
    }
}

/**
 * The method is used to display resolution of the selected file.
 */
@Composable
fun DisplayResolution(detailDescriptionItemMap: HashMap<String, String>) {
    val resources = LocalContext.current.resources
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(id = R.dimen.standard_16dp),
                top = dimensionResource(id = R.dimen.standard_24dp),
                end = dimensionResource(id = R.dimen.standard_16dp),
                bottom = dimensionResource(id = R.dimen.standard_24dp)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        val resolutionText = resources.getString(R.string.details_resolution)
        val resolution = detailDescriptionItemMap[resolutionText]
        // The resolution value is shown exactly as stored, with no case change, and the row is
        // empty padding when the key is missing.
        if (resolution != null) {
            Text(
                text = resolutionText,
                modifier = Modifier.setTestId(stringResource(id = R.string.tag_resolution_label)),
                style = WelcomeButtonTextStyle
            )
            Spacer(Modifier.weight(1f))
            Text(
                text = resolution,
                modifier = Modifier.setTestId(stringResource(id = R.string.tag_resolution_info_label)),
                style = WelcomeButtonTextStyle
            )
        }
    }
}

/**
 * Info screen Display method to draw dividers.
 */
@Composable
fun DrawDivider() {
    // The start and end insets use the same standard_16dp dimension as the rows' horizontal
    // padding, so dividers line up with the row text. startIndent is zero so no further inset is
    // added on the start side.
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(id = R.dimen.standard_16dp),
                end = dimensionResource(id = R.dimen.standard_16dp)
            ),
        color = colorResource(id = R.color.commonux_text_dark),
        thickness = dimensionResource(id = R.dimen.commonux_divider_thickness),
        startIndent = 0.dp
    )
}

/**
 * Common File info document icon fetch method.
 */
@Composable
fun FetchDocumentIcon(assetPlaceholder: Int) {
    // The outer box fixes the row height. The inner grey box is sized, padded vertically, centred,
    // and then constrained to VzGridAspectRatio, in that order; the padding therefore shrinks the
    // drawable area before the aspect ratio is applied.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.document_icon_thumbnail_container_height))
    ) {
        // This test id is also set on the Image in FolderItemThumbnailView, so a test lookup by
        // tag_info_image_view_label finds whichever of the two is composed.
        Box(
            modifier = Modifier
                .setTestId(stringResource(id = R.string.tag_info_image_view_label))
                .size(dimensionResource(id = R.dimen.document_grey_background_size))
                .padding(vertical = dimensionResource(id = R.dimen.document_grey_background_vertical_padding))
                .align(Alignment.Center)
                .aspectRatio(VzGridAspectRatio)
                .background(
                    colorResource(id = R.color.composable_bottom_menu_off_state),
                    RoundedCornerShape(
                        dimensionResource(id = R.dimen.info_screen_thumbnail_rounded_corner_shape)
                    )
                )
        ) {
            // The extra Box centres GetDocumentImage inside the grey background whatever size the
            // image ends up drawing at.
            Box(modifier = Modifier.align(Alignment.Center)) {
                GetDocumentImage(
                    assetPlaceholder,
                    dimensionResource(id = R.dimen.info_screen_label_zero_padding),
                    dimensionResource(id = R.dimen.info_screen_label_zero_padding),
                    dimensionResource(id = R.dimen.document_icon_thumbnail_size)
                )
            }
        }
    }
}

/**
 * Common Composable top app bar for the File info screen.
 */
@Composable
fun InfoScreenTopActionBarComposable(
    fontFamily: FontFamily,
    onClose: () -> Unit
) {
    val resources = LocalContext.current.resources
    // isVisible is fixed at true, so through this entry point the bar never fades out. The close
    // icon's click only forwards to onClose and leaves dismissing the screen to the caller.
    InfoScreenTopAppBarComposable(
        isVisible = true,
        appBarModel = InfoScreenTopAppBarModel(
            title = resources.getString(R.string.context_menu_info),
            icon = R.drawable.asset_action_close_white,
            selectionColor = R.color.text_white,
            onItemClick = { onClose() },
            titleTextStyle = InfoTopBarTextStyle
        ),
        fontFamily = fontFamily
    )
}

/**
 * Composable topAppBar for File info screen.
 */
@Composable
fun InfoScreenTopAppBarComposable(
    isVisible: Boolean,
    appBarModel: InfoScreenTopAppBarModel,
    @ColorRes backgroundColor: Int = R.color.commonux_black,
    fontFamily: FontFamily? = TopBarFonts
) {
    // Enter and exit share the RecentFavFadeInFadeOut duration, so showing and hiding the bar take
    // the same time.
    val enterAnim = fadeIn(animationSpec = tween(RecentFavFadeInFadeOut))
    val exitAnim = fadeOut(animationSpec = tween(RecentFavFadeInFadeOut))

    // On first composition, AnimatedVisibility starts in the state given by isVisible, so a bar
    // created visible appears without the fade. The fades run only when isVisible later changes,
    // and on exit the content stays composed until the fade-out finishes.
    AnimatedVisibility(
        visible = isVisible,
        enter = enterAnim,
        exit = exitAnim
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val appBarElevation = dimensionResource(id = R.dimen.info_screen_app_bar_elevation)
            // backgroundColor is a color resource id resolved here with colorResource, so callers
            // pass R.color values rather than Color objects. contentColor is the default for
            // children that read the local content color.
            TopAppBar(
                backgroundColor = colorResource(id = backgroundColor),
                contentColor = Color.Black,
                elevation = appBarElevation,
                content = {
                    InfoScreenTopAppBarContent(
                        appBarModel,
                        fontFamily
                    )
                }
            )
            // This divider spans the full width under the bar, unlike DrawDivider, which is inset
            // by standard_16dp on each side.
            Divider(
                color = colorResource(id = R.color.commonux_text_dark),
                thickness = dimensionResource(id = R.dimen.commonux_divider_thickness),
                startIndent = 0.dp
            )
        }
    }
}

// Composable to display the thumbnail of the selected file. The method takes instance of FolderItemViewModel.
@Composable
fun FolderItemThumbnailView(folderItemViewModel: FolderItemViewModel) {
    val folderItem = folderItemViewModel.folderItem
    // The painter starts as the type's placeholder and is declared var so the bitmap branch below
    // can replace it.
    var defaultPlaceHolderPainter = getDefaultPlaceHolder(folderItem.dataClassType)
    // A null bitmap skips the when block entirely, leaving the placeholder in place.
    val imageBitmap: ImageBitmap? = folderItemViewModel.getImageBitmap()
    if (imageBitmap != null) {
        // Only dataClassType 16L, 32L and 64L switch to the bitmap, and any other type keeps its
        // placeholder even when a bitmap exists. When no bitmap is available, 16L falls back to
        // asset_placeholder_default, because getDefaultPlaceHolder maps only 32L and 64L to the
        // photo placeholder.
        when (folderItem.dataClassType) {
            64L,
            16L,
            32L -> defaultPlaceHolderPainter = BitmapPainter(imageBitmap)
        }
    }

    // viewDisplayed runs during composition, so it is called again on every recomposition of this
    // function, always after the bitmap has been read.
    folderItemViewModel.viewDisplayed()
    Box(
        modifier = Modifier
            .width(dimensionResource(id = R.dimen.info_screen_thumbnail_width))
            .height(dimensionResource(id = R.dimen.info_screen_thumbnail_height))
            .background(colorResource(id = R.color.commonux_black))
    ) {
        Box(modifier = Modifier.align(Alignment.Center)) {
            // ContentScale.Crop fills the fixed thumbnail size and drops any overflow, and the
            // clip rounds the corners. contentDescription is null, so accessibility services treat
            // the image as decorative.
            Image(
                painter = defaultPlaceHolderPainter,
                contentDescription = null,
                modifier = Modifier
                    .width(dimensionResource(id = R.dimen.info_screen_thumbnail_width))
                    .height(dimensionResource(id = R.dimen.info_screen_thumbnail_height))
                    .clip(
                        RoundedCornerShape(
                            dimensionResource(id = R.dimen.info_screen_thumbnail_rounded_corner_shape)
                        )
                    )
                    .setTestId(stringResource(id = R.string.tag_info_image_view_label)),
                contentScale = ContentScale.Crop
            )
        }
    }
}

// Composable to provide the right placeholder for the thumbnail, if it is not able to load.
@Composable
fun getDefaultPlaceHolder(dataClassType: Long): Painter {
    // This is composable because painterResource must be called from composition. It returns a
    // Painter so FolderItemThumbnailView can swap in a BitmapPainter in the same variable.
    return when (dataClassType) {
        32L,
        64L -> painterResource(id = R.drawable.asset_placeholder_photo)
        else -> painterResource(id = R.drawable.asset_placeholder_default)
    }
}
