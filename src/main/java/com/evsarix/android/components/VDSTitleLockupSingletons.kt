/*
 * Gathers eight composable lambdas under numbered names, so callers can reach every title lockup
 * sample through one object.
 */
package com.evsarix.android.components

import androidx.compose.runtime.Composable

/**
 * Each property copies a reference to a top-level value when the object is first accessed; lambda6
 * to lambda8 point at the values in Lambda6 to Lambda8.
 */
internal object VDSTitleLockupSingletons {
    internal val lambda1: @Composable () -> Unit = titleLockupWithSubtitle
    internal val lambda2: @Composable () -> Unit = titleLockupWithoutSubtitle
    internal val lambda3: @Composable () -> Unit = allSizes
    internal val lambda4: @Composable () -> Unit = allWeights
    internal val lambda5: @Composable () -> Unit = captionVariants
    internal val lambda6: @Composable () -> Unit = elegantWeights
    internal val lambda7: @Composable () -> Unit = allAlignments
    internal val lambda8: @Composable () -> Unit = noSubtitleExamples
}
