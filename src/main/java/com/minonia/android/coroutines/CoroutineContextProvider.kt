package com.minonia.android.coroutines

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers

/**
 * Open so tests can override main and io with test dispatchers.
 */
open class CoroutineContextProvider @Inject constructor() {
    open val main: CoroutineContext = Dispatchers.Main
    open val io: CoroutineContext = Dispatchers.IO

    /** The io context under the name that some callers use. */
    val IO: CoroutineContext get() = io

    /** The main context under the name that some callers use. */
    @get:JvmName("getMainContext")
    val Main: CoroutineContext get() = main
}
