/*
 * Holds four composable lambdas that are built once and shared. Three of them each draw one
 * SampleCarouselItem labelled "First", "Second" or "Third". The fourth draws a VDSCarousel whose
 * pages are those three, with the indicator below. Every lambda takes the same path: it skips when
 * the composer allows; otherwise it opens a trace section if tracing is on, emits its content and
 * closes the section. The fourth reads the other three only when it runs, so their declaration
 * order does not matter at runtime.
 */
package com.evsarix.android.components.list

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsVDSCarouselKt {
    /**
     * This is the first page. The integer given to composableLambdaInstance is repeated in
     * traceEventStart, so both calls refer to the same lambda.
     */
    internal val `lambda_1`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -1964720441,
            false,
        ) { composer: Composer, i: Int ->
            if ((i and 3) == 2 && composer.skipping) {
                // This runs only when the low two bits of i are 2 (for example i = 6, since 6 and
                // 3 = 2) and the composer reports skipping. The earlier output is kept and nothing
                // new is emitted.
                composer.skipToGroupEnd()
            } else {
                // The trace start and end are each guarded by isTraceInProgress, so with tracing
                // off neither runs and the two stay paired.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1964720441,
                        i,
                        -1,
                        "com.evsarix.android.components.list.ComposableSingletons\$VDSCarouselKt.lambda-1.<anonymous> (VDSCarousel.kt:215)",
                    )
                }
                SampleCarouselItem("First", composer, 6)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function2<Composer, Int, Unit>

    internal val `lambda_2`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -1661833050,
            false,
        ) { composer: Composer, i: Int ->
            if ((i and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1661833050,
                        i,
                        -1,
                        "com.evsarix.android.components.list.ComposableSingletons\$VDSCarouselKt.lambda-2.<anonymous> (VDSCarousel.kt:216)",
                    )
                }
                SampleCarouselItem("Second", composer, 6)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function2<Composer, Int, Unit>

    internal val `lambda_3`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -1358945659,
            false,
        ) { composer: Composer, i: Int ->
            if ((i and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1358945659,
                        i,
                        -1,
                        "com.evsarix.android.components.list.ComposableSingletons\$VDSCarouselKt.lambda-3.<anonymous> (VDSCarousel.kt:217)",
                    )
                }
                SampleCarouselItem("Third", composer, 6)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function2<Composer, Int, Unit>

    internal val `lambda_4`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            70062665,
            false,
        ) { composer: Composer, i: Int ->
            if ((i and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        70062665,
                        i,
                        -1,
                        "com.evsarix.android.components.list.ComposableSingletons\$VDSCarouselKt.lambda-4.<anonymous> (VDSCarousel.kt:213)",
                    )
                }
                // The page list is rebuilt from lambda_1, lambda_2 and lambda_3 on each run, in
                // that order, so the pages appear as First, Second, Third. The two integers after
                // composer are passed through to VDSCarousel as given.
                VDSCarousel(
                    listOf<Function2<Composer, Int, Unit>>(lambda_1, lambda_2, lambda_3),
                    null,
                    IndicatorPosition.Below,
                    true,
                    null,
                    composer,
                    3462,
                    18,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function2<Composer, Int, Unit>
}
