/*
 * Holds six composable lambdas, each built once through composableLambdaInstance and cast to the
 * (Composer, Int) -> Unit form. Callers then reuse one stored instance across recompositions
 * instead of creating a new lambda each time.
 */
package com.evsarix.android.components.tabs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Singleton composable lambda instances used by VDSTabButton.kt.
 */
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsVDSTabButtonKt {
    /**
     * The integer is the fixed key the runtime uses to identify this lambda's group. False
     * switches off tracking of the lambda.
     */
    internal val lambda1: (Composer, Int) -> Unit = composableLambdaInstance(
        -285039059,
        false,
        ComposableSingletonsVDSTabButtonKt1,
    ) as (Composer, Int) -> Unit

    internal val lambda2: (Composer, Int) -> Unit = composableLambdaInstance(
        -375177719,
        false,
        ComposableSingletonsVDSTabButtonKt2,
    ) as (Composer, Int) -> Unit

    internal val lambda3: (Composer, Int) -> Unit = composableLambdaInstance(
        -757016115,
        false,
        ComposableSingletonsVDSTabButtonKt3,
    ) as (Composer, Int) -> Unit

    internal val lambda4: (Composer, Int) -> Unit = composableLambdaInstance(
        1430952163,
        false,
        ComposableSingletonsVDSTabButtonKt4,
    ) as (Composer, Int) -> Unit

    internal val lambda5: (Composer, Int) -> Unit = composableLambdaInstance(
        374338813,
        false,
        ComposableSingletonsVDSTabButtonKt5,
    ) as (Composer, Int) -> Unit

    /**
     * Unlike the other five, this one wraps VDSTabButtonLambda6.content, the state-matrix preview.
     */
    internal val lambda6: (Composer, Int) -> Unit = composableLambdaInstance(
        1877084982,
        false,
        VDSTabButtonLambda6.content,
    ) as (Composer, Int) -> Unit
}
