/*
 * Provides a shared composable that lays out a VDSList on the light surface inside a Column. The
 * Column is padded 16 dp on every side, puts 16 dp between children and aligns them to the start.
 * The list's content argument is the lambda_18 member of ComposableSingletonsVDSListUnifiedKt,
 * passed as VDSList's last content argument.
 */
package com.evsarix.android.components.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evsarix.android.theme.VDSSurface

internal object ComposableSingletonsVDSListUnifiedKt11 : Function2<Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override operator fun invoke(
        composer: Composer,
        i: Int,
    ) {
        // The same skip rule applies as in the other singletons: i = 2 or 6 skips when the
        // composer is skipping. The early return also keeps the trace calls from running unpaired.
        if ((i and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -2072563115,
                i,
                -1,
                "com.evsarix.android.components.list.ComposableSingletons\$VDSListUnifiedKt.lambda-19.<anonymous> (VDSListUnified.kt:1149)",
            )
        }
        // The content ignores its scope and flag arguments. VDSList receives the same fixed
        // arguments on every composition.
        Column(
            modifier = Modifier.padding(all = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
            content = { _: ColumnScope, _: Composer, _: Int ->
                VDSList(
                    null,
                    false,
                    false,
                    false,
                    VDSSurface.Light,
                    ComposableSingletonsVDSListUnifiedKt.lambda_18,
                    composer,
                    221184,
                    15,
                )
            },
            composer,
            54,
            0,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
