/*
 * Produces coroutine-tagged frames with suffix "d" or "c", located where each getter creates its
 * Exception.
 */
package com.zenrivio.sdk.coroutines

internal object CoroutineFrames {
    @JvmStatic
    fun getFrameD(): StackTraceElement {
        return CoroutineDebug.buildFrame(Exception(), "d")
    }

    @JvmStatic
    fun getFrameC(): StackTraceElement {
        return CoroutineDebug.buildFrame(Exception(), "c")
    }
}
