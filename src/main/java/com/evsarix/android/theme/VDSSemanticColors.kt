package com.evsarix.android.theme

/**
 * 시맨틱 색상 그룹.
 *
 * 에러, 성공, 경고, 정보 상태를 의미하는 색상을 제공한다.
 * 각 색상은 Primary/Secondary/Background 변형을 갖는다.
 */
data class VDSSemanticColors(
    val error: VDSSemanticColorVariant,
    val success: VDSSemanticColorVariant,
    val warning: VDSSemanticColorVariant,
    val info: VDSSemanticColorVariant,
)
