package com.android.mcafee.debug.monitor.dagger

/** Implemented by the application, which holds the debug-monitoring component. */
interface DebugComponentProvider {
    fun getDebugComponent(): DebugComponent
}
