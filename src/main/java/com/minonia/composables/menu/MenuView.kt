/*
 * Draws a horizontal menu bar from a `MenuViewModel`, where each entry is a clickable column with
 * an icon over a text label. `MenuView` draws nothing when the view model has no items; otherwise
 * it lays out at most five `MenuItemView` entries. Each entry asks its `MenuItemCapability` for
 * its icon, its text and its click action, always passing the same shared view model. Focus is
 * tracked separately in each item and fed back into its styling.
 */
package com.minonia.composables.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.minonia.mobilecomponents.android.common.ux.capabilities.menu.MenuItemCapability
import com.minonia.mobilecomponents.android.common.ux.capabilities.menu.MenuViewModel
import com.minonia.mobilecomponents.android.common.ux.util.applyFocusedStyle
import com.minonia.themes.MenuViewStyle

@Composable
fun MenuItemView(
  modifier: Modifier = Modifier,
  menuItemCapability: MenuItemCapability,
  menuViewModel: MenuViewModel,
  style: MenuViewStyle,
) {
  val context = LocalContext.current
  val interactionSource = remember { MutableInteractionSource() }
  // Set by the callback given to `applyFocusedStyle`, then read again as `focused`, so a focus
  // change recomposes the item with its focused style.
  var isFocused by remember { mutableStateOf(false) }

  // Padding comes after `clickable` in the chain, so the touch and ripple area also covers the
  // 16dp top gap.
  Column(
    modifier = modifier
      .fillMaxHeight()
      .applyFocusedStyle(
        focused = isFocused,
        style = style.focused,
      ) { isFocused = it.isFocused }
      .clickable(
        interactionSource = interactionSource,
        indication = ripple(),
      ) {
        // The click action gets the composition's `Context` as well as the view model.
        menuItemCapability.action(context, menuViewModel)
      }
      .padding(top = 16.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // The resource id comes from the view model, so the icon can change as the view model's state
    // changes.
    Icon(
      painter = painterResource(id = menuItemCapability.icon(menuViewModel)),
      contentDescription = null,
      tint = style.foregroundColor,
    )
    Text(
      modifier = Modifier.padding(top = 5.dp),
      text = stringResource(menuItemCapability.text(menuViewModel)),
      color = style.foregroundColor,
      textAlign = TextAlign.Center,
      overflow = TextOverflow.Ellipsis,
      maxLines = style.textMaxLines,
      style = style.textStyle,
    )
  }
}

@Composable
fun MenuView(
  modifier: Modifier = Modifier,
  style: MenuViewStyle,
  menuViewModel: MenuViewModel
) {
  // Returning early leaves out the whole row, so an empty menu takes up no space and draws no
  // background.
  if (menuViewModel.menuItems.isEmpty()) return
  Row(
    modifier = modifier
      .fillMaxWidth()
      .height(IntrinsicSize.Max)
      .defaultMinSize(minHeight = 84.dp)
      .background(color = style.backgroundColor),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
  ) {
    // Only the first five items are shown, each taking an equal share of the width.
    menuViewModel.menuItems.take(5).forEach {
      MenuItemView (
        modifier = Modifier.weight(1f),
        menuItemCapability = it,
        menuViewModel = menuViewModel,
        style = style)
    }
  }
}
