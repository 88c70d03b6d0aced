/*
 * Renders a backup status in Compose: an icon picked by the view model's status icon resource id,
 * and a tappable text column with a title, an optional progress spinner and a line of button text.
 * The view model hands out MutableState holders that the composables remember and read, so its
 * writes to them recompose the affected parts. A tap on the text column goes back to the view
 * model through actionRequested along with the given capability. Child capabilities are drawn
 * after the content by ChildViewCapabilities, and the previews use sample view models.
 */
package com.minonia.mobilecomponents.android.common.ux.components.backup

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.minonia.mobilecomponents.android.common.ux.R
import com.minonia.mobilecomponents.android.common.ux.capabilities.ViewableCapability
import com.minonia.mobilecomponents.android.common.ux.components.backup.model.BackUpStatusViewModel

/**
 * Lays out only the capability's viewable children in a vertically centered row; with a null
 * capability the row is empty.
 */
@Composable
fun BackUpStatusView(viewableCapability: BackUpStatusCapability?) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        ChildViewCapabilities(viewableCapability)
    }
}

@Composable
fun BackUpStatusIconView(backUpStatusViewModel: BackUpStatusViewModel) {
    // remember keeps the state holder itself, not its current value, so reading value below
    // subscribes to later changes of the icon id.
    val statusIconId: MutableState<Int> = remember { backUpStatusViewModel.statusIcon }

    // An id of -1 means no icon, and nothing is emitted at all rather than an empty 32dp box.
    if (statusIconId.value != -1) {
        ImageView(
            resourceId = statusIconId.value,
            previewImage = Icons.Default.Person,
            contentDescription = stringResource(R.string.commonux_backup_status),
            modifier = Modifier
                .width(dimensionResource(R.dimen.standard_32dp))
                .height(dimensionResource(R.dimen.standard_32dp)),
        )
    }
}

/**
 * The resourceId is resolved only outside inspection mode, so a preview never looks it up.
 */
@Composable
fun ImageView(
    resourceId: Int,
    previewImage: ImageVector,
    contentDescription: String?,
    modifier: Modifier,
) {
    // Drawable resources are not available in the preview, so a vector is shown there instead.
    if (LocalInspectionMode.current) {
        Image(
            imageVector = previewImage,
            contentDescription = contentDescription,
            modifier = modifier,
        )
    } else {
        Image(
            painter = painterResource(resourceId),
            contentDescription = contentDescription,
            modifier = modifier,
        )
    }
}

/**
 * The click handler covers both text lines and the spinner, but not the child capabilities drawn
 * after the column. Both text styles default to the ambient LocalTextStyle.
 */
@Composable
fun BackUpStatusDescriptionView(
    viewableCapability: ViewableCapability?,
    backUpStatusViewModel: BackUpStatusViewModel,
    titleTextStyle: TextStyle = LocalTextStyle.current,
    subTitleTextStyle: TextStyle = LocalTextStyle.current,
) {
    // Like the icon id, these holders are remembered once and read through value, so scanning,
    // title and button text each update when the view model writes them.
    val isScanning = remember { backUpStatusViewModel.isScanning }
    val titleText = remember { backUpStatusViewModel.titleText }
    val buttonText = remember { backUpStatusViewModel.buttonText }
    Column(
        modifier = Modifier.clickable {
            // The capability, which may be null, is passed to the view model, which decides what
            // the tap does.
            backUpStatusViewModel.actionRequested(viewableCapability)
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = titleText.value,
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.commonux_backup_status_text_start_padding),
                    top = dimensionResource(R.dimen.standard_0dp),
                    end = dimensionResource(R.dimen.standard_14dp),
                    bottom = dimensionResource(R.dimen.standard_0dp),
                ),
                textAlign = TextAlign.Left,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = titleTextStyle,
            )

            // The spinner shares the title's row only while scanning and is centered against the
            // title even though the row aligns to top.
            if (isScanning.value) {
                // Its size is the title font size taken as dp, so a 14.sp title gives a 14dp by
                // 14dp spinner that stays in scale with the text.
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .width(titleTextStyle.fontSize.value.dp)
                        .height(titleTextStyle.fontSize.value.dp),
                    color = colorResource(R.color.commonux_backup_status_progress),
                    strokeWidth = dimensionResource(R.dimen.standard_2dp),
                )
            }
        }
        // Uses the title's start and end padding so both lines begin at the same x; the resource
        // color passed here overrides any color in the style.
        Text(
            text = buttonText.value,
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen.commonux_backup_status_text_start_padding),
                top = dimensionResource(R.dimen.standard_2dp),
                end = dimensionResource(R.dimen.standard_14dp),
                bottom = dimensionResource(R.dimen.standard_0dp),
            ),
            color = colorResource(R.color.commonux_backup_status_subtext_color),
            textAlign = TextAlign.Left,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = subTitleTextStyle,
        )
    }
    // Emitted after the Column as its sibling, so where the children land depends on the caller's
    // layout, such as beside the text in the preview Row.
    ChildViewCapabilities(viewableCapability)
}

@Composable
fun ChildViewCapabilities(viewableCapability: ViewableCapability?) {
    // A null capability draws nothing; children that are not ViewableCapability are skipped and
    // the rest draw in list order.
    viewableCapability?.run {
        childCapabilities.forEach {
            (it as? ViewableCapability)?.ContentView()
        }
    }
}

/**
 * Puts icon and description in one row; null is passed as capability, so taps reach
 * actionRequested with null and no children are drawn.
 */
@Preview
@Composable
fun BackUpStatusViewPreview(@PreviewParameter(BackUpStatusViewSampleModelProvider::class) backUpStatusViewModel: BackUpStatusViewModel) {
    val titleTextStyle = TextStyle(
        color = Color.Black,
        fontSize = 14.sp,
    )
    val subTitleTextStyle = TextStyle(
        color = Color(0xFF0096D5),
        fontSize = 12.sp,
    )
    Row(verticalAlignment = Alignment.CenterVertically) {
        BackUpStatusIconView(backUpStatusViewModel)
        BackUpStatusDescriptionView(null, backUpStatusViewModel, titleTextStyle, subTitleTextStyle)
    }
}

/**
 * Shows the description alone with a semi-bold title.
 */
@Preview
@Composable
fun BackUpStatusDescriptionViewPreview(@PreviewParameter(BackUpStatusViewSampleModelProvider::class) backUpStatusViewModel: BackUpStatusViewModel) {
    val titleTextStyle = TextStyle(
        color = Color.Black,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
    )
    val subTitleTextStyle = TextStyle(
        color = Color(0xFF0096D5),
        fontSize = 12.sp,
    )
    BackUpStatusDescriptionView(null, backUpStatusViewModel, titleTextStyle, subTitleTextStyle)
}

/**
 * Shows only the icon, which in preview is the Person vector, or nothing when the sample's icon id
 * is -1.
 */
@Preview
@Composable
fun BackUpProfileViewPreview(@PreviewParameter(BackUpStatusViewSampleModelProvider::class) backUpStatusViewModel: BackUpStatusViewModel) {
    BackUpStatusIconView(backUpStatusViewModel)
}
