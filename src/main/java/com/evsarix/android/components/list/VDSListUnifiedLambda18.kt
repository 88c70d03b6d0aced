/*
 * Supplies column content of seven list rows on the light surface, one for each of seven
 * VDSListAction kinds: Icon, IconGroup, TrailingInfo, Toggle, Checkbox, TextLink and None. Some
 * actions are nested. IconGroup holds a list of three Icon actions, and TrailingInfo pairs a fixed
 * text string with one Icon action. Each callback is an empty lambda, and no state is kept, so the
 * Toggle and Checkbox values stay as written on every recomposition. The receiver is ColumnScope,
 * so VDSListUnifiedLambda19 hands this value to VDSList as its content rather than calling it
 * directly.
 */
package com.evsarix.android.components.list

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.CheckBox
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.FilePresent
import androidx.compose.material.icons.filled.Forward
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Reply
import androidx.compose.runtime.Composable

import com.evsarix.android.theme.VDSSurface

/**
 * Every row passes a title, a subtitle and a leading icon but no textHierarchy, so each row uses
 * whatever default VDSListItem declares for that parameter. The rows are emitted in the numbered
 * order shown by the step comments. To add an example of another action kind, add one more
 * VDSListItem call with Light as its surface, so it matches the list that VDSListUnifiedLambda19
 * creates.
 */
internal val VDSListUnifiedLambda18: @Composable ColumnScope.() -> Unit = {
        // 1. Single Icon Action
        VDSListItem(
            title = "Single Icon Action",
            subtitle = "Tap the chevron",
            leadingIcon = Icons.Default.FilePresent,
            trailingAction = VDSListAction.Icon(icon = Icons.Default.ChevronRight, onClick = {}),
            surface = VDSSurface.Light
        )

        // 2. Multiple Icons Action
        VDSListItem(
            title = "Multiple Icons",
            subtitle = "Multiple action buttons",
            leadingIcon = Icons.Default.Email,
            trailingAction = VDSListAction.IconGroup(
                listOf(
                    VDSListAction.Icon(icon = Icons.Default.Reply, onClick = {}),
                    VDSListAction.Icon(icon = Icons.Default.Forward, onClick = {}),
                    VDSListAction.Icon(icon = Icons.Default.Delete, onClick = {})
                )
            ),
            surface = VDSSurface.Light
        )

        // 3. Timestamp / Action Info
        VDSListItem(
            title = "Timestamp with Action",
            subtitle = "Complex trailing content",
            leadingIcon = Icons.Default.Call,
            trailingAction = VDSListAction.TrailingInfo(
                text = "2:30 PM",
                actionIcon = VDSListAction.Icon(icon = Icons.Default.MoreVert, onClick = {})
            ),
            surface = VDSSurface.Light
        )

        // 4. Toggle Action
        VDSListItem(
            title = "Toggle Setting",
            subtitle = "Enable notifications",
            leadingIcon = Icons.Default.Notifications,
            trailingAction = VDSListAction.Toggle(checked = true, onToggleChange = {}),
            surface = VDSSurface.Light
        )

        // 5. Checkbox Action
        VDSListItem(
            title = "Checkbox Selection",
            subtitle = "Multi-select item",
            leadingIcon = Icons.Default.CheckBox,
            trailingAction = VDSListAction.Checkbox(checked = false, onCheckedChange = {}),
            surface = VDSSurface.Light
        )

        // 6. TextLink Action
        VDSListItem(
            title = "Text Link Action",
            subtitle = "Navigate to details",
            leadingIcon = Icons.Default.Link,
            trailingAction = VDSListAction.TextLink(text = "View Details", onClick = {}),
            surface = VDSSurface.Light
        )

        // 7. None Action (No Action UI)
        VDSListItem(
            title = "No Action",
            subtitle = "Information only",
            leadingIcon = Icons.Default.Info,
            trailingAction = VDSListAction.None,
            surface = VDSSurface.Light
        )
    }
