/*
 * Shows a full-screen splash with a centred progress spinner and a text label beneath it, sized
 * and coloured from resources. The system back press goes to the caller's onExit.
 */
package com.minonia.verizon.lockedfolder.view.splash

import android.content.res.Resources

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.minonia.mobilecomponents.android.securefolder.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzBlack
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import com.minonia.verizon.lockedfolder.view.util.getSp

@ExcludeNotGeneratedFromCodeCoverage
@Composable
fun LockedFolderSplashView(resources: Resources, onExit: () -> Unit) {
    // Centring on both axes within the full screen keeps the spinner and label together as one
    // group in the middle.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(
            modifier =
                Modifier.size(
                    width = dimensionResource(R.dimen.splash_progress_width),
                    height = dimensionResource(R.dimen.splash_progress_height)
                ),
            color = colorResource(R.color.splash_progress_color),
            strokeWidth = dimensionResource(R.dimen.splash_progress_stroke),
        )
        // Top padding separates the label from the spinner above it. Its font size comes from
        // getSp on the passed resources rather than from a composable resource call.
        Text(
            text = stringResource(R.string.private_folder_splash_progress_text),
            modifier =
                Modifier.padding(
                    top = dimensionResource(R.dimen.splash_text_padding)
                ),
            color = VzBlack,
            fontSize = resources.getSp(R.dimen.splash_text_size),
            fontWeight = FontWeight.W400,
        )
    }
    // While this splash is composed, BackHandler intercepts the back press so it does not reach
    // other handlers, and calls onExit instead.
    BackHandler(
        onBack = { onExit() },
    )
}
