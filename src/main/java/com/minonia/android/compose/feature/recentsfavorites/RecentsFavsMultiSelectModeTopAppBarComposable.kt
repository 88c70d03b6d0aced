/*
 * Shows a fading top app bar for multi-select mode whose icon, title, title style and click
 * handler all come from a MultiSelectModeAppBarModel. The isVisible flag drives
 * AnimatedVisibility, and disposableAction tells the caller whether the bar content is currently
 * composed. The caller gets false when the content composes and true when its effect is disposed.
 * A divider sits under the bar, and the background colour and font family can be overridden by the
 * caller.
 */
package com.minonia.android.compose.feature.recentsfavorites

import androidx.annotation.ColorRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.minonia.android.compose.feature.privatefolder.multiselect.data.MultiSelectModeAppBarModel
import com.minonia.android.compose.feature.theme.VzwFontsTx
import com.minonia.android.composables.vz.R
import com.minonia.mobilecomponents.android.common.ux.style.RecentFavFadeInFadeOut

@Composable
fun RecentsFavsMultiSelectModeTopAppBarComposable(
  isVisible: Boolean,
  appBarModel: MultiSelectModeAppBarModel,
  @ColorRes backgroundColor: Int = R.color.black,
  disposableAction: (Boolean) -> Unit,
  fontFamily: FontFamily? = VzwFontsTx,
) {
  // Enter and exit both fade over RecentFavFadeInFadeOut milliseconds, so the bar stays composed
  // for that long after isVisible turns false.
  AnimatedVisibility(
    visible = isVisible,
    enter =
      fadeIn(
        animationSpec = tween(durationMillis = RecentFavFadeInFadeOut),
      ),
    exit =
      fadeOut(
        animationSpec = tween(durationMillis = RecentFavFadeInFadeOut),
      ),
  ) {
    // This runs in the composition body, not in an effect, so it fires every time the animated
    // content composes or recomposes, not only when it first appears.
    disposableAction(false)
    // Reports true once the bar leaves the composition.
    DisposableEffect(isVisible) {
      // Because the effect is keyed on isVisible, a change of isVisible also disposes it. So true
      // can arrive when the fade-out starts, while the content is still composed, and again when
      // the content finally leaves.
      onDispose {
        disposableAction(true)
      }
    }
    // The Column stacks the app bar above the divider so both fade together as one block.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
      TopAppBar(
        modifier = Modifier,
        backgroundColor = colorResource(id = backgroundColor),
        contentColor = Color.Black,
        elevation = dimensionResource(id = R.dimen.rec_favs_multi_select_mode_app_bar_elevation),
        content = {
          Row(
            modifier =
              Modifier
                .fillMaxWidth()
                .padding(
                  start = dimensionResource(id = R.dimen.standard_4dp),
                  end = dimensionResource(id = R.dimen.standard_24dp),
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
          ) {
            // Tapping the icon only forwards to the model's onItemClick, with no state change
            // here.
            IconButton(
              modifier = Modifier,
              onClick = {
                appBarModel.onItemClick()
              },
            ) {
              // The title doubles as the icon's content description, so the icon is announced with
              // the same text shown beside it.
              Icon(
                modifier = Modifier,
                painter = painterResource(id = appBarModel.icon),
                contentDescription = appBarModel.title,
                tint = Color.Black,
              )
            }
            // The Text fills the width left after the icon and has 16dp padding on each side. The
            // line limit comes from an integer resource, and longer titles are cut with an
            // ellipsis.
            Text(
              modifier =
                Modifier
                  .fillMaxWidth()
                  .padding(
                    start = dimensionResource(id = R.dimen.standard_16dp),
                    end = dimensionResource(id = R.dimen.standard_16dp),
                  ),
              text = appBarModel.title,
              fontFamily = fontFamily,
              style = appBarModel.titleTextStyle,
              overflow = TextOverflow.Ellipsis,
              maxLines = integerResource(id = R.integer.commonux_max_lines_one),
            )
          }
        },
      )
      // With startIndent at zero, the divider spans the full width under the bar.
      Divider(
        color = colorResource(id = R.color.commonux_divider_lightgrey),
        thickness = dimensionResource(id = R.dimen.commonux_divider_thickness),
        startIndent = 0.dp,
      )
    }
  }
}
