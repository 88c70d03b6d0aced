package com.minonia.android.coroutines

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers

/**
 * Open so tests can override Main and IO with test dispatchers.
 */
open class CoroutineContextProvider @Inject constructor() {
    open val Main: CoroutineContext = Dispatchers.Main
    open val IO: CoroutineContext = Dispatchers.IO
}
