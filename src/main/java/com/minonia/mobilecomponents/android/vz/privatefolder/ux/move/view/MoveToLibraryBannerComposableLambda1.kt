/*
 * Builds the content of the library banner row: a spacer, a folder icon, another spacer, a bold
 * library label and a trailing spacer, placed left to right in the receiving row. All three
 * spacers use the same size constants, so changing those constants moves both gaps and the
 * trailing margin together. The icon is drawn as a square from one length constant.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.move.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.minonia.android.compose.feature.theme.VzFileNameTextSize
import com.minonia.android.compose.feature.theme.VzMultiSelectIconLength
import com.minonia.android.compose.feature.theme.VzMultiSelectTopAppBarSpacerLength
import com.minonia.android.compose.feature.theme.VzMultiSelectTopAppBarSpacerWidth
import com.minonia.android.compose.feature.theme.VzBoldTextStyle
import com.minonia.mobilecomponents.android.common.ux.view.AutoResizeText
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R

/**
 * Declared as a RowScope extension so the caller's Row handles the horizontal layout; the label
 * gets a one-line limit, the file-name text size and bold styling.
 */
val moveToLibraryBannerLambda: (@Composable RowScope.() -> Unit) = {
  Spacer(
    modifier = Modifier.size(VzMultiSelectTopAppBarSpacerLength, VzMultiSelectTopAppBarSpacerWidth),
  )
  Icon(
    painter = painterResource(id = R.drawable.composables_folder_img),
    contentDescription = "",
    modifier = Modifier.size(
      width = VzMultiSelectIconLength,
      height = VzMultiSelectIconLength,
    ),
  )
  Spacer(
    modifier = Modifier.size(VzMultiSelectTopAppBarSpacerLength, VzMultiSelectTopAppBarSpacerWidth),
  )
  AutoResizeText(
    text = stringResource(R.string.private_folder_move_screen_library),
    fontSize = VzFileNameTextSize,
    maxLines = 1,
    style = VzBoldTextStyle,
  )
  Spacer(
    modifier = Modifier.size(VzMultiSelectTopAppBarSpacerLength, VzMultiSelectTopAppBarSpacerWidth),
  )
}
