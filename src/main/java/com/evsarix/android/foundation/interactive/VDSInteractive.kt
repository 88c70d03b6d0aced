package com.evsarix.android.foundation.interactive

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.evsarix.android.foundation.core.VDSCore
import com.evsarix.android.theme.VDSTheme

/**
 * 인터랙션 유틸리티 객체.
 *
 * 인터랙션 소스와 현재 테마에 접근하는 Composable 함수를 제공한다.
 *
 * 별도의 컨텍스트 설정 없이 [VDSCore]를 내부적으로 참조하여
 * 현재 테마에 접근한다.
 */
object VDSInteractive {

    /**
     * MutableInteractionSource를 생성하고 기억한다.
     *
     * Compose 터치 입력 이벤트를 보고하고 시각적 효과를
     * 트리거하기 위한 핵심 인터페이스이다.
     *
     * @return 기억된 MutableInteractionSource
     */
    @Composable
    fun rememberVDSInteractionSource(): MutableInteractionSource = remember {
        // Created once per call site and kept across recompositions because remember has no keys,
        // so interactions reported to it are not lost on recomposition. A new source appears only
        // after this call leaves the composition and returns.
        MutableInteractionSource()
    }

    /**
     * 현재 VDSCore 테마를 반환한다.
     *
     * 내부적으로 [VDSCore.rememberVDSTheme]을 호출한다.
     *
     * ```kotlin
     * val theme = VDSInteractive.rememberVDSTheme()
     * ```
     */
    @Composable
    fun rememberVDSTheme(): VDSTheme = VDSCore.rememberVDSTheme()
}
