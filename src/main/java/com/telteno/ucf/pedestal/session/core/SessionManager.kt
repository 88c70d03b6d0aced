package com.telteno.ucf.pedestal.session.core

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Passes session requests (such as a reset) to the components that keep session state. */
class SessionManager {
    private val requestFlow = MutableSharedFlow<Any>(extraBufferCapacity = 16)

    /** The requests, in the order they were dispatched. */
    val requests: SharedFlow<Any> = requestFlow.asSharedFlow()

    fun dispatch(request: Any) {
        requestFlow.tryEmit(request)
    }
}
