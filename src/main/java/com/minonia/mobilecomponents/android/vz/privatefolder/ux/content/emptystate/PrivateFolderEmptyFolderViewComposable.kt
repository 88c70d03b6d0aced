/*
 * Draws the empty state shown inside a folder that has nothing in it, with the same top-aligned,
 * centred column of illustration, title and subtitle as the content empty state. Unlike that view,
 * it is public, uses the folder-specific strings and text styles, and builds each modifier inline
 * instead of sharing one. Its only input, folderName, affects just the subtitle, so callers must
 * pass the name of the folder being shown.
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
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VZFoldersEmptyContentSubTitleTextStyle
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VZFoldersEmptyContentTitleTextStyle

/**
 * Private Folder empty folder view
 */
@Composable
fun VzPrivateFolderEmptyFolderView(folderName: String) {

    // Column fills the max content height and width

    Column(
        modifier = Modifier.fillMaxSize().padding(
            horizontal = dimensionResource(id = R.dimen.standard_16dp)
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    )
    {
        // The image size and padding match the content empty state exactly. Only the content
        // description and test tag differ, so changing the shared dimension resources changes both
        // screens.
        Image(
            painter = painterResource(id = R.drawable.asset_privatefolder_empty_content),
            contentDescription =
            stringResource(R.string.private_folder_folders_empty_state_content_icon_description),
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
                .testTag(stringResource(R.string.private_folder_folders_empty_state_content_locked_folder_icon_test_tag)),
            contentScale = ContentScale.Fit
        )
        // The title does not depend on folderName. Its bottom padding spaces it from the subtitle,
        // and fillMaxWidth comes before padding so the inset stays inside the full column width.
        Text(
            text = stringResource(R.string.private_folder_folders_empty_state_content_title_text),
            modifier = Modifier.fillMaxWidth()
                .padding(
                    start = dimensionResource(id = R.dimen.standard_24dp),
                    end = dimensionResource(id = R.dimen.standard_24dp),
                    bottom = dimensionResource(id = R.dimen.standard_8dp)
                )
                .testTag(stringResource(R.string.private_folder_folders_empty_state_content_title_text_test_tag)),
            style = VZFoldersEmptyContentTitleTextStyle
        )

        // stringResource with a format argument fills folderName into the placeholder of the
        // subtitle string resource. The text is re-read whenever folderName changes on
        // recomposition, so the same view can be reused for different folders.
        Text(
            text = stringResource(R.string
                .private_folder_folders_empty_state_content_subtitle_text, folderName),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(id = R.dimen.standard_24dp)
                )
                .testTag(stringResource(R.string.private_folder_folders_empty_state_content_subtitle_text_test_tag)),
            style = VZFoldersEmptyContentSubTitleTextStyle
        )
    }
}
