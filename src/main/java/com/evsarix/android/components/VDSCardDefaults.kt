package com.evsarix.android.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evsarix.android.foundation.core.VDSCore
import com.evsarix.android.theme.VDSSurface

/**
 * Default colors and elevations for [VDSCard].
 *
 * This object provides the default colors and elevation values that should be used
 * when creating card components in the VDS theme.
 */
object VDSCardDefaults {
    /**
     * Composable function to get VDS-specific card color properties based on the current theme.
     *
     * This function reads the card style set of the remembered VDS theme and assembles it
     * into a [VDSCardColors] instance. Any color passed explicitly (not [Color.Unspecified])
     * takes precedence over the theme's color.
     *
     * @param surface The VDS theme surface type (defaults to Light); currently not used
     * @return [VDSCardColors] with colors for different card states
     */
    @Composable
    fun cardColors(
        surface: VDSSurface? = VDSSurface.Light,
        containerColor: Color = Color.Unspecified,
        contentColor: Color = Color.Unspecified,
        disabledContainerColor: Color = Color.Unspecified,
        disabledContentColor: Color = Color.Unspecified,
    ): VDSCardColors {
        // The theme is remembered inside this composable, so the theme colors are read on each
        // call; the surface parameter is never used.
        val themeStyle = VDSCore.rememberVDSTheme().cardStyle()
        // Color.Unspecified marks "use the theme" for each color separately, so a caller can
        // override one color and keep the theme's other three.
        return VDSCardColors(
            containerColor = if (containerColor == Color.Unspecified) themeStyle.containerColor else containerColor,
            contentColor = if (contentColor == Color.Unspecified) themeStyle.contentColor else contentColor,
            disabledContainerColor =
                if (disabledContainerColor == Color.Unspecified) {
                    // A disabled color passed explicitly replaces the theme's disabled color only.
                    themeStyle.disabledContainerColor
                } else {
                    disabledContainerColor
                },
            disabledContentColor =
                if (disabledContentColor == Color.Unspecified) {
                    themeStyle.disabledContentColor
                } else {
                    disabledContentColor
                },
        )
    }

    /**
     * Returns a [VDSCardElevation] that will be used by VDS components.
     *
     * @param defaultElevation the elevation when the card is at rest
     * @param pressedElevation the elevation when the card is pressed
     * @param focusedElevation the elevation when the card is focused
     * @param hoveredElevation the elevation when the card is hovered
     * @param disabledElevation the elevation when the card is disabled (defaults to 0)
     */
    @Composable
    fun cardElevation(
        defaultElevation: Dp = 2.dp,
        pressedElevation: Dp = 4.dp,
        focusedElevation: Dp = 4.dp,
        hoveredElevation: Dp = 6.dp,
        disabledElevation: Dp = 0.dp
    ): VDSCardElevation {
        // The values are passed through unchanged; no ordering between the states is checked, so a
        // pressed elevation below the resting one is accepted.
        return VDSCardElevation(
            defaultElevation = defaultElevation,
            pressedElevation = pressedElevation,
            focusedElevation = focusedElevation,
            hoveredElevation = hoveredElevation,
            disabledElevation = disabledElevation
        )
    }
}
