/*
 * Holds the design system's fixed raw colours as read-only Compose Color constants on one object,
 * each built from an ARGB literal with full 0xFF alpha. Colours fall into basic, grayscale,
 * neutral and numbered hue families, and higher steps are darker. Nothing is mutable, and each
 * constant is initialised once, when the object is first accessed.
 */
package com.evsarix.android.tokens.color

import androidx.compose.ui.graphics.Color

/**
 * **VisibleDS Color Palette**
 *
 * 디자인 시스템의 원시(Raw) 색상 팔레트입니다.
 *
 * 이 객체는 변하지 않는 고정된 색상 값을 제공합니다.
 */
object ColorPalette {
    // Basic
    val black = Color(0xFF000000)
    val white = Color(0xFFFFFFFF)
    val red = Color(0xFFEE0000)

    // Grayscale
    val gray100 = Color(0xFFF6F6F6)
    val gray200 = Color(0xFFD8DADA)
    val gray400 = Color(0xFFA7A7A7)
    val gray600 = Color(0xFF6F7171)
    val gray800 = Color(0xFF333333)
    val gray900 = Color(0xFF1B1D1F)

    // Neutral Colors
    val subtitleGray = Color(0xFF707070)
    val dividerGray = Color(0xFFD9D9D9)
    /**
     * Holds the same value as subtitleGray but is a separate constant, so editing one leaves the
     * other unchanged.
     */
    val toggleOffGray = Color(0xFF707070)

    // Orange
    val orange100 = Color(0xFFFFECE0)
    val orange200 = Color(0xFFFFCAAA)
    val orange300 = Color(0xFFFFA46D)
    val orange400 = Color(0xFFFF8027)
    /**
     * Shares its value with orange400, as orange700 does with orange600; the yellow, blue and
     * green ramps pair their steps the same way.
     */
    val orange500 = Color(0xFFFF8027)
    val orange600 = Color(0xFFB95319)
    val orange700 = Color(0xFFB95319)
    val orange800 = Color(0xFF732706)
    val orange900 = Color(0xFF561701)

    // Yellow
    val yellow100 = Color(0xFFFFF9DE)
    val yellow200 = Color(0xFFFFF4BC)
    val yellow300 = Color(0xFFFFE97A)
    val yellow400 = Color(0xFFFED60E)
    val yellow500 = Color(0xFFFED60E)
    val yellow600 = Color(0xFFBC9F0A)
    val yellow700 = Color(0xFFBC9F0A)
    val yellow800 = Color(0xFF635305)
    val yellow900 = Color(0xFF4B3F04)

    // Blue
    val blue100 = Color(0xFFE3F2FD)
    val blue200 = Color(0xFFAAD8F9)
    val blue300 = Color(0xFF4AABF2)
    val blue400 = Color(0xFF0089EC)
    val blue500 = Color(0xFF0089EC)
    val blue600 = Color(0xFF006FC1)
    val blue700 = Color(0xFF006FC1)
    val blue800 = Color(0xFF003E6C)
    val blue900 = Color(0xFF002C4D)

    // Green
    val green100 = Color(0xFFDCF5E6)
    val green200 = Color(0xFFA4E6BD)
    val green300 = Color(0xFF63D48E)
    val green400 = Color(0xFF00B845)
    val green500 = Color(0xFF00B845)
    val green600 = Color(0xFF008331)
    val green700 = Color(0xFF008331)
    val green800 = Color(0xFF004B1C)
    val green900 = Color(0xFF003514)

    // Pink
    val pink200 = Color(0xFFFEBFE8) // 연핑크
    /**
     * The pink and purple ramps define only steps 200, 300, 400, 600 and 900, so other step names
     * do not exist for them.
     */
    val pink300 = Color(0xFFFC89D5)
    val pink400 = Color(0xFFFB42BC)
    val pink600 = Color(0xFFB9318B)
    val pink900 = Color(0xFF671B4E)

    // Purple
    val purple200 = Color(0xFFEDB9FB)
    val purple300 = Color(0xFFE084F9)
    val purple400 = Color(0xFFCE3DF5)
    val purple600 = Color(0xFF84279E)
    val purple900 = Color(0xFF461553)
}
