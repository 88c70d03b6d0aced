/*
 * Renders a design-time preview that compares VDSTabButton with indicatorPosition set to Top and
 * to Bottom, all at Medium size. A padded Column stacks a heading, a Row of three Top buttons
 * (selected, unselected, disabled), a second heading and a Row of two Bottom buttons. Each button
 * gets a distinct local no-op onClick. No surface argument is passed, so every button uses
 * VDSTabButton's own default for it.
 */
package com.evsarix.android.components.tabs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Preview: Indicator position comparison
 */
@Preview(
    name = "Tab Button - Indicator Positions",
    showBackground = true
)
@Composable
internal fun TabButtonPreviewIndicator() {
    // There is one empty local function per button; their references fill onClick without touching
    // any state, so clicks in interactive preview change nothing.
    fun onEmptyClickOne(){}
    fun onEmptyClickTwo(){}
    fun onEmptyClickThree(){}
    fun onEmptyClickFour(){}
    fun onEmptyClickFive(){}
    // This Column has no background modifier; the backdrop comes from showBackground in the
    // Preview annotation, and the Text colors are left at their defaults.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Top Indicator Position",
            modifier = Modifier.padding(bottom = 8.dp),
            style = MaterialTheme.typography.titleMedium
        )
        
        Row(
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalAlignment = Alignment.Top
        ) {
            // indicatorPosition is the only argument that differs between matching buttons in the
            // two rows, so any visual difference between them comes from it.
            VDSTabButton(
                title = "Selected Top",
                selected = true,
                enabled = true,
                size = VDSTabSize.Medium,
                onClick = ::onEmptyClickOne,
                indicatorPosition = VDSTabIndicatorPosition.Top
            )
            
            VDSTabButton(
                title = "Unselected Top",
                selected = false,
                enabled = true,
                size = VDSTabSize.Medium,
                onClick = ::onEmptyClickTwo,
                indicatorPosition = VDSTabIndicatorPosition.Top
            )
            
            // The disabled button pairs enabled = false with selected = false, and it appears only
            // in the Top row.
            VDSTabButton(
                title = "Disabled Top",
                selected = false,
                enabled = false,
                size = VDSTabSize.Medium,
                onClick = ::onEmptyClickThree,
                indicatorPosition = VDSTabIndicatorPosition.Top
            )
        }

        // This heading calls Bottom the default, but the buttons below still pass Bottom
        // explicitly, so this row never relies on the parameter's default value.
        Text(
            text = "Bottom Indicator Position (Default)",
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
            style = MaterialTheme.typography.titleMedium
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalAlignment = Alignment.Top
        ) {
            VDSTabButton(
                title = "Selected Bottom",
                selected = true,
                enabled = true,
                size = VDSTabSize.Medium,
                onClick = ::onEmptyClickFour,
                indicatorPosition = VDSTabIndicatorPosition.Bottom
            )
            
            VDSTabButton(
                title = "Unselected Bottom",
                selected = false,
                enabled = true,
                size = VDSTabSize.Medium,
                onClick = ::onEmptyClickFive,
                indicatorPosition = VDSTabIndicatorPosition.Bottom
            )
        }
    }
}
