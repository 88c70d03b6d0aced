package com.evsarix.android.foundation.interactive

/**
 * 인터랙션 상태를 나타내는 불변 데이터 클래스.
 *
 * Compose UI 컴포넌트의 시각적 상태를 정의한다.
 * 이 클래스를 사용하여 현재 UI가 어떤 인터랙션 상태에 있는지 표현한다.
 *
 * ```kotlin
 * val state = VDSInteractionState(pressed = true)
 * ```
 *
 * @property enabled 컴포넌트 활성화 여부
 * @property pressed 사용자가 현재 누르고 있는지 여부
 * @property focused 컴포넌트에 키보드/포커스가 있는지 여부
 * @property hovered 포인터가 컴포넌트 위에 있는지 여부
 */
data class VDSInteractionState(
    val enabled: Boolean = true,
    val pressed: Boolean = false,
    val focused: Boolean = false,
    val hovered: Boolean = false,
)
