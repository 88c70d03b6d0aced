/*
 * Draws the empty-state screen for private folder content as a top-aligned, horizontally centred
 * column with an illustration, a title and a subtitle stacked from top to bottom. The function
 * takes no parameters and keeps no state, so every recomposition gives the same layout, with all
 * text, images and spacing read from resources. Each of the three elements carries a test tag,
 * itself read from a string resource, so UI tests can find it.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.emptystate

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VZHomeEmptyContentSubTitleTextStyle
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VZHomeEmptyContentTitleTextStyle

/**
 * Private Folder Content Empty state View
 */
@Composable
internal fun VzPrivateFolderEmptyStateView() {

    // Modifier chains are immutable, so calling padding or testTag on these values returns a new
    // modifier and leaves the shared value unchanged. This one is used only by the Column.
    val modifierFillSize = Modifier.fillMaxSize()
    // Both Text calls start from this shared value. Because chaining returns a new modifier, the
    // title's bottom padding does not carry over into the subtitle.
    val modifierFillMaxWidth = Modifier.fillMaxWidth()

    // Column fills the max content height and width

    Column(
        modifier = modifierFillSize.padding(
            horizontal = dimensionResource(id = R.dimen.standard_16dp)
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    )
    {
        // Padding comes before size in the chain, so the padding sits outside the fixed image box
        // instead of shrinking it. ContentScale.Fit then scales the drawable to fit inside that
        // box.
        Image(
            painter = painterResource(id = R.drawable.asset_privatefolder_empty_content),
            contentDescription =
            stringResource(R.string.private_folder_home_screen_empty_content_icon_description),
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.standard_72dp),
                    top = dimensionResource(id = R.dimen.standard_72dp),
                    end = dimensionResource(id = R.dimen.standard_72dp),
                    bottom = dimensionResource(id = R.dimen.standard_48dp)
                )
                .size(
                    width = dimensionResource(id = R.dimen.content_empty_state_image_width),
                    height = dimensionResource(id = R.dimen.content_empty_state_image_height)
                )
                .testTag(stringResource(R.string.private_folder_home_screen_empty_content_locked_folder_icon_test_tag)),
            contentScale = ContentScale.Fit
        )
        // fillMaxWidth is applied before padding, so the text spans the column's width and the
        // padding insets it from inside. Alignment of the text within that width comes from
        // VZHomeEmptyContentTitleTextStyle. The bottom padding is the only gap between the title
        // and the subtitle.
        Text(
            text = stringResource(R.string.private_folder_home_screen_empty_content_title_text),
            modifier = modifierFillMaxWidth
                .padding(
                    start = dimensionResource(id = R.dimen.standard_24dp),
                    end = dimensionResource(id = R.dimen.standard_24dp),
                    bottom = dimensionResource(id = R.dimen.standard_8dp)
                )
                .testTag(stringResource(R.string.private_folder_home_screen_empty_content_title_text_test_tag)),
            style = VZHomeEmptyContentTitleTextStyle
        )
        // The subtitle is the last child and has no bottom padding, so any space below it is just
        // the rest of the Column's fillMaxSize height.
        Text(
            text = stringResource(R.string.private_folder_home_screen_empty_content_subtitle_text),
            modifier = modifierFillMaxWidth.padding(
                horizontal = dimensionResource(id = R.dimen.standard_24dp)
            ).testTag(stringResource(R.string.private_folder_home_screen_empty_content_subtitle_text_test_tag)),
            style = VZHomeEmptyContentSubTitleTextStyle
        )
    }
}
