package com.evsarix.android.theme

import androidx.compose.ui.graphics.Color

/**
 * 시맨틱 색상의 단일 변형(Primary, Secondary, Background)을 나타낸다.
 *
 * 각 시맨틱 색상(error, success, warning, info)은 이 구조를 사용하여
 * 메인 액션 색상, 보조 텍스트 색상, 배경 색상을 함께 제공한다.
 *
 * @property primary 메인 액션/인터랙션 색상
 * @property secondary 보조 텍스트/아이콘 색상
 * @property background 시맨틱 기반 배경 색상
 */
data class VDSSemanticColorVariant(
    val primary: Color,
    val secondary: Color,
    val background: Color,
)
