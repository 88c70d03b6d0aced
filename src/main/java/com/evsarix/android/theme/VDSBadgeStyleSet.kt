package com.evsarix.android.theme

import androidx.compose.ui.graphics.Color

/**
 * 뱃지 색상 집합.
 *
 * @property background 뱃지 배경 색상
 * @property text 뱃지 텍스트 색상
 */
data class VDSBadgeStyleSet(
    val background: Color,
    val text: Color,
)
