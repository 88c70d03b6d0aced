/*
 * Renders a design-time gallery of the icon components inside VDSTheme, so they can be checked in
 * the IDE preview pane without running the app. A single column stacks five rows, and each row
 * varies one parameter: the size, the colour or the state of VDSIconEnhanced, the enabled flag of
 * VDSIconButton, or the size of VDSAvatarIcon. Every other argument is left out, so each cell
 * shows the component's default for it. The function is private and nothing in the file calls it,
 * so it runs only when the preview tooling renders it.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A white background is drawn behind the preview, so icon colours are judged against a fixed light
 * surface rather than the transparent default.
 */
@androidx.compose.ui.tooling.preview.Preview(
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
@Composable
private fun VDSIconsPreview() = com.evsarix.android.theme.VDSTheme {
    // The 16 dp padding and the 16 dp spacing keep the five sample rows apart so they read as
    // separate groups.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Sizes
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The same Star vector is used from ExtraSmall to ExtraLarge, so the only visible
            // difference along this row is the VDSIconSize step.
            VDSIconEnhanced(
                imageVector = Icons.Default.Star,
                contentDescription = "Star",
                size = VDSIconSize.ExtraSmall
            )
            
            VDSIconEnhanced(
                imageVector = Icons.Default.Star,
                contentDescription = "Star",
                size = VDSIconSize.Small
            )
            
            VDSIconEnhanced(
                imageVector = Icons.Default.Star,
                contentDescription = "Star",
                size = VDSIconSize.Medium
            )
            
            VDSIconEnhanced(
                imageVector = Icons.Default.Star,
                contentDescription = "Star",
                size = VDSIconSize.Large
            )
            
            VDSIconEnhanced(
                imageVector = Icons.Default.Star,
                contentDescription = "Star",
                size = VDSIconSize.ExtraLarge
            )
        }

        // Colors
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each colour sample uses its own vector, and the content description names the colour
            // role rather than the picture, so the role can be identified from accessibility
            // output.
            VDSIconEnhanced(
                imageVector = Icons.Default.Home,
                contentDescription = "Home",
                color = VDSIconColor.Primary
            )
            
            VDSIconEnhanced(
                imageVector = Icons.Default.Settings,
                contentDescription = "Settings",
                color = VDSIconColor.Secondary
            )
            
            VDSIconEnhanced(
                imageVector = Icons.Default.Star,
                contentDescription = "Success",
                color = VDSIconColor.Success
            )
            
            VDSIconEnhanced(
                imageVector = Icons.Default.Notifications,
                contentDescription = "Warning",
                color = VDSIconColor.Warning
            )
            
            VDSIconEnhanced(
                imageVector = Icons.Default.Person,
                contentDescription = "Error",
                color = VDSIconColor.Error
            )
        }

        // States
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Search vector repeats across this row, so only VDSIconState changes from one
            // cell to the next.
            VDSIconEnhanced(
                imageVector = Icons.Default.Search,
                contentDescription = "Default",
                state = VDSIconState.Default
            )
            
            VDSIconEnhanced(
                imageVector = Icons.Default.Search,
                contentDescription = "Hover",
                state = VDSIconState.Hover
            )
            
            VDSIconEnhanced(
                imageVector = Icons.Default.Search,
                contentDescription = "Active",
                state = VDSIconState.Active
            )
            
            // This sample sets both the Disabled state and enabled = false, so the preview shows
            // them together and neither can be inspected alone here.
            VDSIconEnhanced(
                imageVector = Icons.Default.Search,
                contentDescription = "Disabled",
                state = VDSIconState.Disabled,
                enabled = false
            )
        }

        // Icon buttons
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The click handlers are empty lambdas because a preview only needs the buttons drawn,
            // not any action on tap.
            VDSIconButton(
                imageVector = Icons.Default.Menu,
                contentDescription = "Menu",
                onClick = { }
            )
            
            // Passes visible = true explicitly, so this cell renders the same way whatever default
            // VDSIconButton has for that parameter.
            VDSIconButton(
                imageVector = Icons.Default.Settings,
                contentDescription = "Settings",
                onClick = { },
                visible = true
            )
            
            // Only enabled is changed here, which gives a direct side-by-side comparison with the
            // two enabled buttons before it.
            VDSIconButton(
                imageVector = Icons.Default.Person,
                contentDescription = "Profile",
                onClick = { },
                enabled = false
            )
        }

        // Avatar icons
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // VDSAvatarIcon takes its vector through a parameter named vector, not imageVector,
            // and this row steps through three of the five sizes, from Small to Large.
            VDSAvatarIcon(
                vector = Icons.Default.Person,
                size = VDSIconSize.Small
            )
            
            VDSAvatarIcon(
                vector = Icons.Default.Person,
                size = VDSIconSize.Medium
            )
            
            VDSAvatarIcon(
                vector = Icons.Default.Person,
                size = VDSIconSize.Large
            )
        }
    }
}
