/*
 * Defines the colors, sizes and text styles for two alert dialog looks, a plain one and a rounded
 * one. The text styles read the color vals declared above them. Kotlin initializes a file's
 * top-level properties in source order, so the colors must stay above the styles that use them.
 */
package com.minonia.android.compose.views.theme

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Alert Dialog Colors
val AlertDialogTitleTextColor = Color(0xFF333333)
val AlertDialogMessageTextColor = Color(0xFF777777)
val AlertDialogRoundedTitleTextColor = Color.Black
val AlertDialogRoundedMessageTextColor = Color(0xFF333333)
val AlertDialogButtonColor = Color(0xFF0066CC)
val AlertDialogNegativeButtonColor = Color(0xFF333333)
val DefaultButtonTextColor = Color(0xFFFFFFFF)
val NegativeButtonOutlineTextColor = Color(0xFFD94343)
val NegativeButtonOutlineFocusColor = Color(0xFFD94343)
val NegativeButtonOutlineDisabledColor = Color(0xFF757575)
/**
 * A ready-made 1 dp border that repeats the outline text color's literal value rather than
 * referencing NegativeButtonOutlineTextColor, so changing one leaves the other unchanged.
 */
val NegativeButtonOutlineColorBorder = BorderStroke(1.0.dp, Color(0xFFD94343))

// Alert Dialog variables
val AlertDialogRoundedCornerSize = 10.dp
val AlertDialogElevation = 8.dp

// Alert Dialog Text Styles
val AlertDialogTitleTextStyle = TextStyle(
    color = AlertDialogTitleTextColor,
    fontSize = 20.sp,
    fontWeight = FontWeight.Medium,
)
val AlertDialogMessageTextStyle = TextStyle(
    color = AlertDialogMessageTextColor,
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal,
)
val AlertDialogPositiveButtonTextStyle = TextStyle(
    color = AlertDialogButtonColor,
    fontSize = 14.sp,
    fontWeight = FontWeight.Bold,
)
val AlertDialogNegativeButtonTextStyle = TextStyle(
    color = AlertDialogNegativeButtonColor,
    fontSize = 14.sp,
    fontWeight = FontWeight.Medium,
)

/**
 * The rounded variants differ from the plain ones: the title is 24 sp at normal weight, the
 * message uses a different color at 14 sp, and the negative button text uses
 * AlertDialogButtonColor like the positive button.
 */
val AlertDialogRoundedTitleTextStyle = TextStyle(
    color = AlertDialogRoundedTitleTextColor,
    fontSize = 24.sp,
    fontWeight = FontWeight.Normal,
)
val AlertDialogRoundedMessageTextStyle = TextStyle(
    color = AlertDialogRoundedMessageTextColor,
    fontSize = 14.sp,
    fontWeight = FontWeight.Normal,
)
val AlertDialogRoundedPositiveButtonTextStyle = TextStyle(
    color = AlertDialogButtonColor,
    fontSize = 14.sp,
    fontWeight = FontWeight.Bold,
)
val AlertDialogRoundedNegativeButtonTextStyle = TextStyle(
    color = AlertDialogButtonColor,
    fontSize = 14.sp,
    fontWeight = FontWeight.Normal,
)
