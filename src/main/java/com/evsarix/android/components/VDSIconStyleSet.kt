package com.evsarix.android.components

import androidx.compose.ui.graphics.Color

/**
 * VDS Icon Style Set
 * Conjunto de estilos para um ícone
 */
data class VDSIconStyleSet(
    val tint: Color
)
