/*
 * Draws a column body of four sample VDSListItem rows on the light surface. Three rows carry a
 * checkbox action and the states ACTIVE, COMPLETED and DISABLED; the fourth has no action and no
 * state. Each checkbox callback is fetched from the composer's remembered slots inside its own
 * replace group, created only on first composition, and then handed to VDSListAction.Checkbox. The
 * scope argument is received but never read.
 */
package com.evsarix.android.components.list

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Task
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.evsarix.android.theme.VDSSurface

internal object ComposableSingletonsVDSListUnifiedKt10 : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * The suppression is needed because rememberedValue returns an untyped value, which is cast
     * back to (Boolean) -> Unit when each checkbox action is built.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override operator fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // Here the skip test masks with 0x11. With changed = 16 the body is skipped when the
        // composer is skipping, while changed = 17 or 0 always runs the body.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            // Returning before the trace block keeps traceEventStart and traceEventEnd paired,
            // because neither runs on this path.
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1494391844,
                changed,
                -1,
                "com.evsarix.android.components.list.ComposableSingletons\$VDSListUnifiedKt.lambda-18.<anonymous> (VDSListUnified.kt:1154)",
            )
        }

        // Each checkbox callback is remembered so the same instance survives recomposition
        composer.startReplaceGroup(-1994793766)
        var onActiveCheckedChange = composer.rememberedValue()
        // Composer.Empty marks a slot that has not been filled yet, which happens on the first
        // composition. Later passes find the stored lambda and skip creating a new one.
        if (onActiveCheckedChange == Composer.Empty) {
            onActiveCheckedChange = { checked: Boolean -> }
            composer.updateRememberedValue(onActiveCheckedChange)
        }
        // Every startReplaceGroup must be closed before the next call. The three groups use
        // different keys, so each callback keeps its own slot.
        composer.endReplaceGroup()
        VDSListItem(
            "Active Task",
            null,
            "This task is currently active",
            null,
            Icons.Default.Task,
            null,
            null,
            VDSListAction.Checkbox(false, onActiveCheckedChange as (Boolean) -> Unit),
            null,
            null,
            VDSListItemState.ACTIVE,
            false,
            false,
            null,
            false,
            null,
            VDSSurface.Light,
            composer,
            390,
            1572870,
            64362,
        )

        // This uses the same remember pattern with its own group key, here for the completed row,
        // whose Checkbox is built with true.
        composer.startReplaceGroup(-1994780966)
        var onCompletedCheckedChange = composer.rememberedValue()
        if (onCompletedCheckedChange == Composer.Empty) {
            onCompletedCheckedChange = { checked: Boolean -> }
            composer.updateRememberedValue(onCompletedCheckedChange)
        }
        composer.endReplaceGroup()
        VDSListItem(
            "Completed Task",
            null,
            "This task has been completed",
            null,
            Icons.Default.CheckCircle,
            null,
            null,
            VDSListAction.Checkbox(true, onCompletedCheckedChange as (Boolean) -> Unit),
            null,
            null,
            VDSListItemState.COMPLETED,
            false,
            false,
            null,
            false,
            null,
            VDSSurface.Light,
            composer,
            390,
            1572870,
            64362,
        )

        composer.startReplaceGroup(-1994768614)
        var onDisabledCheckedChange = composer.rememberedValue()
        if (onDisabledCheckedChange == Composer.Empty) {
            onDisabledCheckedChange = { checked: Boolean -> }
            composer.updateRememberedValue(onDisabledCheckedChange)
        }
        composer.endReplaceGroup()
        VDSListItem(
            "Disabled Task",
            null,
            "This task is disabled",
            null,
            Icons.Default.Block,
            null,
            null,
            VDSListAction.Checkbox(false, onDisabledCheckedChange as (Boolean) -> Unit),
            null,
            null,
            VDSListItemState.DISABLED,
            false,
            false,
            null,
            false,
            null,
            VDSSurface.Light,
            composer,
            390,
            1572870,
            64362,
        )

        // Unlike the rows above, this row needs no remembered callback, because its action is
        // VDSListAction.None and its state is null. Its three trailing integers also differ from
        // those in the other calls.
        VDSListItem(
            "Enabled but not interactive",
            null,
            "This shows enabled=false vs state=DISABLED",
            null,
            Icons.Default.Info,
            null,
            null,
            VDSListAction.None,
            null,
            null,
            null,
            false,
            false,
            null,
            false,
            null,
            VDSSurface.Light,
            composer,
            12583302,
            1597440,
            49002,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
