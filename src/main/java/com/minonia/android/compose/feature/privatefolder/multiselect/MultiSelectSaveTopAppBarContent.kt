/*
 * Draws the top app bar content for saving multiple selections: a folder icon, a fixed gap, then a
 * bold label, placed in order within the caller's row.
 */
package com.minonia.android.compose.feature.privatefolder.multiselect

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.minonia.android.compose.feature.theme.VzBoldTextStyle
import com.minonia.android.compose.feature.theme.VzFileNameTextSize
import com.minonia.android.compose.feature.theme.VzMultiSelectIconLength
import com.minonia.android.compose.feature.theme.VzMultiSelectTopAppBarSpacerLength
import com.minonia.android.compose.feature.theme.VzMultiSelectTopAppBarSpacerWidth

/**
 * Declared on RowScope, so it must be called inside a Row.
 */
@Composable
fun RowScope.MultiSelectSaveTopAppBarContent() {
    // The icon is square, with VzMultiSelectIconLength on each side, and has an empty content
    // description.
    Icon(
        painter = painterResource(id = com.minonia.android.composables.vz.R.drawable.composables_folder_img),
        contentDescription = "",
        modifier = Modifier
            .size(VzMultiSelectIconLength, VzMultiSelectIconLength)
    )
    // Modifier.size takes width first, so VzMultiSelectTopAppBarSpacerLength sets the horizontal
    // gap.
    Spacer(
        Modifier.size(
            VzMultiSelectTopAppBarSpacerLength,
            VzMultiSelectTopAppBarSpacerWidth
        )
    )
    // The label uses the file-name text size with the bold style.
    Text(
        text = stringResource(com.minonia.android.composables.vz.R.string.move_screen_library),
        fontSize = VzFileNameTextSize, style = VzBoldTextStyle
    )
}
