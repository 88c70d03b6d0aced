/*
 * Draws a determinate horizontal progress bar as two stacked rounded boxes: a full-width track
 * and, inside it, a fill whose width is the clamped progress fraction. Colors come from the
 * caller's arguments when given; otherwise they come from progressBarStyles for the chosen
 * surface, and the surface itself falls back to the theme's own. The track also carries a
 * screen-reader label and a percentage state. The preview functions render sample bars on light
 * and dark surfaces, with custom colors, a taller height and stepped progress values.
 */
package com.evsarix.android.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evsarix.android.foundation.core.VDSCore
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme
import com.evsarix.android.tokens.color.ColorPalette

/**
 * VDS Progress Bar — determinate, token-mapped.
 *
 * @param progress Value between 0.0 and 1.0, clamped automatically.
 */
@Composable
fun VDSProgressBar(
    progress: Float,
    modifier: Modifier = Modifier,
    trackColor: Color? = null,
    progressColor: Color? = null,
    height: Dp = 8.dp,
    cornerRadius: Dp = 100.dp,
    surface: VDSSurface? = null,
) {
    // The theme supplies both the fallback surface and the colors that progressBarStyles reads.
    val theme = VDSCore.rememberVDSTheme()
    // When no surface is passed, the bar follows the theme's current surface rather than picking
    // one of its own.
    val resolvedSurface = surface ?: theme.colors.surface
    val styles = theme.progressBarStyles(resolvedSurface)
    // Explicit colors win over the style colors, and each is chosen on its own, so a caller may
    // override just the track or just the fill.
    val resolvedTrack = trackColor ?: styles.trackColor
    val resolvedProgress = progressColor ?: styles.progressColor
    // Out-of-range input is pinned rather than rejected: 1.3 becomes 1.0 and -0.2 becomes 0.0, so
    // the fill can never be wider than the track or have a negative width.
    val clampedProgress = progress.coerceIn(0f, 1f)
    // toInt truncates toward zero, so 0.725 gives 72.5 and is announced as 72, and only a value of
    // exactly 1.0 reaches 100.
    val percentComplete = (clampedProgress * 100).toInt()

    // The outer box is the track. It is clipped before the background is drawn, so the track color
    // takes the rounded shape, and the accessibility semantics are attached to it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .clip(RoundedCornerShape(cornerRadius))
            .background(resolvedTrack)
            .semantics(mergeDescendants = false) {
                contentDescription = "Progress bar"
                // This is recomputed on every recomposition with a new progress, so assistive
                // tools announce the current whole-number percent.
                stateDescription = "$percentComplete percent complete"
            },
    ) {
        // fillMaxWidth takes a fraction of the parent's width, so 0.5 on a 300dp track gives a
        // 150dp fill. The fill has its own clip, so its leading edge is rounded too, not just the
        // corners it shares with the track.
        Box(
            modifier = Modifier
                .fillMaxWidth(clampedProgress)
                .height(height)
                .clip(RoundedCornerShape(cornerRadius))
                .background(resolvedProgress)
        )
    }
}

/**
 * Resolves the default progress bar styles for the given [surface].
 */
fun VDSTheme.progressBarStyles(surface: VDSSurface): VDSProgressBarStyles = VDSProgressBarStyles(
    trackColor = when (surface) {
        // Both surfaces map to the same border token, so the track color changes only if that
        // token differs between themes.
        VDSSurface.Light -> colors.borderSecondary
        VDSSurface.Dark -> colors.borderSecondary
    },
    progressColor = when (surface) {
        // Only the fill color varies by surface: blue on light, purple on dark.
        VDSSurface.Light -> ColorPalette.blue400
        VDSSurface.Dark -> ColorPalette.purple300
    },
    backgroundColor = Color.Transparent,
    height = 8.dp,
    cornerRadius = 100.dp,
)

// MARK: - Preview

@Preview(name = "VDS Progress Bar - Light Surface")
@Composable
private fun VDSProgressBarLightPreview() {
    VDSTheme(surface = VDSSurface.Light) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text("Default", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            // 0.72 fills 72 percent of the width and is announced as 72 percent complete.
            VDSProgressBar(progress = 0.72f, surface = VDSSurface.Light, modifier = Modifier.fillMaxWidth())
            Text("50%", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            VDSProgressBar(progress = 0.5f, surface = VDSSurface.Light, modifier = Modifier.fillMaxWidth())
            Text("90%", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            VDSProgressBar(progress = 0.9f, surface = VDSSurface.Light, modifier = Modifier.fillMaxWidth())
            Text("Complete (100%)", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            // At 1.0 the fill covers the whole track, so no track color shows.
            VDSProgressBar(progress = 1f, surface = VDSSurface.Light, modifier = Modifier.fillMaxWidth())
        }
    }
}

@Preview(name = "VDS Progress Bar - Dark Surface")
@Composable
private fun VDSProgressBarDarkPreview() {
    // These are the same four values as the light preview, so the two renders can be compared for
    // surface-driven colors alone.
    VDSTheme(surface = VDSSurface.Dark) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text("Default", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            VDSProgressBar(progress = 0.72f, surface = VDSSurface.Dark, modifier = Modifier.fillMaxWidth())
            Text("50%", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            VDSProgressBar(progress = 0.5f, surface = VDSSurface.Dark, modifier = Modifier.fillMaxWidth())
            Text("90%", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            VDSProgressBar(progress = 0.9f, surface = VDSSurface.Dark, modifier = Modifier.fillMaxWidth())
            Text("Complete (100%)", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            VDSProgressBar(progress = 1f, surface = VDSSurface.Dark, modifier = Modifier.fillMaxWidth())
        }
    }
}

@Preview(name = "VDS Progress Bar - Custom Colors")
@Composable
private fun VDSProgressBarCustomColorsPreview() {
    VDSTheme(surface = VDSSurface.Light) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text("Green progress", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            // Both colors are passed here, so neither style color is used.
            VDSProgressBar(
                progress = 0.6f,
                progressColor = ColorPalette.green600,
                trackColor = ColorPalette.green100,
                surface = VDSSurface.Light,
                modifier = Modifier.fillMaxWidth(),
            )
            Text("Taller variant (12dp)", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            // Only the height changes. A 100dp corner radius is larger than half of 12dp, so the
            // ends stay fully rounded, as they do at the default 8dp.
            VDSProgressBar(
                progress = 0.65f,
                height = 12.dp,
                surface = VDSSurface.Light,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

@Preview(name = "VDS Progress Bar - Progress Variants")
@Composable
private fun VDSProgressBarVariantsPreview() {
    VDSTheme(surface = VDSSurface.Light) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text("Step 1 of 4  •  25 Marks", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            // The values step in quarters, so each bar is announced as 25, 50, 75 and 100 percent
            // with no truncation.
            VDSProgressBar(progress = 0.25f, surface = VDSSurface.Light, modifier = Modifier.fillMaxWidth())
            Text("Step 2 of 4  •  25 Marks", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            VDSProgressBar(progress = 0.5f, surface = VDSSurface.Light, modifier = Modifier.fillMaxWidth())
            Text("Step 3 of 4  •  25 Marks", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            VDSProgressBar(progress = 0.75f, surface = VDSSurface.Light, modifier = Modifier.fillMaxWidth())
            Text("Step 4 of 4  •  25 Marks  Complete", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            // The last step reaches 1.0, matching the full bar in the other previews.
            VDSProgressBar(progress = 1f, surface = VDSSurface.Light, modifier = Modifier.fillMaxWidth())
        }
    }
}
