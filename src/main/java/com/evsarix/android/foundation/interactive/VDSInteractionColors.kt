package com.evsarix.android.foundation.interactive

import androidx.compose.ui.graphics.Color

/**
 * 인터랙션 상태별 색상 집합.
 *
 * 현재 상태에 매칭되는 색상을 반환하기 위해 모든 상태의
 * 색상을 하나의 데이터 클래스에 모은다.
 *
 * @property default 기본(활성, 비인터랙션) 상태용 색상
 * @property disabled 비활성 상태용 색상
 * @property pressed 눌린 상태용 색상
 * @property focused 포커스 상태용 색상
 * @property hovered 호버 상태용 색상
 */
data class VDSInteractionColors(
    val default: Color,
    val disabled: Color,
    val pressed: Color,
    val focused: Color,
    val hovered: Color = default,
)
