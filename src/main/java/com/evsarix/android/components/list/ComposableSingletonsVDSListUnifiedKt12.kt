/*
 * Holds one composable lambda that emits three light-surface list rows, each pairing a different
 * VDSListTextHierarchy with a different trailing control (icon, toggle, checkbox), so the same row
 * layout can be compared across hierarchies. The lambda is built in the init block and read by
 * ComposableSingletonsVDSListUnifiedKt15, which passes it as the content of a light VDSList. The
 * handler fields are declared above init, so they are already set when the lambda captures them.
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

internal object ComposableSingletonsVDSListUnifiedKt12 {
    /**
     * The ColumnScope receiver lets VDSList take this lambda as its content, and the rows stack in
     * its column; the value is assigned once, inside init.
     */
    lateinit var textHierarchyItems: @Composable ColumnScope.() -> Unit
        /**
         * All three handlers discard their input, so the toggle and checkbox always show the
         * literal checked values passed below, whatever the user taps.
         */
        private val onChevronClick = {  }
        private val onTitleAsBodyChanged = { _: Boolean -> }
        private val onSecondaryToggleChanged = { _: Boolean -> }
    init {
        // Rows appear in this order: TITLE_PROMINENT, SUBTITLE_PROMINENT, then TITLE_AS_BODY,
        // which is the only one with title, subtitle and description together.
        textHierarchyItems = {
            VDSListItem(
                title = "Title Prominent",
                leadingIcon = Icons.Default.Person,
                trailingAction = VDSListAction.Icon(icon = Icons.Default.ChevronRight, onClick = onChevronClick),
                textHierarchy = VDSListTextHierarchy.TITLE_PROMINENT,
                subtitle = "Secondary subtitle text",
                surface = VDSSurface.Light
            )
            VDSListItem(
                title = "Secondary title text",
                description = "Additional context information",
                leadingIcon = Icons.Default.Settings,
                trailingAction = VDSListAction.Toggle(checked = true, onToggleChange = onSecondaryToggleChanged),
                textHierarchy = VDSListTextHierarchy.SUBTITLE_PROMINENT,
                subtitle = "Subtitle Prominent",
                surface = VDSSurface.Light
            )
            VDSListItem(
                title = "Title as Body",
                subtitle = "With subtitle text",
                description = "Description text remains consistent",
                leadingIcon = Icons.Default.Info,
                trailingAction = VDSListAction.Checkbox(checked = false, onCheckedChange = onTitleAsBodyChanged),
                textHierarchy = VDSListTextHierarchy.TITLE_AS_BODY,
                surface = VDSSurface.Light
            )
        }
    }
}
