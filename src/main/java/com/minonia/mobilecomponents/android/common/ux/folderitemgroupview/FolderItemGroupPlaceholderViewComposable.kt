/*
 * Draws one image resource over all the space its parent allows, as the content of a folder group
 * cell when that cell has no folder item to show. The title is used only as the image's content
 * description.
 */
package com.minonia.mobilecomponents.android.common.ux.folderitemgroupview

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.minonia.mobilecomponents.android.common.ux.R

@Composable
fun FolderItemGroupPlaceholderView(title: String, @DrawableRes imageId: Int) {
    // The image fills the box, and ContentScale.Fit scales the drawable to fit inside it without
    // cropping or distortion, so empty bands can remain on two sides.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Background Image taking the entire area
        Image(
            painter = painterResource(id = imageId),
            contentDescription = title,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit)
    }
}

/**
 * Renders in the IDE preview pane with a background, using the shared thumbnail placeholder.
 */
@Preview(showBackground = true)
@Composable
fun PreviewFolderItemGroupPlaceholderView() {
    FolderItemGroupPlaceholderView("Favorite", R.drawable.commonux_thumbnail_placeholder)
}
