/*
 * Supplies the exit screen's okay button content as a RowScope lambda, so it fits a button's
 * content slot, rendering a localized label in the exit screen button text style.
 */
package com.minonia.verizon.lockedfolder.view.exit.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.minonia.mobilecomponents.android.securefolder.R
import com.minonia.verizon.lockedfolder.view.theme.ExitScreenOkayButtonTextStyle

internal val exitOkayButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.private_folder_exit_screen_okay_button),
        style = ExitScreenOkayButtonTextStyle
    )
}
