package com.minonia.android.compose.feature.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.minonia.android.compose.feature.theme.VZWelcomeButtonTextStyle
import com.minonia.android.composables.vz.R

// Label shown inside the welcome screen's button
internal val welcomeButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.welcome_button),
        style = VZWelcomeButtonTextStyle,
    )
}
