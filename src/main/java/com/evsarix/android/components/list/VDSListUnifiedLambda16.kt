/*
 * Supplies column content of three list rows on the dark surface, each using a different
 * VDSListTextHierarchy value and a different trailing control. Because the content has a
 * ColumnScope receiver, it can only run inside a column-scoped slot; VDSListUnifiedLambda17 does
 * this through VDSList's content parameter.
 */
package com.evsarix.android.components.list

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable

import com.evsarix.android.theme.VDSSurface

/**
 * Rows are emitted top to bottom in the order written. Every click, toggle and check callback is
 * an empty lambda, so nothing here changes the checked = true toggle or the checked = false
 * checkbox. The first row has no description, while the other two pass one.
 */
internal val VDSListUnifiedLambda16: @Composable ColumnScope.() -> Unit = {
        VDSListItem(
            title = "Title Prominent",
            subtitle = "Secondary subtitle text",
            leadingIcon = Icons.Default.Person,
            trailingAction = VDSListAction.Icon(icon = Icons.Default.ChevronRight, onClick = {}),
            textHierarchy = VDSListTextHierarchy.TITLE_PROMINENT,
            surface = VDSSurface.Dark
        )

        VDSListItem(
            title = "Secondary title text",
            subtitle = "Subtitle Prominent",
            description = "Additional context information",
            leadingIcon = Icons.Default.Settings,
            trailingAction = VDSListAction.Toggle(checked = true, onToggleChange = {}),
            textHierarchy = VDSListTextHierarchy.SUBTITLE_PROMINENT,
            surface = VDSSurface.Dark
        )

        VDSListItem(
            title = "Title as Body",
            subtitle = "With subtitle text",
            description = "Description text remains consistent",
            leadingIcon = Icons.Default.Info,
            trailingAction = VDSListAction.Checkbox(checked = false, onCheckedChange = {}),
            textHierarchy = VDSListTextHierarchy.TITLE_AS_BODY,
            surface = VDSSurface.Dark
        )
    }
