package com.evsarix.android.components

import androidx.compose.runtime.Composable

/**
 * Composable singletons for VDSNotification components.
 *
 * Each lambda is created once and reused across compositions.
 */
public object ComposableSingletonsVDSNotificationKt {
    /**
     * Held in a val so each composition gets back the same lambda instance instead of a new one.
     */
    internal val lambda_1: @Composable () -> Unit =
        { NotificationLambda1() }

    /**
     * Delegates to the second showcase object, which has the same invoke shape as the others.
     */
    internal val lambda_2: @Composable () -> Unit =
        { NotificationLambda2() }

    internal val lambda_3: @Composable () -> Unit =
        { NotificationLambda3() }

    /**
     * All notification types showcase in vertical layout.
     */
    internal val lambda_4: @Composable () -> Unit =
        { ComposableSingletonsVDSNotificationKt4() }
}
