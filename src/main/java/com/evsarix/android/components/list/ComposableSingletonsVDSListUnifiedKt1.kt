/*
 * Provides a shared composable that shows a VDSFraudBadge with both leading arguments null when it
 * is invoked with a composer. It is wrapped in the same skip check and optional trace section as
 * the other singletons.
 */
package com.evsarix.android.components.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.evsarix.android.components.VDSFraudBadge

internal object ComposableSingletonsVDSListUnifiedKt1 : Function2<Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override operator fun invoke(
        composer: Composer,
        i: Int,
    ) {
        // The body is skipped only when i and 3 equals 2 and the composer reports skipping. For
        // example, i = 2 skips, while i = 3 runs.
        if ((i and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1923117713,
                    i,
                    -1,
                    "com.evsarix.android.components.list.ComposableSingletons\$VDSListUnifiedKt.lambda-1.<anonymous> (VDSListUnified.kt:598)",
                )
            }
            VDSFraudBadge(
                null,
                null,
                composer,
                0,
                3,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
