package com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper

import androidx.compose.runtime.Composable

import com.minonia.android.util.Log
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

/**
 * A Composable hook for logging compositions.
 *
 * It is meant to be called from within other Composable functions. It has no UI
 * representation and its body currently logs nothing.
 *
 * @param tag The tag to use for the log message.
 * @param msg The message to log.
 */
@ExcludeNotGeneratedFromCodeCoverage
@Composable
fun LogCompositions(
    log: Log,
    tag: String,
    msg: String
) {
}
