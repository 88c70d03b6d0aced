/*
 * Defines one composable lambda that emits four dark-surface list rows. The first three differ
 * only by VDSListItemState (ACTIVE, COMPLETED, DISABLED), each with its own checkbox. The fourth
 * uses enabled = false with no trailing action, so the enabled flag can be compared with the
 * DISABLED state. ComposableSingletonsVDSListUnifiedKt14 hands this lambda to a dark VDSList, so
 * both the container and the rows use VDSSurface.Dark.
 */
package com.evsarix.android.components.list

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Task
import androidx.compose.runtime.Composable

import com.evsarix.android.theme.VDSSurface

internal object ComposableSingletonsVDSListUnifiedKt13 {
    /**
     * Assigned once in init; the ColumnScope receiver matches the content parameter of VDSList,
     * which is where this lambda is used.
     */
    lateinit var itemStateItems: @Composable ColumnScope.() -> Unit
        /**
         * Each checkbox has its own handler, but all three ignore the new value, so the checked
         * flags below stay at their literal values (false, true, false).
         */
        private val onActiveTaskChanged = { _: Boolean -> }
        private val onCompletedTaskChanged = { _: Boolean -> }
        private val onDisabledTaskChanged = { _: Boolean -> }
    init {
        // The order on screen is ACTIVE, COMPLETED, DISABLED, then the enabled = false row, which
        // sets no state and uses VDSListAction.None.
        itemStateItems = {
            VDSListItem(
                title = "Active Task",
                subtitle = "This task is currently active",
                leadingIcon = Icons.Default.Task,
                trailingAction = VDSListAction.Checkbox(checked = false, onCheckedChange = onActiveTaskChanged),
                state = VDSListItemState.ACTIVE,
                surface = VDSSurface.Dark
            )
            VDSListItem(
                title = "Completed Task",
                subtitle = "This task has been completed",
                leadingIcon = Icons.Default.CheckCircle,
                trailingAction = VDSListAction.Checkbox(checked = true, onCheckedChange = onCompletedTaskChanged),
                state = VDSListItemState.COMPLETED,
                surface = VDSSurface.Dark
            )
            VDSListItem(
                title = "Disabled Task",
                subtitle = "This task is disabled",
                leadingIcon = Icons.Default.Block,
                trailingAction = VDSListAction.Checkbox(checked = false, onCheckedChange = onDisabledTaskChanged),
                state = VDSListItemState.DISABLED,
                surface = VDSSurface.Dark
            )
            VDSListItem(
                title = "Enabled but not interactive",
                subtitle = "This shows enabled=false vs state=DISABLED",
                enabled = false,
                trailingAction = VDSListAction.None,
                leadingIcon = Icons.Default.Info,
                surface = VDSSurface.Dark
            )
        }
    }
}
