@file:JvmName("VDSInteractiveKt")

package com.evsarix.android.foundation.interactive

import androidx.compose.ui.graphics.Color

/**
 * 특정 상태에 적합한 색상을 반환한다.
 *
 * enabled 여부와 pressed/focused/hovered 상태를 순서대로 확인하여
 * 현재 인터랙션 상태에 맞는 색상을 결정한다.
 *
 * @param state 현재 인터랙션 상태
 * @param colors 상태별 색상 집합
 * @return 현재 상태에 적용된 색상
 */
fun resolveInteractionColor(
    state: VDSInteractionState,
    colors: VDSInteractionColors,
): Color = when {
    // Checked first so a disabled component shows the disabled color even when it is pressed,
    // focused or hovered.
    !state.enabled -> colors.disabled
    // Priority is pressed, then focused, then hovered, so both pressed and focused yields pressed.
    state.pressed -> colors.pressed
    state.focused -> colors.focused
    state.hovered -> colors.hovered
    else -> colors.default
}
