/*
 * Builds two pieces of accordion body content: a profile summary and a short daily-tasks note. The
 * profile function stacks a small title lockup, three label-and-value rows and a pair of buttons
 * in a column with 16 dp gaps. The daily-tasks content is a property that holds a composable
 * lambda, so it can be passed around as a value instead of only being called. It has the same name
 * as the function, which Kotlin allows because one is a property and the other a function.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.theme.VDSSurface

@Composable
internal fun VDSAccordionLambda27() { Column(verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) {
            VDSTitleLockup(title = "Personal Information", subtitle = "Your registered details", size = VDSTitleLockupSize.Small, surface = VDSSurface.Light)
            Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
                // Each row fills the width and uses SpaceBetween, so the label sits at the left
                // edge and the value at the right.
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) { VDSBody(text = "Email:", size = VDSBodySize.Medium); VDSBody(text = "user@mail.example", size = VDSBodySize.Medium) }
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) { VDSBody(text = "Phone:", size = VDSBodySize.Medium); VDSBody(text = "(555) 123-4567", size = VDSBodySize.Medium) }
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) { VDSBody(text = "Plan:", size = VDSBodySize.Medium); VDSBody(text = "Unlimited Plus", size = VDSBodySize.Medium) }
            }
            // The two buttons sit side by side 8 dp apart and differ only in use, Primary first
            // and then Secondary.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                VDSButton(
                    text = "Edit Profile",
                    onClick = {},
                    use = VDSButtonUse.Primary
                )
                VDSButton(
                    text = "View Usage",
                    onClick = {},
                    use = VDSButtonUse.Secondary
                )
            }
        } }

/**
 * This file contains the composable lambda content for the Daily Tasks accordion.
 */
internal val VDSAccordionLambda27: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The 8 dp spacing only has an effect if more children are added, because this column
        // holds a single text.
        VDSBody(text = "Complete your daily tasks to improve productivity and track your progress.", size = VDSBodySize.Medium)
    }
}
