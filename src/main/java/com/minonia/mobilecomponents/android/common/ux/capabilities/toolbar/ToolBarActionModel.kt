/*
 * Holds the state of one toolbar action: label, icon, placement, colours, visibility, enabled flag
 * and an optional callback that receives the NavigationBarCapability.
 */
package com.minonia.mobilecomponents.android.common.ux.capabilities.toolbar

import androidx.compose.ui.graphics.Color

import com.minonia.mobilecomponents.android.common.ux.R
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarCapability
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarPlacement
import com.minonia.mobilecomponents.android.common.ux.style.APPBAR_TEXT_COLOR
import com.minonia.mobilecomponents.android.common.ux.style.FocusedStyle

/**
 * Every field is var, so an instance can be changed in place. focused passes the same transparent
 * colour resource for both FocusedStyle arguments, and action may stay null.
 */
data class ToolBarActionModel(
  var title: String,
  var icon: Int,
  var visible: Boolean = true,
  var navigationBarPlacement: NavigationBarPlacement,
  var id: String = "",
  var textColor: Color = APPBAR_TEXT_COLOR,
  var isMenuItemText: Boolean = false,
  var enabled: Boolean = true,
  var focused: FocusedStyle = FocusedStyle(
    R.color.commonux_transparent, R.color.commonux_transparent
  ),
  var action: ((NavigationBarCapability) -> Unit)? = null
)
