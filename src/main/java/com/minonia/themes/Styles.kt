/*
 * Defines shared text styles as private values, each exposed through a public getter. The bottom
 * navigation label style is the default label style of BottomNavigationBarStyle.
 */
package com.minonia.themes

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.minonia.composables.api.R

private val ContextualMenuItemStyle = TextStyle(
    color = Color(0xFF333333),
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = FontFamily(Font(R.font.contextual_menu_item_font))
)

private val BottomNavigationLabelStyle = TextStyle(
    fontSize = 11.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = FontFamily.Default,
    letterSpacing = 0.sp
)

/**
 * Each getter returns the single instance built when this file's values are initialized.
 */
val contextualMenuItemStyle
    get() = ContextualMenuItemStyle

val bottomNavigationLabelStyle
    get() = BottomNavigationLabelStyle
