package com.evsarix.android.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme
import com.evsarix.android.theme.vdsTheme

/**
 * VDS Card - A Material3 Card wrapper that follows VDS design system.
 *
 * This component provides a themed card with consistent styling across the app.
 * It uses VDS colors and follows Material3 Card specifications.
 *
 * @param modifier Modifier for layout and styling
 * @param onClick Optional click handler. If provided, card becomes clickable
 * @param enabled Whether the card is enabled for interaction
 * @param shape Shape of the card container
 * @param elevation Card elevation configuration
 * @param border Border stroke for the card
 * @param surface VDS surface variant for theming
 * @param colors Card colors for different states
 * @param content Content composable to display inside the card
 */

@Composable
fun VDSCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(8.dp),
    elevation: VDSCardElevation = VDSCardDefaults.cardElevation(),
    border: BorderStroke? = null,
    surface: VDSSurface = VDSSurface.Light,
    colors: VDSCardColors = VDSCardDefaults.cardColors(surface),
    content: @Composable ColumnScope.() -> Unit
) {

    // Convert to Material3 colors
    val cardColors = CardDefaults.cardColors(
        containerColor = if (enabled) colors.containerColor else colors.disabledContainerColor,
        contentColor = if (enabled) colors.contentColor else colors.disabledContentColor
    )

    // Convert to Material3 elevation
    val cardElevation = CardDefaults.cardElevation(
        defaultElevation = if (enabled) elevation.defaultElevation else elevation.disabledElevation,
        pressedElevation = elevation.pressedElevation,
        focusedElevation = elevation.focusedElevation,
        hoveredElevation = elevation.hoveredElevation
    )

    // The card only becomes clickable when a click handler is given
    Card(
        modifier = if (onClick != null) {
            // Disabling goes through clickable's enabled flag, so a disabled card with a handler
            // keeps its Button role in semantics but ignores taps.
            modifier.clickable(
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            )
        } else {
            // Without a handler no click semantics are added, so the card is not announced as a
            // button and does not take taps.
            modifier
        },
        shape = shape,
        colors = cardColors,
        elevation = cardElevation,
        border = border
    ) {
        // fillMaxWidth makes the column span the card's full inner width, so content that is
        // start-aligned still leaves the card as wide as its container allows.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Content runs in the ColumnScope receiver, so callers can use weight and align
            // directly inside the card.
            content()
        }
    }
}

/**
 * VDS Elevated Card - A card variant with consistent elevation.
 *
 * @param modifier Modifier for layout and styling
 * @param onClick Optional click handler
 * @param enabled Whether the card is enabled
 * @param surface VDS surface variant
 * @param content Content composable
 */
@Composable
fun VDSElevatedCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    surface: VDSSurface = VDSSurface.Light,
    content: @Composable ColumnScope.() -> Unit
) {
    // Only the elevation differs from a plain card; shape, border and colors keep the VDSCard
    // defaults. The lift steps up from 6dp at rest to 8dp when pressed or focused and 10dp on
    // hover.
    VDSCard(
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
        elevation = VDSCardDefaults.cardElevation(
            defaultElevation = 6.dp,
            pressedElevation = 8.dp,
            focusedElevation = 8.dp,
            hoveredElevation = 10.dp
        ),
        surface = surface,
        content = content
    )
}

/**
 * VDS Flat Card - A card variant with no resting elevation and a border.
 *
 * @param modifier Modifier for layout and styling
 * @param onClick Optional click handler
 * @param enabled Whether the card is enabled
 * @param surface VDS surface variant
 * @param content Content composable
 */
@Composable
fun VDSFlatCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    surface: VDSSurface = VDSSurface.Light,
    content: @Composable ColumnScope.() -> Unit
) {
    // Elevation is 0dp at rest and 2dp in every interactive state. The 1dp border keeps the card's
    // outline visible while it casts no shadow.
    VDSCard(
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
        elevation = VDSCardDefaults.cardElevation(
            defaultElevation = 0.dp,
            pressedElevation = 2.dp,
            focusedElevation = 2.dp,
            hoveredElevation = 2.dp
        ),
        border = BorderStroke(
            width = 1.dp,
            color = vdsTheme().colors.borderPrimary
        ),
        surface = surface,
        content = content
    )
}

/**
 * Extension to get card style for theme if needed.
 */
fun VDSTheme.cardStyle(): VDSCardStyleSet {
    // Both disabled colors use interactiveDisabled. If a caller builds card colors from this set,
    // disabled text takes the same color as the disabled container behind it.
    return VDSCardStyleSet(
        containerColor = colors.backgroundSecondary,
        contentColor = colors.textPrimary,
        disabledContainerColor = colors.interactiveDisabled,
        disabledContentColor = colors.interactiveDisabled
    )
}

/**
 * Sample content for card previews.
 */
@Composable
internal fun SampleCardContent() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The Favorite icon paired with a primary title marks this as the plain,
            // non-interactive sample.
            VDSIconEnhanced(
                imageVector = Icons.Default.Favorite,
                size = VDSIconSize.Medium,
                color = VDSIconColor.Primary
            )
            VDSTitle(
                text = "Card Title",
                size = VDSTitleSize.Small,
                color = VDSTextColor.Primary
            )
        }
        VDSBody(
            text = "This is a sample card with some content to demonstrate the VDSCard component styling and behavior.",
            size = VDSBodySize.Medium,
            color = VDSTextColor.Primary
        )

    }
}

/**
 * Sample interactive content for card previews.
 */
@Composable
internal fun InteractiveCardContent() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The Settings icon with the Secondary color sets this sample apart from
            // SampleCardContent, so clickable cards stand out in previews.
            VDSIconEnhanced(
                imageVector = Icons.Default.Settings,
                size = VDSIconSize.Medium,
                color = VDSIconColor.Secondary
            )
            VDSTitle(
                text = "Interactive Card",
                size = VDSTitleSize.Small,
                color = VDSTextColor.Primary
            )
        }
        VDSBody(
            text = "This card responds to clicks and shows interactive states.",
            size = VDSBodySize.Medium,
            color = VDSTextColor.Primary
        )

    }
}

// Comprehensive VDSCard All Variants Preview - Light
@Preview(name = "VDSCard All Variants - Light", showBackground = true)
@Composable
private fun VDSCardAllVariantsLightPreview() {
    VDSTheme(surface = VDSSurface.Light) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // This label relies on the default surface of VDSLabel, while the dark preview passes
            // one explicitly.
            VDSLabel("VDSCard Variants - Light", modifier = Modifier.padding(bottom = 8.dp))

            // Basic Card
            VDSCard(onClick = { }) {
                SampleCardContent()
            }

            // Elevated Card
            VDSElevatedCard {
                SampleCardContent()
            }

            // Flat Card
            VDSFlatCard {
                SampleCardContent()
            }

            // Interactive Card
            VDSCard(onClick = { }) {
                InteractiveCardContent()
            }
        }
    }
}

// Comprehensive VDSCard All Variants Preview - Dark
@Preview(name = "VDSCard All Variants - Dark", showBackground = true)
@Composable
private fun VDSCardAllVariantsDarkPreview() {
    VDSTheme(surface = VDSSurface.Dark) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The dark theme wrapper alone does not set the surface. The label and every card take
            // VDSSurface.Dark explicitly, because their surface parameters default to Light.
            VDSLabel("VDSCard Variants - Dark", surface = VDSSurface.Dark, modifier = Modifier.padding(bottom = 8.dp))

            // Basic Card
            VDSCard(onClick = { }, surface = VDSSurface.Dark) {
                SampleCardContent()
            }

            // Elevated Card
            VDSElevatedCard(surface = VDSSurface.Dark) {
                SampleCardContent()
            }

            // Flat Card
            VDSFlatCard(surface = VDSSurface.Dark) {
                SampleCardContent()
            }

            // Interactive Card
            VDSCard(onClick = { }, surface = VDSSurface.Dark) {
                InteractiveCardContent()
            }
        }
    }
}

// Preview elevation variants
@Preview(name = "VDSCard Elevation Variants", showBackground = true, widthDp = 400)
@Composable
private fun VDSCardElevationVariantsPreview() {
    VDSTheme(surface = VDSSurface.Light) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // No elevation
            VDSCard(
                elevation = VDSCardDefaults.cardElevation(
                    defaultElevation = 0.dp
                )
            ) {
                SampleCardContent()
            }

            // Low elevation
            VDSCard(
                elevation = VDSCardDefaults.cardElevation(
                    defaultElevation = 2.dp
                )
            ) {
                SampleCardContent()
            }

            // Default elevation
            VDSCard {
                SampleCardContent()
            }

            // High elevation
            VDSElevatedCard {
                SampleCardContent()
            }
        }
    }
}

// Preview card states comparison
@Preview(name = "VDSCard States Comparison", showBackground = true)
@Composable
private fun VDSCardStatesPreview() {
    VDSTheme(surface = VDSSurface.Light) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The first card has no handler, so it has no click semantics at all.
            VDSCard {
                SampleCardContent()
            }

            // The second card is clickable and enabled.
            VDSCard(onClick = {}) {
                SampleCardContent()
            }

            // The third card, disabled with no handler, switches only to the disabled colors and
            // disabled resting elevation, since it has no click handling to turn off.
            VDSCard(enabled = false) {
                SampleCardContent()
            }

            // The fourth card uses the disabled colors and elevation and also has clicks turned
            // off. It still reports the Button role.
            VDSCard(onClick = {}, enabled = false) {
                SampleCardContent()
            }
        }
    }
}

// Preview with custom content
@Preview(name = "VDSCard Custom Content", showBackground = true)
@Composable
private fun VDSCardCustomContentPreview() {
    VDSTheme(surface = VDSSurface.Light) {
        // The elevated variant uses the interactive content without an onClick, so this card shows
        // the content only and does not respond to taps.
        VDSElevatedCard {
            // Interactive card with icon, title, and description
            InteractiveCardContent()
        }
    }
}
