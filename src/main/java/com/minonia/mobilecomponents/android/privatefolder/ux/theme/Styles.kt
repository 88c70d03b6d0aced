/*
 * Two text styles for settings rows: a black 16sp title over a grey 12sp description, both normal
 * weight and start-aligned.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

public val SettingsItemTitleStyle: TextStyle = TextStyle(
    color = Color.Black,
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal,
    textAlign = TextAlign.Start,
    lineHeight = 20.sp
)

/**
 * Line height stays 4sp above the font size, as in the title style.
 */
public val SettingsItemDescriptionStyle: TextStyle = TextStyle(
    color = Color(0xFF6F7171),
    fontSize = 12.sp,
    fontWeight = FontWeight.Normal,
    textAlign = TextAlign.Start,
    lineHeight = 16.sp
)
