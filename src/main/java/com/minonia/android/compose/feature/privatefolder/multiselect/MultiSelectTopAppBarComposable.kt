package com.minonia.android.compose.feature.privatefolder.multiselect

import androidx.annotation.ColorRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.constraintlayout.compose.ConstraintLayout
import com.minonia.android.compose.feature.privatefolder.multiselect.data.MultiSelectModeAppBarModel
import com.minonia.android.compose.feature.theme.VzwFontsTx
import com.minonia.android.composables.vz.R

/**
 * Displays a top app bar in a multi-select screen.
 *
 * @param isVisible Flag to check if the top app bar should be visible.
 * @param appBarModel Data model for the content in the top app bar.
 * @param backgroundColor Color used for the background of the top app bar.
 * @param disposableAction Called with false while the content is composed and with true
 *        when the content is removed from the composition.
 * @param fontFamily The font family to be used for the text in the top app bar. Default is VzwFontsTx.
 *
 * Layout:
 * +---------------------------------------------+
 * | ( ICON ) ->  Text content                   |
 * +---------------------------------------------+
 *
 * Components:
 * 1. IconButton: It is a button with an icon, displayed at the start of the top app bar.
 *    The icon, the onClick action and the content description come from the app bar model.
 *
 * 2. Text Composable: It displays the title of the top app bar.
 *    The text style and font family can be customized.
 *
 */
@Composable
fun MultiSelectModeTopAppBar(
    isVisible: Boolean,
    appBarModel: MultiSelectModeAppBarModel,
    @ColorRes backgroundColor: Int = R.color.black,
    disposableAction: (Boolean) -> Unit,
    fontFamily: FontFamily? = VzwFontsTx,
) {
    // Both enter and exit fade over 500 ms; the content stays composed until the exit fade
    // completes.
    AnimatedVisibility(
        visible = isVisible,
        enter = fadeIn(animationSpec = tween(durationMillis = 500)),
        exit = fadeOut(animationSpec = tween(durationMillis = 500)),
    ) {
        // Runs on every recomposition of the visible content, not once, so the callback can
        // receive false many times while the bar is shown; callers must treat it as idempotent.
        disposableAction(false)
        // Keyed on isVisible, so the dispose callback fires with true when the bar leaves the
        // composition after the fade-out finishes, or when the key changes and the effect
        // restarts.
        DisposableEffect(isVisible) {
            onDispose {
                disposableAction(true)
            }
        }
        val elevation = dimensionResource(id = R.dimen.multi_select_mode_app_bar_elevation)

        TopAppBar(
            backgroundColor = colorResource(backgroundColor),
            contentColor = Color.White,
            elevation = elevation,
        ) {
            // The horizontal padding is uneven: 16dp at the start and 24dp at the end.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(id = R.dimen.standard_16dp),
                        end = dimensionResource(id = R.dimen.standard_24dp),
                    ),
            ) {
                val (iconButton, titleText) = createRefs()

                IconButton(
                    onClick = { appBarModel.onItemClick() },
                    modifier = Modifier.constrainAs(iconButton) {
                        // Top and bottom links centre the button vertically in the bar.
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                    },
                ) {
                    // The title doubles as the icon's content description, so screen readers
                    // announce the button with the same text that is shown beside it.
                    Icon(
                        painter = painterResource(id = appBarModel.icon),
                        contentDescription = appBarModel.title,
                    )
                }
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(dimensionResource(id = R.dimen.standard_16dp))
                        .constrainAs(titleText) {
                            // The title is pinned to the parent start like the icon, not to the
                            // icon's end, so the two overlap; the 16dp padding on the text is what
                            // keeps the title clear of the icon area.
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                        },
                    fontFamily = fontFamily,
                    text = appBarModel.title,
                    style = appBarModel.titleTextStyle,
                )
            }
        }
    }
}
