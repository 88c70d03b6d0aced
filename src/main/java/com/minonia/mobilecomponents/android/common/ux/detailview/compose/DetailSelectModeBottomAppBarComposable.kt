/*
 * Shows a select-mode bottom bar that slides up from below when isVisible becomes true and back
 * down when it turns false. Every label shares one maximum font size, taken from the item whose
 * title sorts last in string order. Outside multi-window mode that size is enlarged and labels may
 * grow wider than their slot. Each item's enabled flag sets both its selected state and its faded
 * look.
 */
package com.minonia.mobilecomponents.android.common.ux.detailview.compose

import androidx.annotation.ColorRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.BottomAppBar
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource

import com.minonia.mobilecomponents.android.common.ux.R
import com.minonia.mobilecomponents.android.common.ux.detailview.model.DetailViewBottomBarModel
import com.minonia.mobilecomponents.android.common.ux.style.BOTTOM_BAR_ELEVATION
import com.minonia.mobilecomponents.android.common.ux.style.BottomAppBarContentPadding
import com.minonia.mobilecomponents.android.common.ux.style.RecentsFavoritesBottombarTextScaleMax
import com.minonia.mobilecomponents.android.common.ux.view.AutoResizeText
import com.minonia.mobilecomponents.android.common.ux.view.findMaxFontSize

@Composable
fun DetailSelectModeBottomAppBar(
  isVisible: Boolean,
  items: List<DetailViewBottomBarModel>,
  @ColorRes backgroundColor: Int = R.color.commonux_black
) {
  // The offset lambdas return the bar's full height, so it moves completely on or off screen.
  AnimatedVisibility(
    visible = isVisible,
    enter = slideInVertically(initialOffsetY = { it }),
    exit = slideOutVertically(targetOffsetY = { it })
  ) {
    BottomAppBar(
      backgroundColor = colorResource(backgroundColor),
      elevation = BOTTOM_BAR_ELEVATION,
      contentPadding = PaddingValues(BottomAppBarContentPadding)
    ) {
      // Items must not be empty, because maxBy throws NoSuchElementException on an empty list; the
      // pick is by string order, not by title length.
      val maxItem = items.maxBy { it.title }
      var maxFontSizeForTitle = findMaxFontSize(
        maxItem.title,
        maxItem.titleTextStyle.fontSize,
        maxItem.titleTextStyle,
        integerResource(id = R.integer.commonux_max_lines_one),
        Modifier.wrapContentHeight(Alignment.CenterVertically)
      )

      // This stays false in multi-window mode or when no activity is found, which keeps labels
      // inside their measured width.
      var unbounded = false

      // Outside multi-window mode labels may grow beyond their bounds with a larger font
      LocalContext.current.findActivity()?.let { activity ->
        if (!activity.isInMultiWindowMode) {
          unbounded = true
          // The shared cap is multiplied by RecentsFavoritesBottombarTextScaleMax, so every label
          // gets the same enlarged limit.
          maxFontSizeForTitle *= RecentsFavoritesBottombarTextScaleMax
        }
      }

      items.forEach { item ->
        val selectedColor = colorResource(item.selectionColor)
        // The unselected color is the selection color with the item's alpha, so both states keep
        // one hue.
        val unSelectedColor =
          colorResource(item.selectionColor).copy(alpha = item.unSelectedColorAlpha)
        // Since selected follows enabled, enabled items use the full color and disabled ones the
        // faded color; the label alpha below fades disabled text a second time.
        BottomNavigationItem(
          selected = item.enabled,
          onClick = { item.onItemClick.invoke() },
          icon = {
            Icon(
              painter = painterResource(id = item.icon),
              contentDescription = item.title,
              modifier = Modifier.size(dimensionResource(id = R.dimen.standard_24dp))
            )
          },
          enabled = item.enabled,
          label = {
            val testModifier = Modifier
              .wrapContentWidth(unbounded = unbounded)
              .alpha(alpha = if (item.enabled) 1f else item.unSelectedColorAlpha)
            AutoResizeText(
              text = item.title,
              modifier = testModifier,
              fontFamily = item.titleTextStyle.fontFamily,
              maxFontSize = maxFontSizeForTitle,
              style = item.titleTextStyle,
              maxLines = integerResource(id = R.integer.commonux_max_lines_one)
            )
          },
          selectedContentColor = selectedColor,
          unselectedContentColor = unSelectedColor
        )
      }
    }
  }
}
