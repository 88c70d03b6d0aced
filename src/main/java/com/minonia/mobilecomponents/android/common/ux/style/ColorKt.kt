/*
 * Shared Compose colours and alpha levels, gathered in a Java facade class named ColorKt.
 */
@file:JvmName("ColorKt")

package com.minonia.mobilecomponents.android.common.ux.style

import androidx.compose.ui.graphics.Color

const val ALPHA_SELECTED_COLOR = 1.0f
const val ALPHA_UN_SELECTED_COLOR = 0.40f

val BLUE_BUTTON_DIALOG = Color(0xFF317CF6)
val WHITE = Color(0xFFFFFFFF)
/**
 * The top byte of an ARGB literal is alpha, so this black is partly transparent, unlike the FF
 * colours.
 */
val DIALOG_BLACK_SCREEN_COLOR = Color(0xC8000000)
val COMMON_UX_DESCRIPTION_BLACK = Color(0xFF6F7171)
val APPBAR_TEXT_COLOR = Color(0xFF0096D5)
val APPBAR_BACKGROUND_COLOR = Color(0xFFFFFFFF)
val LIGHT_GRAY_HEADER_BG = Color(0xFFF6F6F6)
val ProgressSpinnerColor = Color.Black
