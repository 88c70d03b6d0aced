/*
 * Renders a design-time preview of VDSTabButton on the Dark surface, laid out as a titled Column
 * with two Rows. The first Row holds medium selected, unselected and disabled buttons. The second
 * holds large selected and unselected buttons. Each button gets its own local no-op function as
 * onClick. Selection comes only from the literal selected flags, not from any state, so the
 * preview stays static when tapped.
 */
package com.evsarix.android.components.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.evsarix.android.theme.VDSSurface

/**
 * Preview: Dark theme display
 */
@Preview(
    name = "Tab Button - Dark Theme",
    showBackground = true,
    backgroundColor = 0xFF121212,
    apiLevel = 33,
)
@Composable
internal fun TabButtonPreviewDarkTheme() {
    // Five empty local functions, one per button, are passed by reference below; none reads or
    // changes state, so the previewed buttons never change in response to clicks.
    fun onEmptyClickOne(){}
    fun onEmptyClickTwo(){}
    fun onEmptyClickThree(){}
    fun onEmptyClickFour(){}
    fun onEmptyClickFive(){}
    // background comes before padding in the chain, so the black fill also covers the 16.dp inset;
    // the preview's own backgroundColor shows only outside the Column's bounds.
    Column(
        modifier = Modifier
            .background(Color.Black)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // No MaterialTheme is set up in this preview, so titleMedium comes from the library
        // defaults, and the explicit white color keeps the label readable on the black Column.
        Text(
            text = "Dark Theme Tab Buttons",
            modifier = Modifier.padding(bottom = 8.dp),
            style = MaterialTheme.typography.titleMedium,
            color = Color.White
        )
        
        Row(
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The three medium buttons differ only in selected and enabled, and all share
            // VDSSurface.Dark, so the row compares those two flags under one surface.
            VDSTabButton(
                title = "Selected",
                selected = true,
                enabled = true,
                size = VDSTabSize.Medium,
                onClick = ::onEmptyClickOne,
                surface = VDSSurface.Dark
            )
            
            VDSTabButton(
                title = "Unselected",
                selected = false,
                enabled = true,
                size = VDSTabSize.Medium,
                onClick = ::onEmptyClickTwo,
                surface = VDSSurface.Dark
            )
            
            // Setting enabled = false with selected = false shows the disabled, unselected
            // combination; a no-op onClick is still supplied, as for every button here.
            VDSTabButton(
                title = "Disabled",
                selected = false,
                enabled = false,
                size = VDSTabSize.Medium,
                onClick = ::onEmptyClickThree,
                surface = VDSSurface.Dark
            )
        }

        Text(
            text = "Large Size Dark Theme",
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
            style = MaterialTheme.typography.titleMedium,
            color = Color.White
        )

        // This row uses wider 32.dp spacing than the medium row's 24.dp, since the Large buttons
        // carry longer titles.
        Row(
            horizontalArrangement = Arrangement.spacedBy(32.dp),
            verticalAlignment = Alignment.Top
        ) {
            VDSTabButton(
                title = "Selected Large",
                selected = true,
                enabled = true,
                size = VDSTabSize.Large,
                onClick = ::onEmptyClickFour,
                surface = VDSSurface.Dark
            )
            
            VDSTabButton(
                title = "Unselected Large",
                selected = false,
                enabled = true,
                size = VDSTabSize.Large,
                onClick = ::onEmptyClickFive,
                surface = VDSSurface.Dark
            )
        }
    }
}
