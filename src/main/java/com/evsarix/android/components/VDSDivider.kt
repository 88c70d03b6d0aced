/*
 * Draws themed separator lines by wrapping Material 3 dividers with VDS defaults, resolving the
 * default color from MaterialTheme.vdsColors during composition. Horizontal variants all end in
 * VDSDivider and then HorizontalDivider, while VDSLine routes to VDSVerticalDivider and
 * VerticalDivider when the orientation is Vertical.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evsarix.android.theme.vdsColors

/**
 * Base horizontal line that every horizontal variant here delegates to, with a 1dp thickness and
 * borderPrimary color by default.
 */
@Composable
fun VDSDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = 1.dp,
    color: Color = MaterialTheme.vdsColors.borderPrimary
) {
    HorizontalDivider(
        modifier = modifier,
        thickness = thickness,
        color = color
    )
}

/**
 * VDSLine - Linhas/dividers do VDS
 * 
 * Componente para separação visual de conteúdo
 */
@Composable
fun VDSLine(
    modifier: Modifier = Modifier,
    thickness: Dp = 1.dp,
    color: Color = MaterialTheme.vdsColors.borderPrimary,
    orientation: VDSLineOrientation = VDSLineOrientation.Horizontal
) {
    // Both enum values are covered, and the same modifier, thickness and color pass through, so
    // only the drawn direction changes.
    when (orientation) {
        VDSLineOrientation.Horizontal -> VDSDivider(
            modifier = modifier,
            thickness = thickness,
            color = color
        )
        VDSLineOrientation.Vertical -> VDSVerticalDivider(
            modifier = modifier,
            thickness = thickness,
            color = color
        )
    }
}

/**
 * VDSSectionDivider - Linhas/dividers do VDS com espaçamento padrão para separação de seções
 * 
 * Componente padronizado para separação visual entre seções, com espaçamento
 * vertical e cor de borda secundária
 */
@Composable
fun VDSSectionDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = 1.dp,
    color: Color = MaterialTheme.vdsColors.borderSecondary,
    verticalPadding: Dp = 16.dp
) {
    // The padding sits on the Column, so with the defaults the block is 33dp tall: 16dp above, a
    // 1dp line, and 16dp below.
    Column(
        modifier = modifier
            .padding(vertical = verticalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // No modifier is passed here, so the caller's modifier shapes only the surrounding Column.
        VDSDivider(
            thickness = thickness,
            color = color
        )
    }
}

@Composable
fun VDSSubtleDivider(
    modifier: Modifier = Modifier
) {
    // Thickness and color are fixed at the same values as VDSDivider's defaults, so callers can
    // change only the modifier.
    VDSDivider(
        modifier = modifier,
        thickness = 1.dp,
        color = MaterialTheme.vdsColors.borderPrimary
    )
}

/**
 * Vertical counterpart of VDSDivider with the same defaults, used by VDSLine for the Vertical
 * orientation.
 */
@Composable
fun VDSVerticalDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = 1.dp,
    color: Color = MaterialTheme.vdsColors.borderPrimary
) {
    VerticalDivider(
        modifier = modifier,
        thickness = thickness,
        color = color
    )
}
