/*
 * Defines the get started button's row content as a localized Text drawn in the welcome button
 * text style.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.welcome.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VZWelcomeGetStartedButtonTextStyle

/**
 * Typed as a RowScope lambda so it can be passed directly as a button's content slot.
 */
internal val getStartedButtonContent: @Composable (RowScope.() -> Unit) = {
    Text(stringResource(R.string.private_folder_welcome_screen_get_started_button), style = VZWelcomeGetStartedButtonTextStyle)
}
