/*
 * Subscribes to the hosting lifecycle owner inside a DisposableEffect and calls two callbacks in
 * sequence on every ON_RESUME event. The observer is added when the effect starts and removed on
 * dispose.
 */
package com.minonia.mobilecomponents.android.common.ux.lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Runs [onResume] and then [onResult] each time the hosting lifecycle resumes, for as long as
 * this composable stays in composition.
 */
@Composable
fun OnResume(
    onResume: () -> Unit = {},
    onResult: () -> Unit = {},
) {
    // rememberUpdatedState lets the observer, created once per owner, call the newest lambdas
    // passed on recomposition rather than the ones captured when it was made.
    val currentOnResume by rememberUpdatedState(onResume)
    val currentOnResult by rememberUpdatedState(onResult)
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner: a different owner disposes the old observer and registers a new one.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                currentOnResume()
                currentOnResult()
            }
        }
        // Adding an observer to an already resumed lifecycle replays the events up to the current
        // state, so ON_RESUME fires at once here.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
